/* Stand-in for MagicIndicator's CommonNavigatorAdapter: the titles and the indicator a CommonNavigator shows. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * There is no notifyDataSetChanged here, unlike MagicIndicator's adapter; titles change only when
 * the navigator is built again.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: no indicator is drawn. */
    public abstract IPagerIndicator getIndicator(Context context);
}
