/*
 * Feeds CommonType items to the keyword grid, with one NewsKeyWordsHolder created per cell by the
 * base adapter.
 */
package news.cage.com.wlnews.adapter;

import android.app.Activity;

import com.lorratix.baselib.ui.BaseListAndGuidAdapter;
import com.lorratix.baselib.ui.BaseListViewHolder;

import news.cage.com.wlnews.bean.CommonType;
import news.cage.com.wlnews.holder.NewsKeyWordsHolder;

/**
 * 关键词网格的adapter，每格一个NewsKeyWordsHolder
 */
public class KeyWordListAdapter extends BaseListAndGuidAdapter<CommonType> {

    public KeyWordListAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public BaseListViewHolder<CommonType> getHolder(int position) {
        // Position is not used; each call builds a new holder bound to the adapter's activity.
        return new NewsKeyWordsHolder(mActivity);
    }

    @Override
    public CommonType getHolderData(int position) {
        // Gives the holder the item at the same position in the base class's data list.
        return data.get(position);
    }
}
