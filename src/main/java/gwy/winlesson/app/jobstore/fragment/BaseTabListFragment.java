/*
 * Base for a paged list fragment with a row of filter tabs above it, pull-to-refresh, an
 * empty-data tip and a load-more footer. The first load, each pull and each footer request all go
 * through requestDataFromNet. Subclasses override it to build a query from getMap and attach the
 * callback that getRequestCallBack picks. First-load data reaches getFirstData and loadTabListData
 * via initSuccessWidget, refresh results reach getFirstData, and load-more results reach
 * getMoreData. The fragment stays registered on CommonBus from view creation until onDestroy.
 */
package gwy.winlesson.app.jobstore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.domain.BaseResponseData;
import com.lorratix.baselib.protocal.HasMoreStatus;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.utils.CommonUtil;
import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础的tab列表fragment
 */
public abstract class BaseTabListFragment<E extends BaseResponseData, Q>
        extends BaseThreadFragment<E> {

    /**
     * Left without an adapter here; subclasses fill it in loadTabListData.
     */
    public RecyclerView tabRecyclerView;//二级菜单的RecycleView
    public SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private TextView noDataTip;                       //无数据提示控件
    public RecyclerView recyclerView;                   //列表总体控件
    public BaseRecyclerAdapter<Q> mAdapter;     //适配器
    /**
     * Starts empty; subclasses replace it with the first page and append later pages, and
     * getPageNum derives the next page number from its size.
     */
    public List<Q> dataList = new ArrayList<>(1);          //列表总数据
    public Map<String, String> commonParamsMap;        //请求参数的map
    private CommonBus commonBus;
    /**
     * Guard against overlapping requests: getRequestCallBack clears it when a request is built;
     * initLoadTerm, a successful load-more and showLoadMoreFailed set it again. Overrides of
     * requestDataFromNet call super and return when it is false, unless it is a first load.
     */
    protected boolean canLoadmore = true;
    /**
     * Keeps onViewCreated from registering on the bus twice when the view is created again;
     * onDestroy clears it.
     */
    private boolean isRegistered = false;
    /**
     * Cached so getSuccessView inflates the layout only once and the child view fields keep
     * pointing at the shown views.
     */
    public View rootView;                                //基础的view

    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册总线
        commonBus = CommonBus.getInstance();
        if (!isRegistered) {
            commonBus.register(this);
            isRegistered = true;
        }
    }

    /**
     * 加载数据的入口
     */
    @Override
    protected void loadData() {
        // A first load counts as both first and fresh, so it uses the first-load callback and asks
        // for page 1.
        requestDataFromNet(true, true);
    }

    /**
     * 获取并赋值layout及其子view
     *
     * @return
     */
    @Override
    public View getSuccessView() {
        if (rootView == null) {
            rootView = CommonUtil.inflateView(
                    getActivity(),
                    R.layout.fragment_base_tab_list_job);
            swipeRefreshLayout = rootView.findViewById(R.id.srl_commenList_refresh);
            tabRecyclerView = rootView.findViewById(R.id.rv_commenList_tabList);
            recyclerView = rootView.findViewById(R.id.rv_commenList_list);
            noDataTip = rootView.findViewById(R.id.tv_baseList_noDataTip);
        }
        return rootView;
    }

    /**
     * 对获取的SuccessView进行数据填充设
     */
    @Override
    public void initSuccessView() {
        //下拉刷新动画
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(
                R.color.theme_yellow));
        //初始化列表管理器
        recyclerView.setLayoutManager(getLayoutManager());
        rootView.setBackgroundResource(getBakColor());
    }

    /**
     * 对填充成功的数据进行网络获取数据后的初始化
     */
    @Override
    public void initSuccessWidget() {
        //在此加载adapter
        if (mAdapter == null) {
            // Built once; a later call keeps the same adapter and its load-more state.
            mAdapter = getAdapter();
        }
        //初始化列表第一个结果数据
        getFirstData(tData);
        // The tab hook reads the inherited tData itself; by default it does nothing.
        loadTabListData();
        //列表可以加载数据的初始赋值
        canLoadmore = true;
    }

    public void loadTabListData() {

    }

    /**
     * 对填充好的子类视图进行事件监听
     */
    @Override
    public void initListener() {
        // getRefreshState returns true here; a subclass that returns false gets a disabled pull
        // gesture instead of a listener.
        if (getRefreshState()) {
            swipeRefreshLayout
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            if (mAdapter != null) {
                                // A pull reopens the footer, so a list that reached NO_MORE or
                                // LOAD_FAILED can page again after the refresh.
                                mAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
                            }
                            // (false, true) selects the refresh callback and page 1 in getPageNum.
                            requestDataFromNet(false, true);
                        }
                    });
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 初始获取第一次的首页信息，依实例信息为准
     *
     * @param data
     */
    public void getFirstData(E data) {

    }

    /**
     * 抽象方法：获取中的适配器
     *
     * @return
     */
    public abstract BaseRecyclerAdapter getAdapter();

    /**
     * 抽象方法，填充网络获取参数的map
     *
     * @param isFritsLoad 是否为首次加载
     * @param isFresh     是否为刷新
     * @return
     */
    public abstract Map<String, String> getMap(boolean isFritsLoad, boolean isFresh);

    /**
     * 获取更多的数据信息，以实例重写为准
     *
     * @param data
     */
    public void getMoreData(E data) {

    }


    /**
     * 加载列表数据
     */
    public void loadListData() {
        //设置首次显示适配器，首次设置全局集合数据
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mAdapter);
        }
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            mAdapter.setData(dataList);
            mAdapter.notifyDataSetChanged();
        }
        // Any load that reaches here hides the empty tip, even when dataList was empty.
        closeNoneDataTipView();
    }

    /**
     * 请求网络数据入口
     *
     * @param isFristLoad 是否首次的请求，用于UI展现
     * @param isFresh     是否刷新的请求，用于UI展现
     */
    public void requestDataFromNet(boolean isFristLoad, boolean isFresh) {
        // While another request runs only a first load goes out; a skipped refresh stops the
        // spinner that its pull started.
        if (!canLoadmore && !isFristLoad && isFresh && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示缺省图
     */
    public void showNoneDataTipView(boolean isShow) {
        // Only a true argument does anything; passing false does not hide the tip,
        // closeNoneDataTipView does that.
        if (isShow &&
                getActivity() != null && !getActivity().isFinishing()
                && recyclerView != null && noDataTip != null) {
            recyclerView.setVisibility(View.GONE);
            noDataTip.setVisibility(View.VISIBLE);
            noDataTip.bringToFront();
            noDataTip.setText(getNoDataTip());
        }
    }

    /**
     * 关闭缺省图
     */
    public void closeNoneDataTipView() {
        // noDataTip and recyclerView are read without null checks here, so this needs
        // getSuccessView to have run first.
        if (noDataTip.getVisibility() == View.VISIBLE
                && getActivity() != null && !getActivity().isFinishing()) {
            noDataTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a refresh: stops the spinner and lets refresh and load-more requests go out again.
     */
    public void initLoadTerm() {
        if (swipeRefreshLayout != null
                && getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        canLoadmore = true;
    }

    /**
     * Switches the footer to NO_MORE; subclasses call it when a page comes back shorter than
     * getPageSize or empty.
     */
    public void showLoadComplete() {
        if (mAdapter != null) {
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.NO_MORE);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 获取callback
     *
     * @param isFristLoad
     * @param isFresh
     * @return
     */
    public RequestCallBack getRequestCallBack(boolean isFristLoad, boolean isFresh) {
        // Cleared at the moment a request takes its callback; it stays false until a callback
        // reaches its reset, so callbacks that return early because the activity is gone leave it
        // false.
        canLoadmore = false;
        // (true, any) gives the inherited first-load callBack, (false, true) the refresh callback
        // and (false, false) the load-more callback.
        return isFristLoad ? callBack : isFresh ? onRefreshCallBack : loadMoreCallBack;
    }

    /**
     * Reopens paging and sets the footer to LOAD_FAILED; the list data is left as it was.
     */
    private void showLoadMoreFailed() {
        canLoadmore = true;
        if (mAdapter != null) {
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.LOAD_FAILED);
        }
    }

    /**
     * 加载更多的回调
     */
    public BaseRecyclerAdapter.OnLoadMoreCallBack onLoadMoreCallBack = new BaseRecyclerAdapter.OnLoadMoreCallBack() {
        @Override
        public void onLoadMore() {
            // Called by the adapter from its footer; (false, false) asks getPageNum for the page
            // after the rows already held.
            requestDataFromNet(false, false);
        }
    };

    /**
     * 下拉刷新的callback
     */
    RequestCallBack<E> onRefreshCallBack = new RequestCallBack<E>() {
        @Override
        public void onSuccess(E data) {
            // Returns before any view work when the activity is gone; canLoadmore then stays
            // false.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // A refresh result goes through the same path as the first page, so subclasses that
            // replace dataList there reset the list to page 1.
            getFirstData(data);
            initLoadTerm();
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            CustomToast.showToast(BaseApplication.getContext(), "errorCode:" + errorCode + "," + msg);
            initLoadTerm();
        }

        @Override
        public void onNetError() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            CustomToast.showToast(BaseApplication.getContext(), "网络异常，请检查您的网络");
            initLoadTerm();
        }
    };

    /**
     * 获取更多的回调接口
     */
    public RequestCallBack<E> loadMoreCallBack = new RequestCallBack<E>() {
        @Override
        public void onSuccess(E data) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Reopened before getMoreData so paging is open again however the page is handled.
            canLoadmore = true;
            getMoreData(data);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            CustomToast.showToast(BaseApplication.getContext(), "网络异常，请检查您的网络");
            showLoadMoreFailed();
            loadMoreCustomFunc();
        }

        @Override
        public void onNetError() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // A network error only resets the footer, without the toast that onFail shows.
            showLoadMoreFailed();
        }
    };

    /**
     * 关于获取更多数据的自定义处理，用于不同处理，在具体实例中重写
     */
    public void loadMoreCustomFunc() {

    }

    public boolean getRefreshState() {
        return true;
    }

    /**
     * 获取pageNum
     *
     * @return
     */
    public String getPageNum(boolean isFirtsLoad, boolean isFresh) {
        // Only a load-more (false, false) gets a computed page; first loads and refreshes get 1.
        // With 40 rows and a page size of 20 the next page is 40 / 20 + 1 = 3; with 45 rows the
        // integer division also gives 3.
        return dataList != null && isFirtsLoad == false && isFresh == false ? String
                .valueOf(dataList.size() / getPageSize() + 1) : "1";
    }

    /**
     * 获取pageSize
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * 获取无数据的tip
     */
    public String getNoDataTip() {
        return "什么都没有...";

    }

    @Override
    public void onDestroy() {
        //注销总线
        if (commonBus != null) {
            commonBus.unregister(this);
            isRegistered = false;
        }
        // Cleared so later non-first requestDataFromNet calls in the subclasses return without
        // sending.
        canLoadmore = false;
        super.onDestroy();
    }

    public int getBakColor() {
        return R.color.white;
    }
}
