/*
 * Inflates the ad list-item layout as the row view for DiscoveryData entries and keeps an ad id
 * handed in from outside through setAdId.
 */
package news.cage.com.wlnews.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseListViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.utils.CommonUtil;

public class ChildAdHolder extends BaseListViewHolder<DiscoveryData> {

    private String adId;

    public ChildAdHolder(Activity mActivity, ViewGroup viewParent) {
        super(mActivity, viewParent);
    }

    public void setAdId(String id) {
        this.adId = id;
    }

    @Override
    public View initView() {
        // The view stays null when the holder was built without a parent view group, so in that
        // case no layout is inflated and null is returned.
        View view = null;
        if (viewParent != null) {
            view = CommonUtil.inflateView(R.layout.item_list_ad);
        }
        return view;
    }

    @Override
    public void refreshView() {
        if (!TextUtils.isEmpty(adId)) {
        }
    }

}
