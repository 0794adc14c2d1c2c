/*
 * Binds one department entry of the job list to a card row. Counts, creation time and department
 * name are copied into the views, and an image badge is shown and loaded only for entries flagged
 * new. The spacer above the card is resized by row position. A tap posts a JobJumpBean on
 * CommonBus with the entry and the skip_type from setSkip_type, so navigation is left to whatever
 * subscribes.
 */
package gwy.winlesson.app.jobstore.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;
import gwy.winlesson.app.jobstore.bus.CommonBus;
import gwy.winlesson.app.jobstore.bus.JobJumpBean;
import news.cage.com.wlnews.utils.ImageUtils;
import gwy.winlesson.lib.base.BaseApplication;
import gwy.winlesson.lib.utils.ScreenUtils;

public class JobStoreDetailHolder extends BaseViewHolder<JobStoreBaseBean.JobStoreBaseData.DepartmentData> {

    private RelativeLayout layout;
    private TextView title;
    private TextView testNum;
    private TextView reportNum;
    private TextView jobNum;
    private TextView time;
    private SimpleDraweeView image;
    private TextView reportText;
    private int skip_type;
    private View space;

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public JobStoreDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        testNum.setText(String.valueOf(tData.enrolment_num));
        // A count of zero or less hides the label and empties the number, so a recycled row does
        // not keep the previous entry's application count; for example 0 hides it while 3 shows
        // "3".
        if (tData.application_num > 0) {
            reportText.setVisibility(View.VISIBLE);
            reportNum.setText(String.valueOf(tData.application_num));
        } else {
            reportText.setVisibility(View.GONE);
            reportNum.setText("");
        }
        jobNum.setText(String.valueOf(tData.job_count));
        time.setText(tData.created_at);

        // Only the value 1 counts as new; any other value hides the badge and uses the plain name.
        if (tData.is_new == 1) {
            image.setVisibility(View.VISIBLE);
            // Leading spaces leave room for the "new" badge shown over the title start
            title.setText("        " + tData.department_name);
            ImageUtils.commonImgLoadWithCorner(tData.image_url, image, 0);
        } else {
            image.setVisibility(View.GONE);
            title.setText(tData.department_name);
        }

        // skip_type is read when tapped, so a later setSkip_type call still applies.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobJumpBean jobJumpBean = new JobJumpBean();
                jobJumpBean.setDepartmentData(tData);
                jobJumpBean.setSkip_type(skip_type);
                CommonBus.getInstance().post(jobJumpBean);
            }
        });

        RelativeLayout.LayoutParams layoutParams;
        // The first row gets a 10dp spacer and every other row 8dp, converted to pixels with the
        // application context. A fresh LayoutParams is set on each bind, so a recycled row
        // switches height when its position changes.
        if (position == 0) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(BaseApplication.getContext(), 10));
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(BaseApplication.getContext(), 8));
        }
        space.setLayoutParams(layoutParams);
    }

    @Override
    public void initView(View view) {
        layout = view.findViewById(R.id.rl_jobStoreDetail_layout);
        title = view.findViewById(R.id.tv_jobStoreDetail_title);
        testNum = view.findViewById(R.id.tv_jobStoreDetail_testNum);
        reportNum = view.findViewById(R.id.tv_jobStoreDetail_reportNum);
        jobNum = view.findViewById(R.id.tv_jobStoreDetail_jobNum);
        time = view.findViewById(R.id.tv_jobStoreDetail_time);
        image = view.findViewById(R.id.iv_jobStoreDetai_image);
        reportText = view.findViewById(R.id.tv_jobStoreDetail_reportText);
        space = view.findViewById(R.id.view_jobStoreDetail_line);
    }
}
