/*
 * Lists departments, each DepartmentData item shown by a JobStoreDetailHolder from
 * list_item_job_store_detail, with the mode and load-more callback handed to the base adapter.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.holder.JobStoreDetailHolder;
import gwy.winlesson.app.jobstore.utils.CommonUtil;

public class JobStoreJobListAdapter extends BaseRecyclerAdapter<JobStoreBaseBean.JobStoreBaseData.DepartmentData> {
    private int skip_type;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public JobStoreJobListAdapter(Context mContext, MODE mode, OnLoadMoreCallBack callback) {
        super(mContext, mode, callback);
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        // skip_type is copied into each holder when it is created, so setSkip_type must be called
        // before the list builds rows; viewType is ignored and every row uses the same layout.
        JobStoreDetailHolder jobStoreDetailHolder= new JobStoreDetailHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_store_detail));
        jobStoreDetailHolder.setSkip_type(skip_type);
        return jobStoreDetailHolder;
    }
}
