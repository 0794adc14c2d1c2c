/*
 * Runs an endless quiz: it fetches questions ten at a time, shows them in a ViewPager and keeps
 * right and wrong counters and the question number current. loadData creates the manager and
 * requests the first set, and initSuccessWidget builds the answer cards, strike-out lists and
 * adapter from it, then prefetches more. Otto bus events drive the flow: RightCountBean updates
 * the counters, and NextPageBean advances the pager. Every ten answers, ten old questions are cut
 * from the front, and a new batch is appended once ten or fewer remain. pageTurning and
 * isLoadCache keep a second advance or a second request from starting while one is under way.
 */
package news.cage.com.wlnews.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.protocal.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.cage.com.utillib.eventbus.CommentBus;
import news.cage.com.utillib.eventbus.eventbean.NextPageBean;
import news.cage.com.utillib.eventbus.eventbean.RightCountBean;
import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.adapter.EndlessTestFragmentAdapter;
import news.cage.com.wlnews.bean.AnswerCard;
import news.cage.com.wlnews.bean.EndlessQuestionsBean;
import news.cage.com.wlnews.bean.SubjectDataBean;
import news.cage.com.wlnews.manager.EndlessTestManager;
import news.cage.com.wlnews.utils.CacheUtils;
import news.cage.com.wlnews.utils.CommonUtil;

public class EndlessTestFragment  extends BaseThreadFragment<EndlessQuestionsBean> implements View.OnClickListener {
    private RelativeLayout rl_infinityTest_back;
    private LinearLayout ll_test_pause;
    private TextView tv_test_count;
    private TextView tv_test_right_count;
    private TextView tv_test_wrong_count;
    private TextView tv_test_type;
    private ViewPager endless_vp;
    private ImageView iv_test_video;
    /**
     * Created in loadData and used by getData, so loadData must run before any request is made.
     */
    private EndlessTestManager manager;
    /**
     * Taken from the first set in initSuccessWidget and sent with every later request.
     */
    private String paperId;
    private List<SubjectDataBean> subjectDatas;
    private List<AnswerCard.AnswerCardData> answerCardDatas;
    private EndlessTestFragmentAdapter adapter;
    /**
     * Four zero flags per subject, index-aligned with subjectDatas and answerCardDatas, and handed
     * to the adapter together with them.
     */
    private ArrayList<ArrayList<Integer>> longStates;

