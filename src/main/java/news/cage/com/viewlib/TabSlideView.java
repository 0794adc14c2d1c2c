/*
 * Scrollable tab strip built on MagicIndicator. setData stores the titles and installs a new
 * CommonNavigator that makes one clickable title per string and a short orange underline.
 * bindViewPager links a ViewPager so that page scrolls and selections move the strip. The two
 * calls may come in either order, because a title click reads mPager only when the click happens.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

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

import news.cage.com.utillib.CommonUtil;

public class TabSlideView extends MagicIndicator {

    /**
     * Null until bindViewPager receives a non-null pager; title clicks do nothing while it is
     * null.
     */
    private ViewPager mPager;

    public TabSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSlideView(Context context) {
        this(context, null);
    }

    /**
     * Replaced wholesale by setData. The adapter reads whichever list is current, and a null list
     * gives zero titles.
     */
    private List<String> mDatas = new ArrayList<>();

    /**
     * Each call builds a new navigator and adapter over the given list and installs it.
     */
    public void setData(List<String> datas) {
        mDatas = datas;
        initViews();
    }

    public void bindViewPager(ViewPager viewPager) {
        // A null pager is ignored, and any earlier binding is kept.
        if(viewPager == null) {
            return;
        }
        this.mPager = viewPager;
        ViewPagerHelper.bind(this, mPager);
        initPagerScroll();
    }

    /**
     * Forwards every pager callback to this indicator's own page methods so the titles and
     * underline follow the pager.
     */
    private void initPagerScroll() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TabSlideView.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                TabSlideView.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                TabSlideView.this.onPageScrollStateChanged(state);
            }
        });
    }

    private void initViews() {
        setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode off, titles keep their own widths and the strip can scroll; 0.65 is the
        // pivot used when scrolling the selected title into view.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip title is wrapped in a BadgePagerTitleView so a badge can be shown over
                // it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDatas.get(index));
                clipPagerTitleView.setTextSize(CommonUtil.dip2px(getContext(), 16));
                // Titles are drawn grey, and the orange clip colour covers the part of the title
                // being selected, matching the underline colour.
                clipPagerTitleView.setTextColor(Color.parseColor("#666666"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ff9e4d"));
                // The click uses the final index captured for this title. Passing false to
                // setCurrentItem switches page without the smooth-scroll animation.
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPager != null) {
                            mPager.setCurrentItem(index, false);
                        }
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY is LinePagerIndicator's fixed-width mode, so the 20 dp line width is
                // used as given.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is 3 dp high and 20 dp wide, and its 1.5 dp corner radius is half the
                // height, so both ends are fully rounded.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // The start end accelerates and the far end decelerates, so during a page scroll
                // the line stretches and then shrinks.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff9e4d"));
                return indicator;
            }
        });
        setNavigator(commonNavigator);
    }
}
