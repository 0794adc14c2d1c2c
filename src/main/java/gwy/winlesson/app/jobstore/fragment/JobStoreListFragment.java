/*
 * Department list for one exam tab, with a grid of filter tabs built from the first response.
 * skip_type picks the endpoint in onCreate, the filter key sent and which bus events this instance
 * accepts. The first response seeds the filter ids and may switch the pager to the province tab.
 * Bus events then change single filters and reload page 1 as a refresh, or open the job detail
 * screen with the current filter ids. Requests fetch a time stamp first and then GET the list with
 * paging, filter and init parameters.
 */
package gwy.winlesson.app.jobstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.squareup.otto.Subscribe;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HasMoreStatus;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import gwy.winlesson.app.jobstore.activity.BaseListFragmentActivity;
import gwy.winlesson.app.jobstore.adapter.JobStoreJobListAdapter;
import gwy.winlesson.app.jobstore.adapter.JobStoreTabListAdapter;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.JobFilterChoiseBean;
import gwy.winlesson.app.jobstore.bus.JobJumpBean;
import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.winlesson.RequestManager;

import java.util.Map;

public class JobStoreListFragment extends BaseTabListFragment<JobStoreBaseBean, JobStoreBaseBean.JobStoreBaseData.DepartmentData> {
    /**
     * Built in loadTabListData; onFilterChoise refreshes it after changing a filter.
     */
    private JobStoreTabListAdapter tabListAdapter;
    private JobStoreJobListAdapter jobListAdapter;
    /**
     * Filter ids sent with each request; province_id goes with skip_type 1 and area_id with any
     * other skip_type.
     */
    private String province_id="0";
    private String area_id="";
    private String education_id="0";
    private String politics_id="0";
    private String experience_id="0";
    /**
     * Has to be set before onCreate, which picks the endpoint from it.
     */
    private int skip_type = 1;
    private String url;
    /**
     * Set only on the skip_type 1 tab, the only case where loadTabListData calls it.
     */
    private JobStoreFragment fragment;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    /**
     * 设置所属的父fragment
     *
     * @param fragment
     */
    public void setJobFragment(JobStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (skip_type == 1) {
            url = "https://api.jobbank.example/api/jobbank/v6/nation/department_list";
        } else {
            url = "https://api.jobbank.example/api/jobbank/v6/province/department_list";
        }
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // The adapter gets the tab's skip_type as well as the load-more callback.
        jobListAdapter = new JobStoreJobListAdapter(getContext(), BaseRecyclerAdapter.MODE.HAS_MORE, onLoadMoreCallBack);
        jobListAdapter.setSkip_type(skip_type);
        return jobListAdapter;
    }

    @Override
    public Map<String, String> getMap(boolean isFritsLoad, boolean isFresh) {
        Map<String, String> commonParamsMap = RequestManager.getBaseParamsMap();
        RequestManager.setParamsUser_Id(commonParamsMap);
        commonParamsMap.put("pageNum", getPageNum(isFritsLoad, isFresh));
        commonParamsMap.put("pageSize", String.valueOf(getPageSize()));
        return commonParamsMap;
    }

