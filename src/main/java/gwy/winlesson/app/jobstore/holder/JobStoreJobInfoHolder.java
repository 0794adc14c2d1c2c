/*
 * Binds one job entry of a department's job list to a row showing job name, enrolment figure,
 * creation time and major, with a badge for entries flagged new. A tap opens the "/app/web" route
 * through ARouter with a fixed page address, the job name as title, the job id and sharing
 * enabled.
 */
package gwy.winlesson.app.jobstore.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseViewHolder;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.bean.JobStoreDetailBean;
import news.cage.com.wlnews.utils.ImageUtils;

public class JobStoreJobInfoHolder extends BaseViewHolder<JobStoreDetailBean.JobStoreBaseData.JobDetail> {

    private RelativeLayout layout;
    private TextView title;
    private TextView jobName;
    private TextView jobNum;
    private TextView time;
    private SimpleDraweeView image;

    public JobStoreJobInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        jobName.setText(tData.job_name);
        jobNum.setText(tData.enrolment_num);
        // created_at is shown as supplied, with no date formatting.
        time.setText(tData.created_at);

        // The badge is shown and loaded only for new entries; a recycled row that showed a new
        // entry hides it again.
        image.setVisibility(tData.is_new == 1 ? View.VISIBLE : View.GONE);
        if (tData.is_new == 1) {
            // Leading spaces leave room for the "new" badge shown over the title start
            title.setText("        " + tData.major);
            // The badge is loaded with a corner radius argument of 0, and only in this branch, so
            // rows not flagged new trigger no image load.
            ImageUtils.commonImgLoadWithCorner(tData.image_url, image, 0);
        } else {
            title.setText(tData.major);
        }

        // The job_id extra carries a key=value pair, not the bare id: a job_id of 42 is sent as
        // "job_id=42".
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://h5.jobs.example/jobinfoapp/index.html";
                ARouter.getInstance().build("/app/web")
                        .withString("url", url)
                        .withString("title", tData.job_name)
                        .withString("job_id", "job_id=" + tData.job_id)
                        .withBoolean("shareState", true)
                        .navigation();
            }
        });
    }

    @Override
    public void initView(View view) {
        layout = view.findViewById(R.id.rl_jobStoreDetail_layout);
        title = view.findViewById(R.id.tv_jobStoreDetail_title);
        jobName = view.findViewById(R.id.tv_jobStoreDetail_jobName);
        jobNum = view.findViewById(R.id.tv_jobStoreDetail_jobNum);
        time = view.findViewById(R.id.tv_jobStoreDetail_time);
        image = view.findViewById(R.id.iv_jobStoreDetail_new);
    }
}
