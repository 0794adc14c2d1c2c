/*
 * Base activity that inflates a fixed frame of title bar, top area, ViewPager and bottom area, and
 * lets subclasses fill it through hook methods. onCreate binds the views and then runs initWidget.
 * initWidget wires the back button, sets the title from getTitleText, and calls initTitleLayout,
 * initTopLayout, initFragment and initBottomLayout in that order. Fragments reach the pager
 * through loadPager, which appends to a shared list and reattaches the adapter.
 */
package gwy.winlesson.app.jobstore.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseFragment;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The listener role is used only to finish on the back button; a subclass overriding onClick
 * should call super to keep that behaviour.
 */
public abstract class BaseListActivity extends AppCompatActivity implements View.OnClickListener{
    public RelativeLayout titleLayout;       //标题界面
    private RelativeLayout rootLayout;      //根布局
    private RelativeLayout titleBack;       //标题返回按钮

    private ViewPager basePager;            //基类Pager
    private BaseFragmentPagerAdapter basePagerAdapter;   //Pager适配器
    public TextView titleTextNew;           //标题文字
    /**
     * Grows with each loadPager call and is never cleared, so pages accumulate for the activity's
     * lifetime.
     */
    private ArrayList<BaseFragment> commonListFragments = new ArrayList<>();
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list_job);
        // initView must run first, because initWidget dereferences titleBack and titleTextNew.
        initView();
        initWidget();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        rootLayout = findViewById(R.id.rv_baseList_rootLayout);
        titleLayout = findViewById(R.id.rl_baseList_title);
        titleBack = findViewById(R.id.rl_baseList_back);
        titleTextNew = findViewById(R.id.tv_baseList_newTitle);
        topLayout = findViewById(R.id.rl_baseList_topLayout);
        basePager = findViewById(R.id.vp_baseList_pager);
        bottomLayout = findViewById(R.id.rl_baseList_bottomLayout);
    }

    /**
     * 加载控件的点击和数据
     */
    public void initWidget() {
        titleBack.setOnClickListener(this);

        titleTextNew.setText(getTitleText());

        initTitleLayout();
        initTopLayout();
        // The adapter is created before initFragment because a subclass's initFragment calls
        // loadPager, which uses it; reversing the order gives a NullPointerException.
        basePagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        initFragment();
        initBottomLayout();
    }


    /**
     * 加载Fragment到Pager
     */
    public void loadPager(BaseFragment baseFragment) {
        commonListFragments.add(baseFragment);
        // Setting the adapter again after each append makes the pager pick up the new count; two
        // loadPager calls leave a pager of two pages.
        basePagerAdapter.setListData(commonListFragments);
        basePager.setAdapter(basePagerAdapter);
    }

    /**
     * Read once, in initWidget, and shown as returned.
     */
    public abstract String getTitleText();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_baseList_back) {
            finish();
        }
    }

    /**
     * The four init hooks are empty by default and run in initWidget after the title has been set.
     */
    public void initTitleLayout() {

    }

    public void initTopLayout() {

    }

    public void initFragment() {

    }

    public void initBottomLayout() {

    }

    /**
     * 设置界面所有颜色
     *
     * @param color 颜色
     */
    public void setLayoutColor(int color) {
        // color is a color resource id, not an ARGB value, because it is resolved through
        // getResources().getColor; before initView has run the call does nothing.
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(color));
            rootLayout.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color 颜色
     */
    public void setTitleLayoutColor(int color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
