/*
 * Paged article list for one category, whose id and title come from the intent extras. The base
 * activity drives the first load through loadData and builds the title, content, widgets and
 * listeners. Pull-to-refresh and the adapter's load-more footer reuse getList, each with its own
 * callback. The canLoadmore flag works as an in-flight gate: getList closes it before requesting,
 * and the refresh and load-more callbacks reopen it on failure, on network error and on success
 * while the activity is not finishing. informationList holds the shown rows, and page numbers and
 * item clicks are computed from it.
 */
package news.cage.com.wlnews.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseThreadActivity;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HasMoreStatus;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.adapter.DiscoveryListAdapter;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.bean.DiscoveryInfo;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.NetUtils;
import news.cage.com.wlnews.utils.ViewUtils;

public class DiscoveryListActivity extends BaseThreadActivity<DiscoveryInfo> implements View.OnClickListener {
    private RelativeLayout rl_title_back;
    private TextView tv_title_title;
    private SwipeRefreshLayout srl_discoveryList_refresh;
    private RecyclerView rv_discoveryList_list;
    private DiscoveryListAdapter discoveryListAdapter;
    //是否可以加载更多
    private boolean canLoadmore = true;
    //资讯列表
    private ArrayList<DiscoveryData> informationList = new ArrayList<>();
    @Override
    protected void onLoginStatusFailed() {

    }

    @Override
    protected void loadData() {
        // Also the reload after a failed first load, whose callback does not reopen the gate.
        canLoadmore = true;
        // callBack is the base class's first-load callback; informationList is still the empty
        // initial list, so the request asks for page 0/20+1 = 1.
        getList(false, callBack);
    }

    // 设置自定义标题View,默认不需要标题,子类有自定义标题的时候需要复写此方法
    @Override
    public View getTitleView() {
        // Assigns rl_title_back and tv_title_title, which initListener and initWidget dereference.
        final View titleView = CommonUtil.inflateView(R.layout.news_detail_title);
        rl_title_back = titleView.findViewById(R.id.rl_title_back);
        tv_title_title = titleView.findViewById(R.id.tv_title_title);
        ViewUtils.titleTrans(DiscoveryListActivity.this);
        return titleView;
    }

