/*
 * Shows a paged list of comments for the article id given to setAid. Each page is fetched in two
 * steps: a timestamp is first obtained from the initial endpoint, then the comment list call is
 * sent with that timestamp added as _t_. The base list fragment routes each reply to getFirstData,
 * which replaces the list or shows the empty tip, or to getMoreData, which appends. Both mark
 * paging complete when a page comes back shorter than the page size. An ArticleCommentBus event
 * carrying the success message triggers a fresh reload.
 */
package news.cage.com.wlnews.news.fragment;

import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.Map;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.news.adapter.ArticleCommentListAdapter;
import news.cage.com.wlnews.news.base.BaseListFragment;
import news.cage.com.wlnews.news.bean.ArticleComment;
import news.cage.com.wlnews.news.bean.ArticleCommentInfo;
import news.cage.com.wlnews.news.bus.ArticleCommentBus;
import news.cage.com.wlnews.utils.NetUtils;

/**
 * 评论界面
 */

public class ArtcicleCommentListFragment extends BaseListFragment<ArticleComment, ArticleCommentInfo> {
    /**
     * Read by getMap on every request, so if setAid was never called the aid parameter is null.
     */
    private String aid;

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new ArticleCommentListAdapter(getContext(), BaseRecyclerAdapter.MODE.HAS_MORE, onLoadMoreCallBack);
    }

    @Override
    public Map<String, String> getMap(boolean isFirtsLoad, boolean isFresh) {
        // Rebuilds the inherited map from the base params on each call, so keys from an earlier
        // request do not carry over.
        commonParamsMap = NetUtils.getBaseParamsMap();
        commonParamsMap.put("aid", aid);
        // The base class picks the page number according to whether this is a first load, a
        // refresh or the next page.
        commonParamsMap.put("page", String.valueOf(getPageNum(isFirtsLoad, isFresh)));
        commonParamsMap.put("page_count", String.valueOf(getPageSize()));
        return commonParamsMap;
    }

    @Override
    public void getFirstData(ArticleComment data) {
        // A missing or empty comments list shows the empty-state tip.
        if (data.comments != null && data.comments.size() > 0) {
            dataList = data.comments;
            loadListData();
            // A short page means there is nothing more to load, e.g. 7 comments with a page size
            // of 10 turns load-more off.
            if (data.comments.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showNoneDataTipView(true);
        }
    }

    @Override
    public void getMoreData(ArticleComment data) {
        if (data.comments != null && data.comments.size() > 0) {
            dataList.addAll(data.comments);
            loadListData();
            if (data.comments.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            // An empty or missing further page ends paging without touching the current list.
            showLoadComplete();
        }
    }


    @Override
    public void requestDataFromNet(final boolean isFirtsLoad, final boolean isFresh) {
        // Lets the base class run its own setup for this request before the asynchronous timestamp
        // call starts.
        super.requestDataFromNet(isFirtsLoad, isFresh);
        // getMap runs twice: once for the timestamp request's params, then again inside the
        // callback to build a fresh map that gets _t_ added for the comment list call.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                Map<String,String> map = getMap(isFirtsLoad,isFresh);
                map.put("_t_",time);
                getHttpHelper().dataMode(DataMode.DATA_FROM_NET).clazz(ArticleComment.class)
                        .url("http://api.newsportal.example/info/article/comment_list").method(HttpMethod.GET).params(map)
                        .callback(getRequestCallBack(isFirtsLoad, isFresh)).build().execute();
            }
        }, "http://api.newsportal.example/initial", getMap(isFirtsLoad,isFresh));
    }

    /**
     * Otto delivers ArticleCommentBus posts here only while this fragment is registered on the bus
     * that posts them.
     */
    @Subscribe
    public void onDataChanged(ArticleCommentBus articleCommentBus) {
        if (articleCommentBus !=null){
            if (!TextUtils.isEmpty(articleCommentBus.getArticleMessage())) {
                // Only this exact text triggers the reload, which is requested as a refresh rather
                // than a first load; any other message is ignored.
                if (articleCommentBus.getArticleMessage().equals("发送成功")) {
                    //发送评论成功，刷新数据
                    requestDataFromNet(false, true);
                }
            }
        }
    }

}
