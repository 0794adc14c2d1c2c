/*
 * Sends answer cards for an endless quiz round to the server in serialized batches and fetches
 * question lists. Each request first gets a timestamp from InitApiManager, then sends it as "_t_".
 * New cards wait in cacheCommitData. Each submission moves them into commitData and serializes
 * them into one AnswerCard JSON, while isCommiting keeps only one submission in flight. After a
 * success, any cards that arrived meanwhile are sent next. The finish callback is notified once,
 * when the queue is drained or a request fails.
 */
package news.cage.com.wlnews.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.bean.AnswerCard;
import news.cage.com.wlnews.bean.EndlessQuestionsBean;
import news.cage.com.wlnews.utils.CacheUtils;
import news.cage.com.wlnews.utils.NetUtils;

@SuppressWarnings("unchecked")
public class EndlessTestManager {

    private String paperId;
    //试卷试题
    private String paperName = "无尽出题";
    /**
     * 科目类型
     */
    private String paperTypeId;
    /**
     * Cards received but not yet folded into a submission; they are filled while a request is in
     * flight.
     */
    private ArrayList<AnswerCard.AnswerCardData> cacheCommitData = new ArrayList<>();
    /**
     * Cards in the current or last unsent submission; they are cleared only on success, so after a
     * failure they are sent again together with newer cards.
     */
    private ArrayList<AnswerCard.AnswerCardData> commitData = new ArrayList<>();
    private Context context;

    /**
     * True from the moment a submission starts until its response arrives; it keeps postAnswerData
     * and finishCommit from starting a second request.
     */
    private boolean isCommiting = false;
    /**
     * Read once per instance at construction, so a login change later is not seen by an existing
     * manager.
     */
    private String userId = CacheUtils.getString(MyApplication.getContext(), "User_Id", "");
    private String userName = CacheUtils.getString(MyApplication.getContext(), "User_Name", "");

    private static EndlessTestManager manager;

    /**
     * Held until the next submission ends, then invoked once and set back to null.
     */
    private RequestCallBack<BaseResponseData> finishCallBack = null;

    public EndlessTestManager(Context context) {
        this.context = context;
    }

    /**
     * An empty paperName keeps the previous or default name, while paperId and paperTypeId are
     * always overwritten, even with null.
     */
    public void setPaperInfo(String paperId, String paperName, String paperTypeId) {
        this.paperId = paperId;
        if (!TextUtils.isEmpty(paperName)) {
            this.paperName = paperName;
        }
        this.paperTypeId = paperTypeId;
    }

    /**
     * Puts "_t_" into the caller's map, so the map passed in is changed.
     */
    public void getEndlessTestList(final Map<String, String> params, final RequestCallBack<EndlessQuestionsBean> callback) {
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {

            @Override
            public void onTimeBack(String timestamp) {
                params.put("_t_", timestamp);
                HttpHelper.newTaskBuilder(context)
                        .url("http://api.platform.example/api/bskgk/subject/endless")
                        .params(params)
                        .method(HttpMethod.GET)
                        .clazz(EndlessQuestionsBean.class)
                        .callback(callback)
                        .build()
                        .execute();
            }

        }, "http://api.platform.example/initial", NetUtils.getCommonParamsMapNew());

    }

    public void postAnswerData(List<AnswerCard.AnswerCardData> answerCards) {
        // A null or empty list returns without submitting anything, even if older cards are still
        // queued.
        if (answerCards != null && answerCards.size() > 0) {
            for (AnswerCard.AnswerCardData data : answerCards) {
                cacheCommitData.add(data);
            }
        } else {
            return;
        }
        // While a request is in flight, the new cards wait in the cache; the success handler picks
        // them up. For example, 3 cards posted during a 2-card request are sent as a second batch
        // of 3.
        if (isCommiting) {
            return;
        }
        realCommitAnswer();
    }

    private void realCommitAnswer() {
        isCommiting = true;
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {

            @Override
            public void onTimeBack(String timestamp) {
                // The paper result is built only after the timestamp arrives, so cards cached
                // during that wait are included too.
                Map<String, String> params = getParamsMap();
                params.put("_t_", timestamp);
                params.put("paperId", paperId);
                params.put("paperResult", getCommitResult());
                HttpHelper.newTaskBuilder(context)
                        .url("http://api.platform.example/api/bskgk/subject/endless/paper/result")
                        .params(params)
                        .method(HttpMethod.POST)
                        .clazz(EndlessQuestionsBean.class)
                        .callback(new RequestCallBack() {
                            @Override
                            public void onSuccess(BaseResponseData baseResponseData) {
                                isCommiting = false;
                                commitData.clear();
                                // More cards were queued during this request, so the next batch is
                                // chained and the finish callback waits for it.
                                if (cacheCommitData.size() > 0) {
                                    realCommitAnswer();
                                } else {
                                    if (finishCallBack != null) {
                                        finishCallBack.onSuccess(baseResponseData);
                                        finishCallBack = null;
                                    }
                                }

                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                // commitData is kept here, so the failed batch is resent with the
                                // next submission; no retry is started automatically.
                                isCommiting = false;
                                if (finishCallBack != null) {
                                    finishCallBack.onFail(errorCode, msg);
                                    finishCallBack = null;
                                }
                                CustomToast.showToast(MyApplication.getContext(), errorCode + ":" + msg);

                            }

                            @Override
                            public void onNetError() {
                                isCommiting = false;
                                if (finishCallBack != null) {
                                    finishCallBack.onNetError();
                                    finishCallBack = null;
                                }
                                CustomToast.showToast(MyApplication.getContext(), "您的网络异常！！！");

                            }
                        })
                        .build()
                        .execute();
            }

        }, "http://api.platform.example/initial", NetUtils.getCommonParamsMapNew());

    }

    /**
     * 结束本轮答题
     *
     * @param answerCards
     */
    public void finishCommit(List<AnswerCard.AnswerCardData> answerCards, final RequestCallBack<BaseResponseData> callBack) {
        // Unlike postAnswerData, an empty or null list still goes on and records the callback, so
        // a round can be finished with nothing new to send.
        if (answerCards != null && answerCards.size() > 0) {
            for (AnswerCard.AnswerCardData data : answerCards) {
                cacheCommitData.add(data);
            }
        }
        this.finishCallBack = callBack;
        // The callback then fires when the in-flight chain ends, with that last response or
        // failure.
        if (isCommiting) {
            //上一次答题还在提交   稍等片刻
            return;
        }
        realCommitAnswer();
    }


    private void addCache2CommitList() {
        if (cacheCommitData.size() > 0) {
            for (AnswerCard.AnswerCardData data : cacheCommitData) {
                commitData.add(data);
            }
            cacheCommitData.clear();
        }
    }

    /**
     * guid and pid both carry the device token, and both are added only when the token is
     * non-empty.
     */
    public Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        String devid = CacheUtils.getString(MyApplication.getContext(), "dev_token", "");
        if (!TextUtils.isEmpty(devid)) {
            params.put("guid", devid);
            params.put("pid", devid);
        }
        params.put("userid", userId);
        params.put("username", userName);
        return params;
    }

    public String getCommitResult() {
        // Appends the cached cards to any commitData left from a failed attempt, then empties the
        // cache.
        addCache2CommitList();
        AnswerCard card = new AnswerCard();
        card.paperId = paperId;
        card.paperName = paperName;
        card.paperTypeId = paperTypeId;
        card.answerInfo = commitData;
        // Only AnswerCard fields marked with Gson's @Expose end up in the JSON.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();// 转json
        return gson.toJson(card);
    }

}
