/*
 * Lists job rows, each JobDetail item shown by a JobStoreJobInfoHolder inflated from
 * list_item_job_store_detail_info.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreDetailBean;
import gwy.winlesson.app.jobstore.holder.JobStoreJobInfoHolder;
import gwy.winlesson.app.jobstore.utils.CommonUtil;

public class JobStoreJobDetailListAdapter extends BaseRecyclerAdapter<JobStoreDetailBean.JobStoreBaseData.JobDetail> {
    /**
     * Mode and load-more callback are passed unchanged to BaseRecyclerAdapter; this class keeps no
     * state, so every holder is built the same way whatever the view type.
     */
    public JobStoreJobDetailListAdapter(Context mContext, MODE mode, OnLoadMoreCallBack callback) {
        super(mContext, mode, callback);
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        return new JobStoreJobInfoHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_store_detail_info));
    }
}