    @Override
    public void getFirstData(JobStoreBaseBean data) {
        // Stops any running spinner, whether this came from the first load or a refresh.
        if (!getActivity().isFinishing() && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (data.result.departments.size() > 0) {
            dataList = data.result.departments;
            loadListData();
            // Example: 8 departments against a page size of 20 switch the footer to NO_MORE right
            // away.
            if (data.result.departments.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showNoneDataTipView(true);
        }
    }

    @Override
    public void loadTabListData() {
        //跳转
        if(skip_type == 1 && tData.result.skip_type == 2){
            fragment.toCityFragment();
        }
        // Seeds each filter id from the server's current selection, matched by param_key; other
        // keys are ignored and a missing or empty list leaves the defaults.
        if (tData.result.filters != null && tData.result.filters.size() > 0) {
            for (int i = 0; i < tData.result.filters.size(); i++) {
                if(tData.result.filters.get(i).param_key.equals("province_id")){
                    this.province_id = String.valueOf(tData.result.filters.get(i).filter_data.id);

                }else if(tData.result.filters.get(i).param_key.equals("education_id")){
                    this.education_id = String.valueOf(tData.result.filters.get(i).filter_data.id);

                }else if(tData.result.filters.get(i).param_key.equals("politics_id")){
                    this.politics_id = String.valueOf(tData.result.filters.get(i).filter_data.id);

                }else if(tData.result.filters.get(i).param_key.equals("experience_id")){
                    this.experience_id = String.valueOf(tData.result.filters.get(i).filter_data.id);

                }else if(tData.result.filters.get(i).param_key.equals("area_id")){
                    this.area_id = String.valueOf(tData.result.filters.get(i).filter_data.id);

                }
            }

            // A new tab adapter is made on each call, shown as a four-column grid.
            tabListAdapter = new JobStoreTabListAdapter(getContext(), getActivity());
            tabListAdapter.setData(tData.result.filters);
            tabListAdapter.setSkip_type(skip_type);
            tabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            tabRecyclerView.setAdapter(tabListAdapter);
        }
    }

    @Override
    public void getMoreData(JobStoreBaseBean data) {
        // Non-empty pages are appended; a page shorter than 20 or an empty one ends paging.
        if (data.result.departments.size() > 0) {
            dataList.addAll(data.result.departments);
            loadListData();
            if (data.result.departments.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showLoadComplete();
        }
    }


    @Override
    public void requestDataFromNet(final boolean isFritsLoad, final boolean isFresh) {
        super.requestDataFromNet(isFritsLoad, isFresh);
        // The base method only stops the spinner and does not block the call, so the guard is
        // repeated here.
        if (!canLoadmore && !isFritsLoad) {
            return;
        }

        // A refresh started by a filter change has no pull, so the spinner is turned on here; a
        // pull already shows it.
        if (!isFritsLoad && isFresh &&
                !getActivity().isFinishing() && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        InitApiManager.getTimeStamp(BaseApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                //真正请求数据
                Map<String, String> map = getMap(isFritsLoad, isFresh);
                // init is 1 only for the first load of the tab.
                if (isFritsLoad) {
                    map.put("init", "1");
                } else {
                    map.put("init", "0");
                }
                // Nation tabs filter by province_id, other tabs by area_id.
                if (skip_type == 1) {
                    map.put("province_id", province_id);
                } else {
                    map.put("area_id", area_id);

                }
                map.put("education_id", education_id);
                map.put("politics_id", politics_id);
                map.put("experience_id", experience_id);
                map.put("_t_", time);
                getHttpHelper()
                        .dataMode(DataMode.DATA_FROM_NET)
                        .clazz(JobStoreBaseBean.class)
                        .url(url)
                        .method(HttpMethod.GET)
                        .params(map)
                        .callback(getRequestCallBack(isFritsLoad, isFresh))
                        .build()
                        .execute();
            }
        }, "https://api.jobbank.example/initial", getMap(isFritsLoad, isFresh));
    }

    /**
     * 筛查条件
     *
     * @param bean
     */
    @Subscribe
    public void onFilterChoise(JobFilterChoiseBean bean) {
        // Both tabs get every event; the skip_type check keeps only those meant for this tab, and
        // its views must exist first.
        if (bean == null
                || this.getActivity().isFinishing()
                || rootView == null
                || recyclerView == null
                || bean.getSkip_type() != skip_type) {
            return;
        } else {
            if (bean.getParam_key().equals("province_id")) {
                province_id = String.valueOf(bean.getChoiseData().id);

            } else if (bean.getParam_key().equals("education_id")) {
                education_id = String.valueOf(bean.getChoiseData().id);

            } else if (bean.getParam_key().equals("politics_id")) {
                politics_id = String.valueOf(bean.getChoiseData().id);

            } else if (bean.getParam_key().equals("experience_id")) {
                experience_id = String.valueOf(bean.getChoiseData().id);

            } else if (bean.getParam_key().equals("area_id")) {
                // area_id takes the id as is, while the other filters convert it with
                // String.valueOf.
                area_id = bean.getChoiseData().id;
            }
            // The matching filter tab takes the chosen value so its label updates. The list then
            // reloads from page 1 as a refresh, with paging open again as after a pull.
            for (int i = 0; i < tData.result.filters.size(); i++) {
                // Tabs are matched by their id, not by param_key; only the first match changes.
                if (tData.result.filters.get(i).id == bean.getId()) {
                    tData.result.filters.get(i).filter_data = bean.getChoiseData();
                    tabListAdapter.notifyDataSetChanged();
                    break;
                }
            }
            mAdapter.refreshLoadMoreStatus(HasMoreStatus.HAS_MORE);
            requestDataFromNet(false, true);
        }
    }

    /**
     * 跳转到详情
     *
     * @param data
     */
    @Subscribe
    public void onJobJump(JobJumpBean data) {
        // Same guard as onFilterChoise: ignored unless the event is for this tab and its views
        // exist.
        if (data == null
                || this.getActivity().isFinishing()
                || rootView == null
                || recyclerView == null
                || data.getSkip_type() != skip_type) {
            return;
        } else {
            Intent intent = new Intent(BaseApplication.getContext(), BaseListFragmentActivity.class);
            intent.putExtra("title", data.getDepartmentData().department_name);
            intent.putExtra("skip_type", skip_type);
            intent.putExtra("department_id", data.getDepartmentData().department_id);
            if(skip_type == 1){
                intent.putExtra("province_id", province_id);
            }else{
                // Non-nation tabs pass area_id under the province_id key.
                intent.putExtra("province_id", area_id);
            }
            intent.putExtra("education_id", education_id);
            intent.putExtra("politics_id", politics_id);
            intent.putExtra("experience_id", experience_id);
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }

}
