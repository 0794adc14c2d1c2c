/* Stand-in for MagicIndicator's IPagerTitleView: a title view in a CommonNavigator (a View). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface has onSelected, onDeselected, onEnter, onLeave instead.
 */
public interface IPagerTitleView {

    /**
     * Shows the part of the title from {@code from} to {@code to} (fractions of its width, 0 to 1)
     * as selected: 0..1 for the selected title, an empty range for the others, and during a scroll
     * the part the moving selection covers.
     */
    void onSelectedRange(float from, float to);
}
