/*
 * Supplies the filter tab rows, one per JobStoreFilter, each as a JobStoreTabHolder built from
 * list_item_job_store_tab and given the Activity passed at construction plus the current
 * skip_type.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.holder.JobStoreTabHolder;
import gwy.winlesson.app.jobstore.utils.CommonUtil;

public class JobStoreTabListAdapter extends BaseRecyclerAdapter<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter> {
    /**
     * Held for the adapter's lifetime and handed to every holder, separate from the Context given
     * to the base adapter.
     */
    private Activity activity;
    private int skip_type;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public JobStoreTabListAdapter(Context mContext, Activity activity) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        // skip_type is read only here, so set it before rows are created.
        JobStoreTabHolder jobStoreTabHolder= new JobStoreTabHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_store_tab), activity);
        jobStoreTabHolder.setSkip_type(skip_type);
        return jobStoreTabHolder;
    }

}
