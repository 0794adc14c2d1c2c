/*
 * Shows a two-pane location filter as a drop-down popup: a list of provinces on the left and a
 * two-column grid of the chosen province's areas on the right, both filled from data.datas.
 * Selections arrive as CommonBus events. A province event moves the province highlight and swaps
 * the right-hand areas. An area event highlights that area inside province choisePos and closes
 * the popup. The popup is on the bus only between showAsDropDown and dismiss, so events reach it
 * only while it is visible.
 */
package gwy.winlesson.app.jobstore.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.adapter.JobCityFilterTabListAdapter;
import gwy.winlesson.app.jobstore.adapter.JobCityRightFilterTabListAdapter;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.bus.JobCityFilterChoiseBean;
import gwy.winlesson.app.jobstore.bus.JobFilterChoiseBean;

public class JobCityFilterDialog extends PopupWindow {

    /**
     * Filter model. The handlers set show_light on its province and area items, 1 for the chosen
     * item and 0 for the rest, then call notifyDataSetChanged so the adapters redraw.
     */
    private JobStoreBaseBean.JobStoreBaseData.JobStoreFilter data;
    private JobCityFilterTabListAdapter cityAdapter;
    private JobCityRightFilterTabListAdapter adapter;
    private RecyclerView cityList;
    private RecyclerView tabList;
    private View rootView;
    /**
     * Index in data.datas of the province whose areas fill the right grid. It starts at 0, is set
     * from filter_data.province_id in initData and from province events that carry areas, and
     * limits which province's areas an area event can highlight.
     */
    private int choisePos = 0;
    private Activity activity;
    /**
     * Passed on to both adapters; it is not compared with incoming events here.
     */
    private int skip_type;

    public JobCityFilterDialog(Activity activity, JobStoreBaseBean.JobStoreBaseData.JobStoreFilter data, int skip_type) {
        super(activity);
        this.skip_type = skip_type;
        this.activity = activity;
        // With null data nothing is inflated, so getContentView stays null and showAsDropDown
        // never registers this popup on the bus.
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
        rootView = mInflater.inflate(R.layout.pop_job_city_filter, null);
        tabList = rootView.findViewById(R.id.rv_jobFilter_list);
        cityList = rootView.findViewById(R.id.rv_jobFilter_cityList);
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
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable with a background drawable, the popup takes key input and closes on the back
        // key or an outside touch; the shadow view's listener in initView handles taps on the
        // shaded area.
        this.setTouchable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.my_popwindow);
        // 设置弹出窗体的背景（透明）
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    private void initData() {
        adapter = new JobCityRightFilterTabListAdapter(activity);
        // Preselects the province whose id equals filter_data.province_id. If none matches, the
        // right grid gets no data and choisePos stays 0.
        for (int i = 0; i < data.datas.size(); i++) {
            if (data.datas.get(i).id.equals(data.filter_data.province_id)) {
                adapter.setData(data.datas.get(i).areas);
                choisePos = i;
                break;
            }
        }
        adapter.setParam_key(data.param_key);
        adapter.setId(data.id);
        adapter.setSkip_type(skip_type);
        // Right pane: areas in two columns; the left pane below lists all provinces in one column.
        tabList.setLayoutManager(new GridLayoutManager(activity, 2));
        tabList.setAdapter(adapter);

        cityAdapter = new JobCityFilterTabListAdapter(activity);
        cityAdapter.setData(data.datas);
        cityAdapter.setParam_key(data.param_key);
        cityAdapter.setId(data.id);
        cityAdapter.setSkip_type(skip_type);

        cityList.setLayoutManager(new LinearLayoutManager(activity));
        cityList.setAdapter(cityAdapter);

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

    @Subscribe
    public void onProvinceChoise(JobCityFilterChoiseBean bean) {
        if (bean != null) {
            if (!activity.isFinishing()) {
                if (isShowing()) {
                    if (adapter != null) {
                        // Every province is reset and only the event's position is set, so at most
                        // one is lit; for example, pos 2 of 5 gives 0,0,1,0,0.
                        for (int i = 0; i < data.datas.size(); i++) {
                            if (bean.getPos() == i) {
                                data.datas.get(i).show_light = 1;
                            } else {
                                data.datas.get(i).show_light = 0;
                            }
                        }
                        cityAdapter.notifyDataSetChanged();

                        // A province with null or empty areas keeps the previous province's areas
                        // on the right, and choisePos keeps pointing at that province.
                        if (data.datas.get(bean.getPos()).areas != null && data.datas.get(bean.getPos()).areas.size() > 0) {
                            choisePos = bean.getPos();
                            adapter.setData(data.datas.get(bean.getPos()).areas);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onAreaChoise(JobFilterChoiseBean bean) {
        if (bean != null) {
            if (!activity.isFinishing()) {
                if (isShowing()) {
                    if (adapter != null) {
                        // Area positions index into the choisePos province's areas. That province
                        // gets 1 at bean.getPos() and 0 elsewhere, and all areas of other
                        // provinces are reset to 0, so a choice in one province clears an earlier
                        // one in another. Provinces with null areas are skipped.
                        for (int i = 0; i < data.datas.size(); i++) {
                            if (data.datas.get(i).areas == null) {
                                continue;
                            }
                            for (int j = 0; j < data.datas.get(i).areas.size(); j++) {
                                if (i == choisePos) {
                                    if (bean.getPos() == j) {
                                        data.datas.get(i).areas.get(j).show_light = 1;
                                    } else {
                                        data.datas.get(i).areas.get(j).show_light = 0;
                                    }
                                } else {
                                    data.datas.get(i).areas.get(j).show_light = 0;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Choosing an area ends the selection, so the popup closes, which also
                        // takes it off the bus.
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Registers only when showing from the hidden state with views present, so a repeated call
        // while showing does not register twice.
        if (!isShowing() && getContentView() != null) {
            CommonBus.getInstance().register(this);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        // Scrolls the left list to the selected province each time the popup is shown.
        if(cityList!=null&&cityAdapter!=null){
            cityList.scrollToPosition(choisePos);
        }
    }
}
