/*
 * Binds one filter category to a tab and owns the popup listing its options. setData builds a
 * JobCityFilterDialog when the first option carries areas, otherwise a JobFilterDialog, and makes
 * its dismissal restore the tab's normal colour and arrow. A tap opens that popup and highlights
 * the tab. setSkip_type must be called before setData, because the dialog receives the value when
 * it is built.
 */
package gwy.winlesson.app.jobstore.holder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.dialog.JobCityFilterDialog;
import gwy.winlesson.app.jobstore.dialog.JobFilterDialog;

public class JobStoreTabHolder extends BaseViewHolder<JobStoreBaseBean.JobStoreBaseData.JobStoreFilter> {

    private RelativeLayout layout;
    private TextView title;
    private ImageView arrow;
    private Activity activity;
    private JobFilterDialog dialog;
    private JobCityFilterDialog cityDialog;
    private int skip_type;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public JobStoreTabHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    @Override
    public void refreshView() {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters carrying areas use the city dialog
                if (tData.datas.get(0).areas != null && tData.datas.get(0).areas.size() > 0) {
                    showDialog(v, cityDialog);
                } else {
                    showDialog(v, dialog);
                }
                title.setTextColor(Color.parseColor("#ffbc42"));
                arrow.setImageResource(R.mipmap.icon_down_list_up);
            }
        });

        // An id of "0" in filter_data shows the category title; any other id shows the chosen
        // option's name instead.
        if (tData.filter_data.id.equals("0")) {
            title.setText(tData.title);
        } else {
            title.setText(tData.filter_data.name);
        }
    }

    @Override
    public void setData(JobStoreBaseBean.JobStoreBaseData.JobStoreFilter jobStoreFilter, int position) {
        // Everything below reads tData, so it depends on super.setData having stored the new item
        // first.
        super.setData(jobStoreFilter, position);

        // Each setData builds a new popup, so rebinding replaces the one held in the field.
        if (tData.datas.get(0).areas != null && tData.datas.get(0).areas.size() > 0) {
            cityDialog = new JobCityFilterDialog(activity, tData, skip_type);
            cityDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    if (title != null) {
                        title.setTextColor(Color.parseColor("#333333"));
                    }

                    if (arrow != null) {
                        arrow.setImageResource(R.mipmap.icon_down_list);
                    }
                }
            });
        } else {
            dialog = new JobFilterDialog(activity, tData, skip_type);
            dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    if (title != null) {
                        title.setTextColor(Color.parseColor("#333333"));
                    }

                    if (arrow != null) {
                        arrow.setImageResource(R.mipmap.icon_down_list);
                    }
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        layout = view.findViewById(R.id.rl_jobStoreTab_layout);
        title = view.findViewById(R.id.tv_jobStoreTab_title);
        arrow = view.findViewById(R.id.iv_jobStoreTab_arrow);
    }

    private void showDialog(View v, PopupWindow dialog) {
        // Does nothing when the activity or popup is missing or the popup is already open, so
        // repeated taps do not show it twice.
        if (activity != null && dialog != null && !dialog.isShowing()) {
            // The four-argument showAsDropDown exists from API 19. Older versions place the popup
            // at the window's top-left rather than under the tab.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialog.showAsDropDown(v, 0, 0, Gravity.NO_GRAVITY);
            } else {
                dialog.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
