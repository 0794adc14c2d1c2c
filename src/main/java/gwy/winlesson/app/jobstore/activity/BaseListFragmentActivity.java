/*
 * Routed activity that shows a single job list page inside the BaseListActivity frame, taking its
 * title and filter ids from intent extras.
 */
package gwy.winlesson.app.jobstore.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import gwy.winlesson.app.jobstore.fragment.JobDetailListFragment;

@Route(path = "/app/baseList")
public class BaseListFragmentActivity extends BaseListActivity implements View.OnClickListener{



    @Override
    public String getTitleText() {
        // Returns null when the intent has no title extra.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //居中标题文字
        if (titleTextNew != null){
            // Runs after super.initWidget has found the title view; the cast requires the title to
            // sit in a RelativeLayout, and CENTER_IN_PARENT centres it across the whole title bar.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) titleTextNew.getLayoutParams();
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleTextNew.setLayoutParams(textParams);
        }
    }

    @Override
    public void initFragment() {
        // Missing extras arrive as null for the string ids and 0 for skip_type, and are passed to
        // the fragment unchanged.
        JobDetailListFragment jobDetailListFragment = new JobDetailListFragment();
        jobDetailListFragment.setParams(
                getIntent().getStringExtra("department_id"),
                getIntent().getStringExtra("province_id"),
                getIntent().getStringExtra("education_id"),
                getIntent().getStringExtra("politics_id"),
                getIntent().getStringExtra("experience_id"),
                getIntent().getIntExtra("skip_type", 0));
        // The only page, so the pager holds exactly one fragment.
        loadPager(jobDetailListFragment);
    }


}
