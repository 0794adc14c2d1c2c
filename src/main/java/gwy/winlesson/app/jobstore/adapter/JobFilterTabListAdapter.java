/*
 * Supplies generic filter tab rows, building each JobFilterTabHolder from list_item_job_filter_tab
 * and giving it the adapter's param_key, id and skip_type. It shares the holder class with the
 * right-hand city adapter but uses a different layout and passes no leftPos.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.holder.JobFilterTabHolder;
import gwy.winlesson.app.jobstore.utils.CommonUtil;

public class JobFilterTabListAdapter extends BaseRecyclerAdapter<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData> {
    private String param_key;
    private int id;
    private int skip_type;

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public JobFilterTabListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        // The fields are read at holder creation only, so set them before the list builds rows;
        // holders built earlier keep their old values.
        JobFilterTabHolder jobFilterTabHolder= new JobFilterTabHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_filter_tab));
        jobFilterTabHolder.setParam_key(param_key);
        jobFilterTabHolder.setId(id);
        jobFilterTabHolder.setSkip_type(skip_type);
        return jobFilterTabHolder;
    }
}
