/* Stand-in for MagicIndicator's IPagerIndicator: the indicator a CommonNavigator draws under its titles (a View). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /**
     * The pager is {@code offset} (0 to 1) of the way from the page whose title is {@code from} to
     * the next one, whose title is {@code to}; {@code position} is the first page's index.
     */
    void onPageScrolled(int position, View from, View to, float offset);
}
