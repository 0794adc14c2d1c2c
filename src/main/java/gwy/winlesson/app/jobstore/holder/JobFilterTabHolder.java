/*
 * Binds one filter option to a tab label, like the location-filter tab. Here the highlighted state
 * (show_light of 1) swaps both the background drawable and the text colour. A tap posts a
 * JobFilterChoiseBean that also carries leftPos, so CommonBus subscribers receive the option, its
 * adapter position and the param_key, id, leftPos and skip_type given through the setters.
 */
package gwy.winlesson.app.jobstore.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.bus.JobFilterChoiseBean;

public class JobFilterTabHolder extends BaseViewHolder<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData> {

    private TextView title;
    private int skip_type;
    private String param_key;
    private int id;
    private int leftPos;

    public void setLeftPos(int leftPos) {
        this.leftPos = leftPos;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    public JobFilterTabHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        title.setText(tData.name);

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // highlighted look of the option it showed before.
        if (tData.show_light == 1) {
            title.setBackgroundResource(R.drawable.bak_rectangle_corner_2_orange_ffbc42);
            title.setTextColor(Color.parseColor("#ffffff"));
        } else {
            title.setBackgroundResource(R.drawable.bak_job_filter);
            title.setTextColor(Color.parseColor("#767676"));
        }

        // The fields are read at tap time, so the setters may still be called after binding.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JobFilterChoiseBean bean = new JobFilterChoiseBean();
                bean.setChoiseData(tData);
                bean.setPos(position);
                bean.setParam_key(param_key);
                bean.setId(id);
                bean.setLeftPos(leftPos);
                bean.setSkip_type(skip_type);
                CommonBus.getInstance().post(bean);
            }
        });
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(R.id.tv_jobFilter_tab);
    }
}
