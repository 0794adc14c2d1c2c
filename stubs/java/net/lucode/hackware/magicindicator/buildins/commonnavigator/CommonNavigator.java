/*
 * Stand-in for MagicIndicator's CommonNavigator: the adapter's titles in a row (spread evenly in
 * adjust mode, else in a strip that scrolls to keep the selected title at the scroll pivot), with
 * the adapter's indicator drawn behind them; the selected title and the indicator follow the pager.
 * A title's click is left to the listener the app sets on it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();
    private int position;
    private float offset;
    private int scrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** The titles are made when the navigator is set on its MagicIndicator. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Lays out the adapter's titles and indicator; called by MagicIndicator.setNavigator. */
    public void build() {
        removeAllViews();
        titles.clear();
        scrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(Math.min(position, Math.max(count - 1, 0)), 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        show(position, positionOffset);
    }

    public void onPageSelected(int position) {
        // While the pager moves, its scroll events place the selection.
        if (scrollState == SCROLL_STATE_IDLE) {
            show(position, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Titles have their places now: put the indicator and the scroll there.
        show(position, offset);
    }

    private void show(int position, float offset) {
        this.position = position;
        this.offset = offset;
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        int next = Math.min(position + 1, count - 1);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelectedRange(offset, 1);
            } else if (i == next) {
                title.onSelectedRange(0, offset);
            } else {
                title.onSelectedRange(0, 0);
            }
        }
        View from = titles.get(position);
        View to = titles.get(next);
        if (indicator != null) {
            indicator.onPageScrolled(position, from, to, offset);
        }
        if (scrollView != null) {
            float fromCenter = (from.getLeft() + from.getRight()) / 2f;
            float toCenter = (to.getLeft() + to.getRight()) / 2f;
            float center = fromCenter + (toCenter - fromCenter) * offset;
            scrollView.scrollTo((int) (center - getWidth() * scrollPivotX), 0);
        }
    }
}
