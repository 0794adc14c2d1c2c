/*
 * Fragment that lists the jobs of one department, filtered by the ids that setParams stores and
 * paged by getPageNum and getPageSize. setParams has to run before the first request, since it
 * also picks the endpoint. Each request first fetches a time stamp through InitApiManager. Only
 * then does it send a GET with the base parameters, the filter ids and the time stamp, handing the
 * response to the callback from getRequestCallBack. The first page replaces dataList, later pages
 * are appended, and a page shorter than the page size ends paging.
 */
package gwy.winlesson.app.jobstore.fragment;

import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.utils.InitApiManager;

import gwy.winlesson.app.jobstore.adapter.JobStoreJobDetailListAdapter;
import gwy.winlesson.app.jobstore.bean.JobStoreDetailBean;
import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.winlesson.RequestManager;

import java.util.Map;

public class JobDetailListFragment extends BaseListFragment<JobStoreDetailBean, JobStoreDetailBean.JobStoreBaseData.JobDetail> {


    /**
     * Has no default, so it stays null until setParams runs.
     */
    private String department_id;
    private String province_id="0";
    private String education_id="0";
    private String politics_id="0";
    private String experience_id="0";
    private int skip_type;
    private String url;

    /**
     * 设置传递参数
     *
     * @param department_id
     * @param province_id
     * @param education_id
     * @param politics_id
     * @param experience_id
     */
    public void setParams(String department_id, String province_id, String education_id, String politics_id,
                          String experience_id, int skip_type) {
        this.department_id = department_id;
        this.province_id = province_id;
        this.education_id = education_id;
        this.politics_id = politics_id;
        this.experience_id = experience_id;
        this.skip_type = skip_type;
        // skip_type 1 picks the nation endpoint; any other value picks the province one.
        if (skip_type == 1) {
            url = "https://api.jobbank.example/api/jobbank/v6/nation/job_list/by_department";
        } else {
            url = "https://api.jobbank.example/api/jobbank/v6/province/job_list/by_department";
        }
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return new JobStoreJobDetailListAdapter(getContext(),
                BaseRecyclerAdapter.MODE.HAS_MORE, onLoadMoreCallBack);
    }

    @Override
    public Map<String, String> getMap(boolean isFritsLoad, boolean isFresh) {
        // Base parameters plus the user id, then the page number and size for this kind of
        // request.
        Map<String, String> commonParamsMap = RequestManager.getBaseParamsMap();
        RequestManager.setParamsUser_Id(commonParamsMap);
        commonParamsMap.put("pageNum", getPageNum(isFritsLoad, isFresh));
        commonParamsMap.put("pageSize", String.valueOf(getPageSize()));
        return commonParamsMap;
    }

    @Override
    public void getFirstData(JobStoreDetailBean data) {
        // job_list is read without null checks, so the response must carry a result with a list.
        if (data.result.job_list.size() > 0) {
            dataList = data.result.job_list;
            // A short first page, say 12 rows against 20, means there is nothing more to page.
            if (data.result.job_list.size() < getPageSize()) {
                showLoadComplete();
            }
            loadListData();
        } else {
            showNoneDataTipView(true);
        }
    }


    @Override
    public void getMoreData(JobStoreDetailBean data) {
        if (data.result.job_list.size() > 0) {
            dataList.addAll(data.result.job_list);
            loadListData();
            if (data.result.job_list.size() < getPageSize()) {
                showLoadComplete();
            }
        } else {
            showLoadComplete();
        }
    }


    @Override
    public void requestDataFromNet(final boolean isFritsLoad, final boolean isFresh) {
        super.requestDataFromNet(isFritsLoad, isFresh);
        // Unless it is a first load, a request is dropped while canLoadmore is false.
        if (!canLoadmore && !isFritsLoad) {
            return;
        }

        // getMap runs twice: once here for the time stamp call's parameters and again inside the
        // callback for the real request.
        InitApiManager.getTimeStamp(BaseApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                //真正请求数据
                Map<String, String> map = getMap(isFritsLoad, isFresh);
                map.put("department_id", department_id);
                // Both branches send province_id, so skip_type changes only the endpoint.
                if (skip_type == 1) {
                    map.put("province_id", province_id);
                } else {
                    map.put("province_id", province_id);
                }
                map.put("education_id", education_id);
                map.put("politics_id", politics_id);
                map.put("experience_id", experience_id);
                map.put("_t_", time);

                getHttpHelper()
                        .dataMode(DataMode.DATA_FROM_NET)
                        .clazz(JobStoreDetailBean.class)
                        .url(url)
                        .method(HttpMethod.GET)
                        .params(map)
                        .callback(getRequestCallBack(isFritsLoad, isFresh))
                        .build()
                        .execute();
            }
        }, "https://api.jobbank.example/initial", getMap(isFritsLoad, isFresh));
    }
}
