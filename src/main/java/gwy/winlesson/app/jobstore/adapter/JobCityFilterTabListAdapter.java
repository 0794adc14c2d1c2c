/*
 * Supplies city filter tab rows for a list, building each row holder from
 * list_item_job_filter_city_tab and passing it the adapter's param_key, id and skip_type.
 */
package gwy.winlesson.app.jobstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.holder.JobCityFilterTabHolder;
import gwy.winlesson.app.jobstore.utils.CommonUtil;

public class JobCityFilterTabListAdapter extends BaseRecyclerAdapter<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData> {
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

    public JobCityFilterTabListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder getItemHolder(int viewType, ViewGroup parent) {
        // The three fields are read only here, when a holder is built, so their setters must run
        // before the list creates holders; a holder built earlier keeps the values it was given.
        JobCityFilterTabHolder jobCityFilterTabHolder= new JobCityFilterTabHolder(CommonUtil.inflateView(parent, R.layout.list_item_job_filter_city_tab));
        jobCityFilterTabHolder.setParam_key(param_key);
        jobCityFilterTabHolder.setId(id);
        jobCityFilterTabHolder.setSkip_type(skip_type);
        return jobCityFilterTabHolder;
    }
}
