/*
 * Shows the paged article list of one news category. Each fetch first gets a timestamp, then calls
 * the by-category list endpoint. When a NewsRefreshBean arrives, the category id at this
 * fragment's position is taken from the new data. The list then reloads at once if the views
 * exist; otherwise a flag is set that getFirstData checks after the first page is shown.
 * getFirstData and getMoreData replace or append the list and stop paging on a short page.
 */
package news.cage.com.wlnews.news.fragment;

import com.squareup.otto.Subscribe;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.Map;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.news.adapter.ArticleListAdapter;
import news.cage.com.wlnews.news.base.BaseListFragment;
import news.cage.com.wlnews.news.bean.ArticleInfo;
import news.cage.com.wlnews.news.bean.NewsSingle;
import news.cage.com.wlnews.news.bus.NewsRefreshBean;
import news.cage.com.wlnews.utils.NetUtils;

public class ArticleListFragment extends BaseListFragment<NewsSingle, ArticleInfo> {
    /**
     * Sent as category_id, and stays 0 until setCategory_id or a refresh event sets it.
     */
    private int category_id = 0;
    /**
     * Index of this fragment's category in News.categories, used to pick the new id when a refresh
     * event arrives.
     */
    private int position;
    /**
     * Set when a refresh event arrives before the views exist; getFirstData clears it and acts on
     * it.
     */
    private boolean needUpdateData = false;

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new ArticleListAdapter(getContext(), BaseRecyclerAdapter.MODE.HAS_MORE, onLoadMoreCallBack);
    }

    @Subscribe
    public void refreshData(NewsRefreshBean refresh) {
        // The size check skips events with no category at this position, e.g. position 3 when only
        // 3 categories exist; categories itself must be non-null here.
        if (refresh != null && refresh.news != null && refresh.news.categories.size() > position) {
            category_id = refresh.news.categories.get(position).id;
            if (mSuccessView != null && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                requestDataFromNet(false, true);
            } else {
                // The new category id is already stored, so the deferred reload will use it.
                needUpdateData = true;
            }
        }
    }

    public void setCategory_id(int category_id, int position) {
        this.category_id = category_id;
        this.position = position;
    }

    @Override
    public Map<String, String> getMap(boolean isFirtsLoad, boolean isFresh) {
        Map<String, String> commonParamsMap = NetUtils.getBaseParamsMap();
        commonParamsMap.put("pageNum", getPageNum(isFirtsLoad, isFresh));
        commonParamsMap.put("pageSize", String.valueOf(getPageSize()));
        commonParamsMap.put("category_id", String.valueOf(category_id));
        return commonParamsMap;
    }

    @Override
    public void getFirstData(NewsSingle data) {
        if (data.category != null && data.category.articles != null && data.category.articles.size() > 0) {
            dataList = data.category.articles;
            loadListData();
            if (dataList.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showNoneDataTipView(true);
        }
        // Checked after the first page is shown, so a category change that came in during the
        // initial load leads to one refresh with the new id; if the views are still missing, the
        // flag is cleared anyway and no refresh happens.
        if (needUpdateData) {
            needUpdateData = false;
            //分类已变更，重新刷新数据
            if (mSuccessView != null && swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
                requestDataFromNet(false, true);
            }

        }
    }

    @Override
    public void getMoreData(NewsSingle data) {
        // Unlike getFirstData, this method also tolerates a null response and just ends paging.
        if (data != null && data.category != null && data.category.articles != null && data.category.articles.size() > 0) {
            dataList.addAll(data.category.articles);
            loadListData();
            if (data.category.articles.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showLoadComplete();
        }
    }

    @Override
    public void requestDataFromNet(final boolean isFirtsLoad, final boolean isFresh) {
        super.requestDataFromNet(isFirtsLoad, isFresh);
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                Map<String,String> map = getMap(isFirtsLoad,isFresh);
                map.put("_t_",time);
                // First loads use DATA_UPDATE_CACHE mode; refreshes and further pages use
                // DATA_FROM_NET.
                getHttpHelper().dataMode(isFirtsLoad ? DataMode.DATA_UPDATE_CACHE : DataMode.DATA_FROM_NET)
                        .clazz(NewsSingle.class).url("http://api.newsportal.example/api/information/v5/article_list/by_category").method(HttpMethod.GET).params(map)
                        .callback(getRequestCallBack(isFirtsLoad, isFresh)).build().execute();
            }
        }, "http://api.newsportal.example/initial", getMap(isFirtsLoad,isFresh));
    }

}
