/*
 * Binds one option of a location filter to a tab label. refreshView shows the option's name and
 * uses a different background when show_light is 1. On a tap it posts a JobCityFilterChoiseBean on
 * the shared CommonBus carrying the option, its adapter position, and the param_key, id and
 * skip_type given through the setters.
 */
package gwy.winlesson.app.jobstore.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.bus.JobCityFilterChoiseBean;

public class JobCityFilterTabHolder extends BaseViewHolder<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData> {

    private TextView title;
    private int skip_type;
    private int id;
    private String param_key;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    public JobCityFilterTabHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        title.setText(tData.name);

        if (tData.show_light == 1) {
            title.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            title.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The listener reads id, param_key and skip_type when tapped, not when bound, so setter
        // calls made after refreshView still reach the posted bean.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobCityFilterChoiseBean bean = new JobCityFilterChoiseBean();
                bean.setChoiseData(tData);
                bean.setPos(position);
                bean.setParam_key(param_key);
                bean.setId(id);
                bean.setSkip_type(skip_type);
                CommonBus.getInstance().post(bean);
            }
        });
    }

    @Override
    public void initView(View view) {
        // refreshView dereferences title, so this lookup has to have happened before any bind.
        title = view.findViewById(R.id.tv_jobFilter_tab);
    }
}
