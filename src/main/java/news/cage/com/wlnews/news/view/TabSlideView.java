/*
 * Shows a horizontally scrolling row of text tabs, one per string in the data list, kept in step
 * with a ViewPager. setData rebuilds the navigator from the list. bindViewPager links the
 * indicator to the pager through the library helper and also adds a page-change listener that
 * forwards scroll, selection and state events to this view. Tapping a tab jumps the bound pager to
 * that index without animation, or does nothing if no pager was bound.
 */
package news.cage.com.wlnews.news.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import news.cage.com.utillib.ScreenUtils;
import news.cage.com.wlnews.R;

/**
 * 指示器
 */
public class TabSlideView extends MagicIndicator {

    private ViewPager mPager;
    /**
     * setData stores the caller's list reference, so the adapter reads that same list whenever it
     * asks for the count or a title.
     */
    private List<String> mDatas = new ArrayList<>();
    public TabSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSlideView(Context context) {
        this(context, null);
    }

    public void setData(List<String> datas) {
        mDatas = datas;
        // Each call builds a fresh navigator, so calling setData again replaces all the tabs.
        initViews();
    }

    public void bindViewPager(ViewPager pager) {
        if (pager != null) {
            mPager = pager;
            // A null pager is ignored and any previously bound pager stays in place.
            ViewPagerHelper.bind(this, mPager);
            initPagerScroll();
        }
    }


    private void initPagerScroll() {
        // A new listener is added on every bind, so binding the same pager twice forwards each
        // event twice.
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
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextStyle(Typeface.DEFAULT_BOLD);
                // Each title is wrapped in a badge container. The text is drawn light grey, and
                // the darker clip colour is drawn over it as the pager scrolls onto that tab.
                clipPagerTitleView.setText(mDatas.get(index));
                clipPagerTitleView.setBackgroundResource(R.drawable.im_ripple_bg_list);
                clipPagerTitleView.setTextSize(ScreenUtils.dp2px(getContext(),16));
                clipPagerTitleView.setTextColor(Color.parseColor("#cccccc"));
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mPager!=null){
                            mPager.setCurrentItem(index,false);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no separate indicator, so only the title colours show which
                // tab is selected.
                return null;
            }
        });
        setNavigator(commonNavigator);
    }
}
