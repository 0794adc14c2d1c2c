/*
 * Base for screens with a row of tab titles above a pager of child fragments, where subclasses
 * supply the titles and fragments. onCreateView inflates the layout and finds the views. It then
 * builds the MagicIndicator navigator from getTitles and fills the pager from getFragments through
 * the child fragment manager. Last, it binds the indicator to the pager so the indicator follows
 * scrolling. Tapping title i selects page i, so titles and fragments pair up by index.
 */
package gwy.winlesson.app.jobstore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BaseTabFragment extends Fragment {

    private MagicIndicator mid_commonTab_tab;
    private View rootView;
    private CommonNavigator commonNavigator;
    public NoScrollViewPager vp_commonTab_frag;
    public RelativeLayout rl_commonTab_titleButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_common_tab_job, null);
        // initView must run first, because initTab and initPager use the views it finds.
        initView();
        initTab();
        initPager();
        ViewPagerHelper.bind(mid_commonTab_tab, vp_commonTab_frag);
        return rootView;
    }

    private void initView() {
        mid_commonTab_tab = rootView.findViewById(R.id.mid_commonTab_tab);
        rl_commonTab_titleButton = rootView.findViewById(R.id.rl_commonTab_titleButton);
        vp_commonTab_frag = rootView.findViewById(R.id.vp_commonTab_frags);
        // Runs after rl_commonTab_titleButton is found, so an override can fill the title button
        // area; the default does nothing.
        initTitleButton();
    }

    public void initTab() {
        commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getTitles is called again for the count and for each title, so it needs to
                // return the same array every time.
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title is wrapped in a badge container, but no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(getTitles()[index]);
                // The size is given in pixels, converted from 14dp.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
                // The selected title's text is drawn in the clip color, white, where the indicator
                // sits behind it; other titles stay dark grey.
                clipPagerTitleView.setClipColor(Color.parseColor("#ffffff"));

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vp_commonTab_frag != null) {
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
                // A 28dp-high line with 3dp rounded corners fills the space behind the selected
                // title instead of drawing an underline.
                indicator.setLineHeight(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ffbc42"));
                return indicator;
            }
        });
        mid_commonTab_tab.setNavigator(commonNavigator);
    }

    public void initPager() {
        // getFragments is called twice here. When it returns null, no adapter, page listener or
        // scroll state is set.
        if (getFragments() != null) {
            CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), getFragments());
            vp_commonTab_frag.setAdapter(commonFragmentPagerAdapter);
            vp_commonTab_frag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mid_commonTab_tab.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The value comes from getPagerScrollState and is passed to
            // NoScrollViewPager.setScrollState; the default is false.
            vp_commonTab_frag.setScrollState(getPagerScrollState());
        }
    }

    public void initTitleButton() {

    }

    public boolean getPagerScrollState() {
        return false;
    }

    public abstract String[] getTitles();

    public abstract ArrayList<Fragment> getFragments();
}
