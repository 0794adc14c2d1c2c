/*
 * Supplies rows for the right-hand city filter list, inflating list_item_job_city_right_filter_tab
 * into a JobFilterTabHolder and passing it param_key, id, skip_type and leftPos. These values are
 * copied only when a holder is built, so the setters must be called before the list creates rows.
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

public class JobCityRightFilterTabListAdapter extends BaseRecyclerAdapter<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData> {
    private String param_key;
    private int id;
    private int skip_type;

    public void setLeftPos(int leftPos) {
        this.leftPos = leftPos;
    }

    /**
     * Starts at 0, so holders built before setLeftPos is called receive position 0.
     */
    private int leftPos = 0;

    public JobCityRightFilterTabListAdapter(Context mContext) {
        super(mContext);
    }

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        JobFilterTabHolder jobFilterTabHolder= new JobFilterTabHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_city_right_filter_tab));
        jobFilterTabHolder.setParam_key(param_key);
        jobFilterTabHolder.setId(id);
        jobFilterTabHolder.setSkip_type(skip_type);
        // Only this adapter passes leftPos to the holder; JobFilterChoiseBean carries a field of
        // the same name.
        jobFilterTabHolder.setLeftPos(leftPos);

        return jobFilterTabHolder;
    }
}
