/*
 * Base list page that fetches pages of E from the network and shows items of type Q in a
 * RecyclerView, with pull-to-refresh and load-more. loadData starts the first request. Each
 * request gets its callback from getRequestCallBack, which clears canLoadmore so that no second
 * request starts until a callback or initLoadTerm sets it back. Refresh results go through
 * getFirstData and load-more results through getMoreData, both left for subclasses, and
 * loadListData pushes dataList into the adapter. The fragment registers on CommonBus once in
 * onViewCreated and unregisters in onDestroy.
 */
package news.cage.com.wlnews.news.base;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.news.bus.CommonBus;
import news.cage.com.wlnews.utils.CommonUtil;

/**
 * 常用列表页基础类
 */
public abstract class BaseListFragment<E extends BaseResponseData, Q> extends BaseThreadFragment<E> {

    private CommonBus commonBus;
    /**
     * Acts as an in-flight guard. It is false from getRequestCallBack until the matching callback
     * or initLoadTerm runs, and it stays false after onDestroy.
     */
    private boolean canLoadmore = true;
    private boolean isRegistered = false;
    public Map<String, String> commonParamsMap;
    public List<Q> dataList = new ArrayList<>(1);
    public BaseRecyclerAdapter<Q> mAdapter;
    public RecyclerView recyclerView;
    private View rootView;
    private TextView noDataTip;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onLoginStatusFailed() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonBus = CommonBus.getInstance();
        // isRegistered prevents a second register when the view is created again for the same
        // fragment instance.
        if (!isRegistered) {
            commonBus.register(this);
            isRegistered = true;
        }
    }

    /*
     * 加载数据
     */
    @Override
    protected void loadData() {
        requestDataFromNet(true, true);
    }

    @Override
    public View getSuccessView() {
        // The view is inflated only once and cached, so later calls return the same rootView with
        // the same child views.
        if (rootView == null) {
            rootView = CommonUtil.inflateView(getActivity(), R.layout.fragment_base_list);
            swipeRefreshLayout = rootView.findViewById(R.id.srl_commenList_refresh);
            recyclerView = rootView.findViewById(R.id.rv_commenList_list);
            noDataTip = rootView.findViewById(R.id.tv_baseList_noDataTip);
        }
        return rootView;
    }

    @Override
    public void initSuccessView() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange_FFBC42));
        recyclerView.setLayoutManager(getLayoutManager());
        rootView.setBackgroundResource(getBakColor());
    }

    /**
     * 初始化数据适配器
     */
    @Override
    public void initSuccessWidget() {
        // Kept across repeated widget setup so that the same adapter is reused.
        if (mAdapter == null) {
            mAdapter = getAdapter();
        }
        // First-load data comes from the inherited tData; the guard is then opened for later
        // requests.
        getFirstData(tData);
        canLoadmore = true;
    }

    @Override
    public void initListener() {
        if (getRefreshState()) {
            //设置刷新
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mAdapter != null) {
                        // Resets the footer to HAS_MORE so that load-more can run again after
                        // showLoadComplete has marked it NO_MORE.
                        mAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
                    }
                    requestDataFromNet(false, true);
                }
            });
        } else {
            // When a subclass returns false from getRefreshState, the swipe gesture is disabled.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 第一次请求数据
     */
    public void getFirstData(E data) {

    }

    /**
     * 更多请求的数据
     */
    public void getMoreData(E data) {

    }

    /**
     * 加载显示本地数据
     */
    public void loadListData() {
        // The adapter is attached on the first call only. Data is pushed only when dataList has
        // items, so an empty list leaves the adapter's earlier contents in place. The no-data tip
        // is closed either way.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mAdapter);
        }
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            mAdapter.setData(dataList);
            mAdapter.notifyDataSetChanged();
        }
        closeNoneDataTipView();
    }

    /**
     * 请求网络数据，刷新或加载更多
     *
     * @param isFristLoad:是否首次加载页面
     * @param isFresh：刷新，或加载更多
     */
    public void requestDataFromNet(boolean isFristLoad, boolean isFresh) {
        // In this base class the body is only the guard: while a request is in flight, it returns
        // at once.
        if (!canLoadmore) return;
    }

    /*
     * 是否显示无数据提示试图
     */
    public void showNoneDataTipView(boolean isShow) {
        // Passing false changes nothing; closeNoneDataTipView is what hides the tip.
        if (isShow && getActivity() != null && !getActivity().isFinishing()) {
            recyclerView.setVisibility(View.GONE);
            noDataTip.setVisibility(View.VISIBLE);
            noDataTip.bringToFront();
            noDataTip.setText(getNoDataTip());
        }
    }

    /**
     * 关闭无数据提示试图
     */
    public void closeNoneDataTipView() {
        if (noDataTip.getVisibility() == View.VISIBLE && getActivity() != null && !getActivity().isFinishing()) {
            noDataTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化刷新的设置
     */
    public void initLoadTerm() {
        // Stops the refresh spinner if the host activity is still alive, then reopens the guard
        // for the next request.
        if (swipeRefreshLayout != null && getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        canLoadmore = true;
    }

    /**
     * 无更多数据
     */
    public void showLoadComplete() {
        if (mAdapter != null) {
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.NO_MORE);
        }
    }

    /**
     * 加载更多的监听
     */
    public BaseRecyclerAdapter.OnLoadMoreCallBack onLoadMoreCallBack = new BaseRecyclerAdapter.OnLoadMoreCallBack() {
        @Override
        public void onLoadMore() {
            // Asks for the next page; getRequestCallBack maps the flags (false, false) to
            // loadMoreCallBack.
            requestDataFromNet(false, false);
        }
    };

    /**
     * 列表展示布局
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 获取请求回调
     *
     * @param isFristLoad : 是否第一次进入页面
     * @param isFresh     : 是否刷新和加载更多
     */
    public RequestCallBack getRequestCallBack(boolean isFristLoad, boolean isFresh) {
        // Closing the guard here means any request that takes a callback blocks further calls to
        // requestDataFromNet until it finishes. For example, pull-to-refresh passes (false, true)
        // and gets onRefreshCallBack, load-more passes (false, false) and gets loadMoreCallBack,
        // and a first load (true, any) gets the inherited callBack.
        canLoadmore = false;
        RequestCallBack requestCallBack;
        if (isFristLoad) {
            requestCallBack = callBack;
        } else if (isFresh) {
            requestCallBack = onRefreshCallBack;
        } else {
            requestCallBack = loadMoreCallBack;
        }
        return requestCallBack;
    }

    RequestCallBack<E> onRefreshCallBack = new RequestCallBack<E>() {
        @Override
        public void onSuccess(E data) {
            // Results that arrive after the host activity is gone are dropped.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // A refresh reuses getFirstData, so subclasses handle it like a new first page.
            getFirstData(data);
            initLoadTerm();
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            CustomToast.showToast(MyApplication.getContext(), "errorCode:" + errorCode + "," + msg);
            initLoadTerm();
        }

        @Override
        public void onNetError() {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            CustomToast.showToast(MyApplication.getContext(), "网络异常，请检查您的网络");
            initLoadTerm();
        }
    };

    public RequestCallBack<E> loadMoreCallBack = new RequestCallBack<E>() {
        @Override
        public void onSuccess(E data) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // The guard reopens before getMoreData runs, so that method may start another request.
            canLoadmore = true;
            getMoreData(data);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            // Unlike onNetError, a failure response also shows a toast and runs the
            // loadMoreCustomFunc hook.
            CustomToast.showToast(MyApplication.getContext(), "网络异常，请检查您的网络");
            showLoadMoreFailed();
            loadMoreCustomFunc();
        }

        @Override
        public void onNetError() {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            showLoadMoreFailed();
        }
    };

    private void showLoadMoreFailed() {
        // Reopening the guard allows another load-more request after the failure.
        canLoadmore = true;
        if (mAdapter != null)
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.LOAD_FAILED);
    }

    /**
     * 是否可以刷新
     */
    public boolean getRefreshState() {
        // Read in initListener; returning false disables the swipe gesture.
        return true;
    }

    public String getNoDataTip() {
        return "什么都没有...";
    }

    @Override
    public void onDestroy() {
        if (commonBus != null) {
            commonBus.unregister(this);
            isRegistered = false;
        }
        // Keeps requestDataFromNet from starting anything once the fragment is being destroyed.
        canLoadmore = false;
        super.onDestroy();
    }

    public int getBakColor() {
        return R.color.white_ffffff;
    }

    /**
     * 分页大小
     */
    public int getPageSize() {
        // Also the divisor getPageNum uses to work out the next page number, so overriding it
        // changes both.
        return 20;
    }

    /**
     * 获取分页
     */
    public String getPageNum(boolean isFirtsLoad, boolean isFresh) {
        // First load and refresh always ask for page 1, while load-more works out the next page
        // from the items held. With a page size of 20, 40 items give 40/20+1 = 3, and 45 items
        // also give 3 because of integer division.
        String pageNum = "1";
        if (dataList != null && !isFirtsLoad && !isFresh) {
            pageNum = String.valueOf(dataList.size() / getPageSize() + 1);
        }
        return pageNum;
    }

    /**
     * 加载更多失败的用户个性化方法处理
     */
    public void loadMoreCustomFunc() {

    }


    /**
     * 对于不同类型的内容，使用的适配器，adapter不一样，这里需要实现
     */
    public abstract BaseRecyclerAdapter getAdapter();

    /**
     * 调用接口，附带参数不一样，这里需要实现不同的参数
     */
    public abstract Map<String, String> getMap(boolean isFirstLoad, boolean isFresh);

}
