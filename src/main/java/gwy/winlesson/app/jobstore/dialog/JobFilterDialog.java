/*
 * Shows a single-choice filter as a drop-down popup with a title and a grid of options from
 * data.datas. The grid has 3 columns when data.id is 1 and 4 otherwise. The popup listens on
 * CommonBus only while shown. A JobFilterChoiseBean whose skip_type equals this popup's moves the
 * highlight to the chosen option and closes the popup.
 */
package gwy.winlesson.app.jobstore.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.adapter.JobFilterTabListAdapter;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.bus.JobFilterChoiseBean;
import gwy.winlesson.app.jobstore.view.ItemDecoration;

public class JobFilterDialog extends PopupWindow {
    /**
     * Filter model. onFilterChoise sets show_light on its datas, 1 for the chosen option and 0 for
     * the rest, before the adapter redraws.
     */
    private JobStoreBaseBean.JobStoreBaseData.JobStoreFilter data;
    private JobFilterTabListAdapter adapter;
    private RecyclerView tabList;
    private View rootView;
    private Activity activity;
    private TextView title;
    /**
     * Handed to the adapter and compared with each event's skip_type, so only events with the same
     * value change this popup.
     */
    private int skip_type;

    public JobFilterDialog(Activity activity, JobStoreBaseBean.JobStoreBaseData.JobStoreFilter data, int skip_type) {
        super(activity);
        this.skip_type = skip_type;
        this.activity = activity;
        // With null data nothing is inflated, getContentView stays null, and showAsDropDown never
        // registers the popup on the bus.
        if (data != null) {
            this.data = data;
            initView();
            initPop();
            initData();
        } else {
            dismiss();
        }
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.pop_job_filter, null);
        title = rootView.findViewById(R.id.tv_jobFilter_title);
        tabList = rootView.findViewById(R.id.rv_jobFilter_list);
        rootView.findViewById(R.id.view_jobFilter_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPop() {

        //设置弹出窗体的View
        setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体外部可点击

        this.setOutsideTouchable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.my_popwindow);
        // 设置弹出窗体的背景（透明）
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    private void initData() {
        adapter = new JobFilterTabListAdapter(activity);
        adapter.setData(data.datas);
        adapter.setParam_key(data.param_key);
        adapter.setId(data.id);
        adapter.setSkip_type(skip_type);
        title.setText(data.title);
        // Each item decoration gets the same span count as its grid.
        if (data.id == 1) {
            tabList.setLayoutManager(new GridLayoutManager(activity, 3));
            tabList.addItemDecoration(new ItemDecoration(15, 3));
        } else {
            tabList.setLayoutManager(new GridLayoutManager(activity, 4));
            tabList.addItemDecoration(new ItemDecoration(7, 4));
        }
        tabList.setAdapter(adapter);
    }

    /**
     * The popup is on the bus only while shown: showAsDropDown registers it, and this unregisters
     * it, so a closed or never shown popup is not kept by the process-wide bus.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            CommonBus.getInstance().unregister(this);
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Registers only when showing from the hidden state with views present, so repeated calls
        // while showing do not register again.
        if (!isShowing() && getContentView() != null) {
            CommonBus.getInstance().register(this);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Subscribe
    public void onFilterChoise(JobFilterChoiseBean bean) {
        if (bean != null) {
            if (!activity.isFinishing()) {
                if (isShowing()) {
                    if (adapter != null) {
                        // Events carrying another skip_type are ignored and leave this popup open
                        // and unchanged.
                        if(bean.getSkip_type()==skip_type){
                            for (int i = 0; i < data.datas.size(); i++) {
                                // Clears every option and lights only the event's position; for
                                // example, pos 1 of 4 gives 0,1,0,0.
                                if (bean.getPos() == i) {
                                    data.datas.get(i).show_light = 1;
                                } else {
                                    data.datas.get(i).show_light = 0;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Closing after a choice also takes the popup off the bus.
                            dismiss();
                        }

                    }
                }
            }
        }
    }
}
