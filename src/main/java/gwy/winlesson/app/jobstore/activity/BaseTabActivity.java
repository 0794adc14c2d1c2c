/*
 * Base activity for a tabbed screen: a MagicIndicator tab strip above a NoScrollViewPager, with
 * the titles and fragments supplied by subclasses. onCreate binds the views, builds the tab
 * navigator from getTitles, and attaches the fragments from getFragments. It then binds indicator
 * and pager so that pager scrolling drives the tab strip. Tapping a tab moves the pager, and a
 * page change moves the indicator. Subclasses can fill the right-hand title button in
 * initTitleButton and choose the pager's scroll state through getPagerScrollState.
 */
package gwy.winlesson.app.jobstore.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import gwy.winlesson.app.jobstore.R;
import gwy.winlesson.app.jobstore.adapter.CommonFragmentPagerAdapter;
import gwy.winlesson.app.jobstore.view.NoScrollViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public abstract class BaseTabActivity extends AppCompatActivity{

    private MagicIndicator mid_commonTab_tab;                       //顶部tab
    public RelativeLayout rl_commonTab_titleButton;                 //title右边的按钮
    public NoScrollViewPager vp_commonTab_frag;                     //tab对应的ViewPager
    private CommonNavigator commonNavigator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab_job);
        // Order matters: initView finds the indicator and pager that initTab and initPager
        // dereference, and bind runs last so it links the navigator and adapter already installed.
        initView();
        initTab();
        initPager();
        ViewPagerHelper.bind(mid_commonTab_tab, vp_commonTab_frag);
    }

    /**
     * 初始化所有控件
     */
    private void initView() {
        mid_commonTab_tab = findViewById(R.id.mid_commonTab_tab);
        rl_commonTab_titleButton = findViewById(R.id.rl_commonTab_titleButton);
        // initTitleButton runs right after these lookups, so an override can already use
        // rl_commonTab_titleButton.
        vp_commonTab_frag = findViewById(R.id.vp_commonTab_frags);
        //设置title右边的按钮
        initTitleButton();
    }

    /**
     * 初始化Tab
     */
    public void initTab() {
        // Adjust mode makes the tabs share the strip's width rather than scroll.
        commonNavigator = new CommonNavigator(this);
        //自适应
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getTitles is called for every count and title request, so it should return the
                // same array, and its length should match the fragment count so that tab index i
                // maps to page i.
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title is wrapped in a badge container, and the container is what the
                // navigator receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(getTitles()[index]);
                // The size passed here is pixels converted from 14dp.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
                // The clip color is used for the part of the text covered by the indicator, so the
                // title turns white over the orange bar.
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vp_commonTab_frag != null) {
                            // index is final, so each listener keeps its own tab position; tapping
                            // tab 2 selects page 2.
                            vp_commonTab_frag.setCurrentItem(index);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 28dp line height with 3dp rounding makes the indicator a rounded bar behind
                // the title rather than a thin underline.
                indicator.setLineHeight(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffbc42"));
                return indicator;
            }
        });
        mid_commonTab_tab.setNavigator(commonNavigator);

    }

    /**
     * 初始化Pager
     */
    public void initPager() {
        // getFragments is called twice here, so it should return the same list both times; when it
        // returns null the pager gets no adapter and no page listener.
        if (getFragments() != null) {
            CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
            vp_commonTab_frag.setAdapter(commonFragmentPagerAdapter);
            // Keeps up to three pages on each side of the current one alive; with four tabs, every
            // page is within three of any other, so no fragment is torn down when switching.
            vp_commonTab_frag.setOffscreenPageLimit(3);
            vp_commonTab_frag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Passes the selected page to the tab strip so the highlighted tab follows
                    // swipes and programmatic changes.
                    mid_commonTab_tab.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Hands the pager the value from getPagerScrollState, which is false unless a subclass
            // overrides it.
            vp_commonTab_frag.setScrollState(getPagerScrollState());

        }
    }

    /**
     * 获取Fragment集合
     *
     * @return 向Pager传入Fragment
     */
    public abstract ArrayList<Fragment> getFragments();

    /**
     * 获取标题
     *
     * @return 返回Tab标题
     */
    public abstract String[] getTitles();

    /**
     * 初始化标题上的按钮
     */
    public void initTitleButton() {


    }


    /**
     * ViewPager能否滑动
     *
     * @return 获取ViewPager的滑动状态
     */
    public boolean getPagerScrollState() {
        // Default used by initPager when a subclass does not override this.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
