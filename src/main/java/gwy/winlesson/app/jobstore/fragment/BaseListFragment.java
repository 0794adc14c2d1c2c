/*
 * Base for paged list screens. It inflates a swipe-refresh layout holding a RecyclerView and an
 * empty-state tip, and defines the request cycle. loadData starts a first load, a pull calls
 * requestDataFromNet(false, true), and onLoadMoreCallBack calls requestDataFromNet(false, false).
 * getRequestCallBack supplies the matching callback and closes the canLoadmore gate. First-page
 * data reaches getFirstData, from initSuccessWidget after a first load or from onRefreshCallBack
 * after a refresh; later pages reach getMoreData. The fragment is registered on CommonBus from
 * view creation until onDestroy.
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
 * E is the response type; Q is the item type held in dataList and shown by mAdapter.
 */
public abstract class BaseListFragment<E extends BaseResponseData, Q> extends BaseThreadFragment<E> {


    /**
     * Blocks a second register when onViewCreated runs again for a recreated view while the same
     * fragment instance lives; onDestroy clears it.
     */
    private boolean isRegistered = false;
    private CommonBus commonBus;
    /**
     * Items shown so far. getPageNum works from its size, so each loaded page must be appended
     * here for paging to advance.
     */
    public List<Q> dataList = new ArrayList<Q>(1);
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View rootView;
    public BaseRecyclerAdapter<Q> mAdapter;
    private TextView noDataTip;
    public Map<String, String> commonParamsMap;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonBus = CommonBus.getInstance();
        if (!isRegistered) {
            commonBus.register(this);
            isRegistered = true;
        }
    }

    @Override
    protected void loadData() {
        requestDataFromNet(true, true);
    }

    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    public View getSuccessView() {
        if (rootView == null) {
            // Views are inflated once and reused, so a recreated view hierarchy gets the same
            // rootView and widgets back.
            rootView = CommonUtil.inflateView(getActivity(), R.layout.fragment_base_list_job);
            swipeRefreshLayout = rootView.findViewById(R.id.srl_commenList_refresh);
            recyclerView = rootView.findViewById(R.id.rv_commenList_list);
            noDataTip = rootView.findViewById(R.id.tv_baseList_noDataTip);
        }
        return rootView;
    }


    @Override
    public void initSuccessView() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_yellow));
        recyclerView.setLayoutManager(getLayoutManager());
        rootView.setBackgroundResource(getBakColor());
    }

    @Override
    public void initSuccessWidget() {
        if (mAdapter == null) {
            mAdapter = getAdapter();
        }
        // Passes the first-load response, tData from the base class, to the subclass, then reopens
        // the gate that getRequestCallBack closed for that load.
        getFirstData(tData);
        canLoadmore=true;
    }

    @Override
    public void initListener() {
        if (getRefreshState()) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mAdapter != null) {
                        // Resets the footer, so a list marked NO_MORE or LOAD_FAILED can page
                        // again after the refresh.
                        mAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
                    }
                    requestDataFromNet(false, true);
                }
            });
        } else {
            // Overriding getRefreshState to return false turns off pull-to-refresh.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public void getFirstData(E data) {
    }

    public void getMoreData(E data) {
    }

    public void loadListData() {
        // The adapter is attached on the first call only; later calls just push new data.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mAdapter);
        }
        // A null or empty dataList leaves the adapter's previous contents in place. The no-data
        // tip is closed either way, so a caller that wants the tip for an empty page must show it
        // after this call.
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            mAdapter.setData(dataList);
            mAdapter.notifyDataSetChanged();
        }
        closeNoneDataTipView();
    }

    public abstract BaseRecyclerAdapter getAdapter();

    protected boolean canLoadmore = true;

    /**
     * canLoadmore is a single in-flight gate: getRequestCallBack sets it false, and initLoadTerm,
     * a load-more success or showLoadMoreFailed set it true again. Overrides must call super and
     * return when it is false, unless it is a first load, or requests can overlap. A skipped
     * refresh stops the spinner that its pull started.
     */
    public void requestDataFromNet(boolean isFristLoad, boolean isFresh) {
        if (!canLoadmore && !isFristLoad && isFresh && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public abstract Map<String, String> getMap(boolean isFristLoad, boolean isFresh);

    public void showNoneDataTipView(boolean isShow) {
        // Passing false does nothing; hiding goes through closeNoneDataTipView.
        if (isShow && getActivity() != null && !getActivity().isFinishing()) {
            if (recyclerView != null && noDataTip != null) {
                recyclerView.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
                noDataTip.bringToFront();
                noDataTip.setText(getNoDataTip());
            }
        }
    }

    public void closeNoneDataTipView() {
        // noDataTip is read without a null check, so this must run after getSuccessView has
        // inflated the views.
        if (noDataTip.getVisibility() == View.VISIBLE && getActivity() != null && !getActivity().isFinishing()) {
            noDataTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a first load or a refresh: stops the spinner and reopens the gate.
     */
    public void initLoadTerm() {
        if (swipeRefreshLayout != null && getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        canLoadmore = true;
    }


    public void showLoadComplete() {
        if (mAdapter != null) {
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.NO_MORE);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    RequestCallBack<E> onRefreshCallBack = new RequestCallBack<E>() {

        @Override
        public void onSuccess(E data) {
            // A callback that arrives after the activity is gone returns before touching any view.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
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

    public RequestCallBack<E> loadMoreCallBack = new RequestCallBack<E>() {

        @Override
        public void onSuccess(E data) {

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Reopened before getMoreData runs, so a request started from inside getMoreData is
            // not skipped.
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
            showLoadMoreFailed();
        }


    };

    public void loadMoreCustomFunc() {

    }

    public RequestCallBack getRequestCallBack(boolean isFristLoad, boolean isFresh) {
        canLoadmore = false;
        // First loads use callBack from BaseThreadFragment, a fresh request uses
        // onRefreshCallBack, and any other request is a further page. Every call closes the gate.
        return isFristLoad ? callBack : isFresh ? onRefreshCallBack : loadMoreCallBack;
    }

    private void showLoadMoreFailed() {
        canLoadmore = true;
        if (mAdapter != null) {
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.LOAD_FAILED);
        }
    }

    public BaseRecyclerAdapter.OnLoadMoreCallBack onLoadMoreCallBack = new BaseRecyclerAdapter.OnLoadMoreCallBack() {
        @Override
        public void onLoadMore() {
            // Load-more requests are neither first nor fresh, so they take loadMoreCallBack and
            // the next page number.
            requestDataFromNet(false, false);
        }
    };

    public boolean getRefreshState() {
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
        // Closing the gate stops overrides that honour it from starting new paging or refresh
        // requests after destruction.
        canLoadmore=false;
        super.onDestroy();
    }

    public int getBakColor() {
        return R.color.white;
    }


    public int getPageSize() {
        return 20;
    }


    public String getPageNum(boolean isFirtsLoad, boolean isFresh) {
        // Page numbers start at 1 and come from the items already held. With a page size of 20, 40
        // items give 40/20 + 1 = 3. A first load, a refresh or a null dataList gives "1".
        return dataList != null && !isFirtsLoad && !isFresh ? String.valueOf((dataList.size() / getPageSize()) + 1) : "1";
    }


}