    private String paperTypeId = "201607301639232601224301";
    private int rightCount;
    private int wrongCount;
    /**
     * True while next() is handling an advance; a second NextPageBean during that time only shows
     * a toast.
     */
    private boolean pageTurning = false;
    private boolean isTestFinish;
    //最大可提交次数
    private static final int MAX_COMMIT_COUNT = 10;
    /**
     * True from the moment getCacheTest starts a request until its handler clears it; while true,
     * next() starts no further request.
     */
    private boolean isLoadCache;
    //记录答题花费的时间共计 秒为单位
    private int subjectCost = 0;
    /**
     * 1-based number of the question on screen, raised only after a successful advance; values 11,
     * 21 and so on trigger the front trim in next().
     */
    private int testNum = 1;
    private final int singleTime = 1 * 2000;
    private int pagerPos = 0;
    private boolean handlerState = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentBus.getInstance().register(this);
    }

    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    protected void loadData() {
        manager = new EndlessTestManager(MyApplication.getContext());
        getData(callBack,"");

    }

    @Override
    public void initSuccessWidget() {
        // paperId must be set here before getCacheTest below, since that request and every later
        // one send it.
        paperId = tData.getPaperId();
        subjectDatas = tData.getSubjects();
        manager.setPaperInfo(paperId,"无尽出题",paperTypeId);

        refreshVipStatus(subjectDatas);
        // A new set (first load or the back area's reload) starts its cards, strike-outs and
        // counters afresh, like the new view's texts.
        answerCardDatas = null;
        longStates = null;
        testNum = 1;
        rightCount = wrongCount = 0;

        // Both helpers append to their field lists when those are non-null, so the nulling above
        // makes them start new lists rather than grow the old ones.
        List<AnswerCard.AnswerCardData> answerCard = initAnswerCard(tData.getSubjects());
        ArrayList<ArrayList<Integer>> longStates = initLongStates(tData.getSubjects());
        // Page 0's header comes straight from the first subject, because onPageSelected only
        // updates it on later page changes: subject type "1" shows as single choice, and any other
        // type shows as indefinite choice.
        if(tData.getSubjects().get(0).getSubjectType().equals("1")){
            tv_test_type.setText("单选题");
        }else {
            tv_test_type.setText("不定向选择");
        }

        if(tData.getSubjects().get(0).video != null && !TextUtils.isEmpty(tData.getSubjects().get(0).video.play_url)){
            iv_test_video.setVisibility(View.VISIBLE);
        }else {
            iv_test_video.setVisibility(View.GONE);
        }
        //答题适配器
        adapter = new EndlessTestFragmentAdapter(getChildFragmentManager(),tData.getSubjects(), answerCard,longStates,true,"","");
        endless_vp.setAdapter(adapter);
        // Prefetches the next batch with the default handler right away, so more questions are
        // usually loaded before the user reaches the last page.
        getCacheTest(null,false);

        handlerState = true;
    }

    /**
     * Appends one list of four zeros per subject to the field and returns the field itself; with
     * null or empty input, it returns the field unchanged, which may be null.
     */
    private ArrayList<ArrayList<Integer>> initLongStates(List<SubjectDataBean> subjectDatas) {
        if(subjectDatas != null && subjectDatas.size() > 0){
            if(longStates == null){
                longStates = new ArrayList<ArrayList<Integer>>();
            }
            for(SubjectDataBean bean : subjectDatas){
                ArrayList<Integer> integers = new ArrayList<Integer>();
                for(int i=0;i<4;i++){
                    integers.add(0);
                }
                longStates.add(integers);
            }
        }
        return longStates;
    }

    @Override
    public void initListener() {
        ll_test_pause.setOnClickListener(this);
        rl_infinityTest_back.setOnClickListener(this);
        // Each page change resets the per-question timer, records the page, and updates the type
        // label and video icon from that page's subject.
        endless_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //重置答题花费时间
                subjectCost = 0;
                pagerPos = position;
                isTestFinish = false;
                if(tData.getSubjects().get(position).getSubjectType().equals("1")){
                    tv_test_type.setText("单选题");
                }else {
                    tv_test_type.setText("不定向选择");
                }
                if(tData.getSubjects().get(position).video != null && !TextUtils.isEmpty(tData.getSubjects().get(position).video.play_url)){
                    iv_test_video.setVisibility(View.VISIBLE);
                }else {
                    iv_test_video.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initSuccessView() {

    }

    @Subscribe
    public void addRightOrWrongCount(RightCountBean right){
        // Each event counts one answer: the matching counter goes up by one and its TextView shows
        // the new total.
        if(right.isRight){
            rightCount ++;
            tv_test_right_count.setText(String.valueOf(rightCount));
        }else {
            wrongCount ++;
            tv_test_wrong_count.setText(String.valueOf(wrongCount));
        }
    }

    @Subscribe
    public void next(NextPageBean next){
        if(pageTurning){
            CustomToast.showToast(MyApplication.getContext(), "正在为您加载数据，请稍后");
            return ;
        }
        pageTurning = true;
        // After every ten answered questions (testNum 11, 21, ...) the ten oldest subjects are
        // dropped from the front; the answered one is then page 0 and the advance goes on to page 1.
        if(testNum != 1 &&  testNum % MAX_COMMIT_COUNT == 1){
            removeDatas();
        }
        // Stores the seconds spent on the current question in its answer card before leaving it;
        // card indices follow page indices because all three lists are kept aligned.
        if(subjectDatas.size() > 0){
            answerCardDatas.get(endless_vp.getCurrentItem()).costTime = String.valueOf(subjectCost);
        }
        // For example, with 10 subjects and page 9 showing, 9 < 9 is false, so a batch is
        // requested and its handler appends it. On page 4, the pager moves to page 5 instead.
        if (!hasMore()) {
            CustomToast.showToast(MyApplication.getContext(),"正在为您加载更多题目，请稍候");
            if(!isLoadCache){
                // Every answer clears pageTurning, an empty batch too, so paging never stays
                // locked.
                getCacheTest(new RequestCallBack<EndlessQuestionsBean>() {
                    @Override
                    public void onSuccess(EndlessQuestionsBean endlessQuestionsBean) {
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            List<SubjectDataBean> subjects = endlessQuestionsBean.getSubjects();
                            if (subjects != null && subjects.size() > 0) {
                                refreshVipStatus(subjects);
                                refreshTestPager(subjects,true);
                                CustomToast.showToast(MyApplication.getContext(),"加载成功");
                            }
                            pageTurning = false;
                            isLoadCache = false;
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        pageTurning = false;
                        isLoadCache = false;
                        CustomToast.showToast(MyApplication.getContext(), "加载失败" + errorCode + ":" + msg);
                    }

                    @Override
                    public void onNetError() {
                        isLoadCache = false;
                        pageTurning = false;
                        CustomToast.showToast(MyApplication.getContext(), "您的网络异常！");
                    }
                },true);
            } else {
                // The refill already under way brings the next questions; the user goes on after it.
                pageTurning = false;
            }
        } else {
            if(subjectDatas.size() > 0){
                endless_vp.setCurrentItem(endless_vp.getCurrentItem()+1);
                // Prefetches once ten or fewer subjects remain; for example, after a trim leaves
                // 10, the next advance requests 10 more.
                if(subjectDatas.size() <= MAX_COMMIT_COUNT && !isLoadCache){
                    getCacheTest(null,false);
                }
                pageTurning = false;
                // The question number goes up only on this path, where the pager actually moved.
                refreshCountText();
            }
        }
    }

    /**
     * Removes exactly MAX_COMMIT_COUNT items from the front of subjectDatas, answerCardDatas and
     * longStates alike, so they stay index-aligned. Fewer than ten subjects throws.
     */
    private void removeDatas() {
        for(int i=0;i<MAX_COMMIT_COUNT;i++){
            subjectDatas.remove(0);
            answerCardDatas.remove(0);
            longStates.remove(0);
            if(adapter != null){
                // Each pass re-feeds the adapter and jumps to page 0 without animation; once the
                // lists are empty, that step is skipped.
                if(subjectDatas.size() > 0){
                    adapter.setData(subjectDatas,answerCardDatas,longStates);
                    endless_vp.setCurrentItem(0,false);
                }
            }
        }
        // The pages shifted by ten: rebuild them so none keeps an old question's fragment.
        endless_vp.setAdapter(adapter);
    }

    /**
     * 刷新答题题号TextView
     */
    private void refreshCountText() {
        testNum ++;
        tv_test_count.setText(String.valueOf(testNum));
    }

    /**
     * 刷新ViewPager中的数据
     * @param subjects
     * @param goHeader   是否回到第一页
     */
    private void refreshTestPager(List<SubjectDataBean> subjects,boolean goHeader) {
        // Cards and strike-out lists grow by the batch first, and then the subjects grow, so all
        // three lists end the same length before the adapter is given them.
        initAnswerCard(subjects);
        initLongStates(subjects);
        subjectDatas.addAll(subjects);
        if(adapter != null){
            adapter.setData(subjectDatas, answerCardDatas, longStates);
        }

    }

    /**
     * 获取缓存试卷
     * @param goHeader 是否回到首页
     */
    public void getCacheTest(RequestCallBack<EndlessQuestionsBean> callBack, final boolean goHeader){
        // Set before the request starts, so next() and the prefetch check see a load in progress
        // at once.
        isLoadCache = true;
        if(callBack == null){
            // Without a caller's callback, the default handler clears isLoadCache on every outcome
            // that reaches it and appends non-empty batches to the pager.
            getData(new RequestCallBack<EndlessQuestionsBean>() {
                @Override
                public void onSuccess(EndlessQuestionsBean endlessQuestionsBean) {
                    // Results arriving after the activity finishes, or after the fragment has left
                    // it, are dropped; isLoadCache then stays true.
                    if(getActivity() != null && !getActivity().isFinishing()){
                        isLoadCache = false;
                        List<SubjectDataBean> subjects = endlessQuestionsBean.getSubjects();
                        refreshVipStatus(subjects);
                        if(subjects != null && subjects.size() > 0){
                            refreshTestPager(subjects,goHeader);
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    isLoadCache = false;
                    CustomToast.showToast(MyApplication.getContext(),errorCode + " : " + msg);
                }

                @Override
                public void onNetError() {
                    isLoadCache = false;
                    CustomToast.showToast(MyApplication.getContext(),"网络异常！");
                }
            }, paperId);
        }else {
            getData(callBack,paperId);
        }

    }

    /**
     * Builds the request parameters and sends them through the manager; the callback receives the
     * parsed batch.
     */
    private void getData(final RequestCallBack<EndlessQuestionsBean> callback, String paperId) {
        Map<String,String> commonParamsMapNew = new HashMap<>();
        // The logged-in user's id; with no login the built-in guest id is sent.
        commonParamsMapNew.put("userid", CacheUtils.getString(MyApplication.getContext(), "User_Id", "201707191556171668901538"));
        commonParamsMapNew.put("paperTypeId",paperTypeId);
        // limit is sent as "10".
        commonParamsMapNew.put("limit","10");//10：指一次获取10条题目
        // The first load passes an empty paperId, so that key is left out; later loads send the id
        // of the set already in use.
        if(!TextUtils.isEmpty(paperId)){
            commonParamsMapNew.put("paperId",paperId);
        }

        manager.getEndlessTestList(commonParamsMapNew, callback);
    }


    /**
     * 判断当前是否有更多的题目
     * @return true ： 有   false ： 无
     */
    private boolean hasMore() {
        // False on the last loaded page (or with no subjects), so next() loads more there.
        return endless_vp.getCurrentItem() < subjectDatas.size() - 1;
    }

    @Override
    public View getSuccessView() {
        View sucView =  CommonUtil.inflateView(R.layout.activity_endless_questions);
        rl_infinityTest_back = sucView.findViewById(R.id.rl_infinityTest_back);
        ll_test_pause = sucView.findViewById(R.id.ll_test_pause);
        tv_test_count = sucView.findViewById(R.id.tv_test_count);
        endless_vp = sucView.findViewById(R.id.endless_vp);
        tv_test_right_count = sucView.findViewById(R.id.tv_test_right_count);
        tv_test_wrong_count = sucView.findViewById(R.id.tv_test_wrong_count);
        tv_test_type = sucView.findViewById(R.id.tv_test_type);
        iv_test_video = sucView.findViewById(R.id.iv_test_video);
        return sucView;
    }


    /**
     * Marks every subject in the batch as VIP, but only once tData has been loaded.
     */
    private void refreshVipStatus(List<SubjectDataBean> subjects){

        if(tData != null && subjects != null && subjects.size() > 0){
            for(SubjectDataBean bean : subjects){
                bean.setIs_vip(true);
            }
        }
    }

    /**
     * 初始化答题卡
     * @return
     */
    private List<AnswerCard.AnswerCardData> initAnswerCard(List<SubjectDataBean> subjects) {
        // Builds one card per subject from its correct answer, section code and id, and appends it
        // to the shared answerCardDatas list; that same list is returned and given to the adapter.
        if(subjects != null && subjects.size() > 0){
            if(answerCardDatas == null){
                answerCardDatas = new ArrayList<>();
            }
            for(SubjectDataBean subjectDataBean : subjects){
                AnswerCard.AnswerCardData data = new AnswerCard().new AnswerCardData();
                data.correctItem = subjectDataBean.getCorrectItem();
                data.section_code = subjectDataBean.getSection_code();
                data.subjectId = subjectDataBean.getSubjectId();
                answerCardDatas.add(data);
            }
        }
        return answerCardDatas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled: a tap there calls loadData, which creates a new manager
        // and requests a fresh set without a paperId.
        switch (v.getId()){
            case R.id.rl_infinityTest_back:
                loadData();
                break;
        }
    }
}