    @Override
    public View initSucView() {
        View contentView = CommonUtil.inflateView(R.layout.activity_discovery_list);
        srl_discoveryList_refresh = contentView.findViewById(R.id.srl_discoveryList_refresh);
        srl_discoveryList_refresh.setColorSchemeColors(getResources().getColor(R.color.yellow_FFBC42));
        rv_discoveryList_list = contentView.findViewById(R.id.rv_discoveryList_list);
        rv_discoveryList_list.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));

        return contentView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // tData is the first page handed over by the base class; informationList and the adapter's
        // data start as this same list object, which load-more later appends to.
        informationList = tData.articles;
        canLoadmore = true;
        // The screen title is the "title" extra given when this list was opened.
        tv_title_title.setText(this.getIntent().getStringExtra("title"));
        // createAdapter must run before setData because it is what assigns discoveryListAdapter.
        createAdapter();
        discoveryListAdapter.setData(tData.articles);
        rv_discoveryList_list.setAdapter(discoveryListAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        rl_title_back.setOnClickListener(this);
        //刷新监听
        srl_discoveryList_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh is dropped, and its spinner closed, when a page request is
                // already running, because getList checks canLoadmore first.
                getList(true, getRefreshCallback());
            }
        });
    }
        //网络请求封装
    private void getList(final boolean refreshState, final RequestCallBack<DiscoveryInfo> callBack) {
        // Closed here and reopened by the callbacks, so a refresh or load-more that arrives while
        // a request is running does not start a second one.
        if (canLoadmore) {
            canLoadmore = false;
            // The refresh layout exists only after initSucView has run, hence the null check.
            if (refreshState && srl_discoveryList_refresh != null) {
                srl_discoveryList_refresh.setRefreshing(true);
            }
            final Map<String, String> commonParamsMap = NetUtils.getCommonParamsMapNew();
            // Category and page size go into the one parameter map that is also passed to the
            // timestamp request.
            commonParamsMap.put("category_id", this.getIntent().getStringExtra("id"));
            commonParamsMap.put("page_count", "20");
            if (refreshState) {
                commonParamsMap.put("page", "1");
            } else {
                // Page number comes from the rows held: 40 rows gives 40/20+1 = page 3, and 0 rows
                // gives page 1.
                commonParamsMap.put("page", String.valueOf(informationList.size() / 20 + 1));
            }
            // The list request is built only inside the timestamp callback, which first adds the
            // returned time as "_t_" to the same map.
            InitApiManager.getTimeStamp(this, new InitApiManager.GetTimeCallback() {
                @Override
                public void onTimeBack(String time) {
                    commonParamsMap.put("_t_", time);
                    HttpHelper.newTaskBuilder(getApplicationContext())
                            .url("http://api.platform.example/info/article/category_list")
                            .params(commonParamsMap)
                            .clazz(DiscoveryInfo.class)
                            .method(HttpMethod.GET)
                            .threadType(ThreadType.MAIN_THREAD)
                            .dataMode(DataMode.DATA_FROM_NET)
                            .callback(callBack)
                            .build()
                            .execute();
                }
            }, "http://api.platform.example/initial", commonParamsMap);
        } else if (refreshState) {
            closeRefresh();
        }
    }

    private void createAdapter() {
        // Adapter created in HAS_MORE mode with the load-more callback below; the request
        // callbacks later switch its footer through refreshLoadMoreStatus.
        discoveryListAdapter = new DiscoveryListAdapter(this, BaseRecyclerAdapter.MODE.HAS_MORE, new BaseRecyclerAdapter.OnLoadMoreCallBack() {

            @Override
            public void onLoadMore() {
                //加载更多，数据不足一页时说明没有更多
                if (informationList.size() % 20 == 0) {
                    // Only a multiple of 20 rows can be followed by another page: 40 rows asks for
                    // page 3, while 45 rows (a short last page) sets NO_MORE without a request.
                    getList(false, getLoadMoreCallback());
                } else {
                    discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.NO_MORE);
                }
            }
        }, false);
        discoveryListAdapter.setOnItemClickLitener(new DiscoveryListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                    Map<String, String> params = new HashMap<>();
                    params.put("title", "资讯");
                    // position indexes informationList, the list handed to the adapter; its
                    // short_url, title and id are passed on to WebActivity.
                    params.put("url", informationList.get(position).short_url);
                    params.put("webTitle", informationList.get(position).title);
                    params.put("id", String.valueOf(informationList.get(position).id));
                    MyActivityManager.getManager(MyApplication.getContext()).startActivity(WebActivity.class, params);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back area is handled; it closes this list.
        switch (v.getId()) {
            case R.id.rl_title_back:
                DiscoveryListActivity.this.finish();
                break;
        }
    }

    //获取刷新回调
    public RequestCallBack<DiscoveryInfo> getRefreshCallback() {
        return new RequestCallBack<DiscoveryInfo>() {
            @Override
            public void onSuccess(DiscoveryInfo discoveryInfo) {
                if (!isFinishing()) {
                    closeRefresh();
                    // The refreshed first page replaces the list reference, so later page numbers
                    // count from its size.
                    informationList = discoveryInfo.articles;
                    boolean needSetAdapter = false;
                    // If no adapter exists yet, one is built and attached below; otherwise the
                    // existing one is given the new list and notified.
                    if (discoveryListAdapter == null) {
                        createAdapter();
                        needSetAdapter = true;
                    }
                    discoveryListAdapter.setData(informationList);
                    // The new first page can be followed by more pages again.
                    discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
                    if (needSetAdapter) {
                        rv_discoveryList_list.setAdapter(discoveryListAdapter);
                    } else {
                        discoveryListAdapter.notifyDataSetChanged();
                    }
                    // Reopened last; while the activity is finishing the gate stays closed.
                    canLoadmore = true;
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                //加载失败
                canLoadmore = true;
                // The spinner is closed while the rows stay as they were.
                closeRefresh();
            }

            @Override
            public void onNetError() {
                canLoadmore = true;
                closeRefresh();
            }
        };
    }

    private void closeRefresh() {
        if (srl_discoveryList_refresh != null) {
            srl_discoveryList_refresh.setRefreshing(false);
        }
    }

    public RequestCallBack<DiscoveryInfo> getLoadMoreCallback() {
        return new RequestCallBack<DiscoveryInfo>() {
            @Override
            public void onSuccess(DiscoveryInfo discoveryInfo) {
                if (!isFinishing()) {
                    // Reopened before the page is examined, so a later scroll can request again
                    // whatever this page held.
                    canLoadmore = true;
                    // An empty or missing page leaves the list unchanged and ends it. A page with
                    // rows re-arms the footer (also after a retried failure) for the next check.
                    if (discoveryInfo != null && discoveryInfo.articles != null && discoveryInfo.articles.size() > 0) {
                        // Appending also moves the next page number: 20 rows plus a new 20 gives
                        // 40, so the next request is page 3.
                        informationList.addAll(discoveryInfo.articles);
                        if (discoveryListAdapter != null) {
                            discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
                            discoveryListAdapter.notifyDataSetChanged();
                        }
                    } else if (discoveryListAdapter != null) {
                        discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.NO_MORE);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                //加载失败
                canLoadmore = true;
                if (discoveryListAdapter != null) {
                    // The footer shows the failure; with the gate open again, a later load-more
                    // can retry the same page.
                    discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.LOAD_FAILED);
                }
            }

            @Override
            public void onNetError() {
                canLoadmore = true;
                if (discoveryListAdapter != null) {
                    discoveryListAdapter.refreshLoadMoreStatus(HasMoreStatus.LOAD_FAILED);
                }
            }
        };
    }
}
