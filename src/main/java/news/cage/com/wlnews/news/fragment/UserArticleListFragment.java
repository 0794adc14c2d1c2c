/*
 * Shows the current user's collected articles as a paged list, reading the user id from the cache
 * on every request. Each load first fetches a timestamp, then calls the collection list endpoint
 * with it. The base list fragment routes the reply to getFirstData, which replaces the list or
 * shows the empty tip, or to getMoreData, which appends. A page shorter than the page size marks
 * loading complete.
 */
package news.cage.com.wlnews.news.fragment;

import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.Map;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.news.adapter.ArticleListAdapter;
import news.cage.com.wlnews.news.base.BaseListFragment;
import news.cage.com.wlnews.news.bean.ArticleInfo;
import news.cage.com.wlnews.news.bean.UserArticleBean;
import news.cage.com.wlnews.utils.CacheUtils;
import news.cage.com.wlnews.utils.NetUtils;

/**
 * 个人中心文章界面
 */

public class UserArticleListFragment extends BaseListFragment<UserArticleBean,ArticleInfo> {


    @Override
    public BaseRecyclerAdapter getAdapter() {
        ArticleListAdapter articleListAdapter = new ArticleListAdapter(getContext(),BaseRecyclerAdapter.MODE.HAS_MORE,onLoadMoreCallBack);
        // Turns on row swipe, which is the one difference from the category article list's
        // adapter.
        articleListAdapter.setSwipeSwith(true);
        return articleListAdapter;
    }

    @Override
    public Map<String, String> getMap(boolean isFirtsLoad, boolean isFresh) {

        Map<String, String> commonParamsMap = NetUtils.getBaseParamsMap();
        // Falls back to an empty string when no User_Id is cached, so the request still goes out
        // without a user id.
        commonParamsMap.put("user_id", CacheUtils.getString(MyApplication.getContext(),"User_Id",""));
        commonParamsMap.put("page_count",String.valueOf(getPageSize()));
        // The base class picks the page according to first load, refresh or next page.
        commonParamsMap.put("page",getPageNum(isFirtsLoad,isFresh));
        return commonParamsMap;
    }

    @Override
    public void getFirstData(UserArticleBean data) {
        // A missing or empty articles list shows the empty-state tip.
        if (data.articles != null && data.articles.size()>0){
            dataList = data.articles;
            loadListData();
            if (data.articles.size()<getPageSize()){
                showLoadComplete();
            }
        }else {
            showNoneDataTipView(true);
        }
    }

    @Override
    public void getMoreData(UserArticleBean data) {
        // As in getFirstData, data itself must be non-null here; only its articles list is
        // null-checked.
        if (data.articles != null && data.articles.size()>0){
            dataList.addAll(data.articles);
            loadListData();
            if (data.articles.size()<getPageSize()){
                showLoadComplete();
            }
        }else {
            // An empty further page leaves the list unchanged and only stops paging.
            showLoadComplete();
        }
    }

    @Override
    public void requestDataFromNet(final boolean isFirtsLoad, final boolean isFresh) {
        // Base setup runs first; getMap is then built once for the timestamp request and again
        // inside the callback.
        super.requestDataFromNet(isFirtsLoad, isFresh);
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                Map<String,String> map = getMap(isFirtsLoad,isFresh);
                map.put("_t_",time);

                // The user's collected articles (the rows' swipe removes a collection).
                getHttpHelper().dataMode(DataMode.DATA_FROM_NET).clazz(UserArticleBean.class)
                        .url("http://api.newsportal.example/info/article/collect/list").method(HttpMethod.GET).params(map)
                        .callback(getRequestCallBack(isFirtsLoad, isFresh)).build().execute();
            }
        }, "http://api.newsportal.example/initial", getMap(isFirtsLoad,isFresh));
    }

}
