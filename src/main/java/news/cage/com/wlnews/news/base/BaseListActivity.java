/*
 * Hosts a titled screen whose middle area is a ViewPager of fragments, with top and bottom areas
 * left for subclasses to fill. onCreate applies ViewUtils.titleTrans with a default color,
 * inflates the layout, binds the views and then runs initWidget. initWidget sets the title from
 * getTitleText and calls the initTopLayout, initFragment and initBottomLayout hooks in that order.
 * The pager adapter is built before initFragment runs, so a subclass adds pages by calling
 * loadPager from that hook or later.
 */
package news.cage.com.wlnews.news.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseFragment;

import java.util.ArrayList;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.utils.ViewUtils;

/**
 * 资讯常用列表基础类
 */

public abstract class BaseListActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rootLayout, titleLayout, titleBack;
    /**
     * Public so subclasses can put their own views into these areas from initTopLayout and
     * initBottomLayout.
     */
    public RelativeLayout topLayout, bottomLayout;
    public TextView titleTextNew;

    /**
     * Holds the pages in the order loadPager received them, and the adapter is handed this whole
     * list on each add.
     */
    private ArrayList<BaseFragment> commonListFragments = new ArrayList<>();

    private ViewPager basePager;

    private BaseFragmentPagerAdapter basePagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied with a default color before any subclass can change it through setLayoutColor or
        // setTitleLayoutColor.
        ViewUtils.titleTrans(this, R.color.white_f9f9f9);

        setContentView(R.layout.activity_base_list);

        initView();
        initWidget();
    }

    private void initView() {
        rootLayout = findViewById(R.id.rv_baseList_rootLayout);
        titleLayout = findViewById(R.id.rl_baseList_title);
        titleBack = findViewById(R.id.rl_baseList_back);
        titleTextNew = findViewById(R.id.tv_baseList_newTitle);

        topLayout = findViewById(R.id.rl_baseList_topLayout);
        basePager = findViewById(R.id.vp_baseList_pager);
        bottomLayout = findViewById(R.id.rl_baseList_bottomLayout);
    }

    public void initWidget() {
        titleBack.setOnClickListener(this);

        titleTextNew.setText(getTitleText());

        initTopLayout();

        // The adapter must exist before initFragment runs, because loadPager uses it; calling
        // loadPager any earlier would reach a null adapter.
        basePagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        initFragment();

        initBottomLayout();
    }

    /**
     * Each call appends one page and sets the adapter on the pager again, so two calls leave two
     * pages in the order they were added.
     */
    public void loadPager(BaseFragment fragment) {
        commonListFragments.add(fragment);
        basePagerAdapter.setListData(commonListFragments);
        basePager.setAdapter(basePagerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back area is handled here; any other click routed to this listener is
            // ignored.
            case R.id.rl_baseList_back:
                finish();
                break;
        }
    }

    public void initTopLayout() {

    }

    public void initFragment() {

    }

    public void initBottomLayout() {

    }

    /**
     * The color argument is a color resource id, not an ARGB value, because it is resolved through
     * getResources().getColor. Before initView has run, titleLayout is null and the call does
     * nothing. Unlike setTitleLayoutColor, this method also recolors the root layout.
     */
    public void setLayoutColor(int color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(color));
            rootLayout.setBackgroundColor(getResources().getColor(color));

            ViewUtils.titleTrans(this, color);
        }
    }

    public void setTitleLayoutColor(int color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(color));

            ViewUtils.titleTrans(this, color);
        }
    }

    public abstract String getTitleText();
}
