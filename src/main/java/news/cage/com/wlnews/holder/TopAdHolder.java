/*
 * Shows a banner ad inside a list row. initView finds the MyBannerAdView, setAdId stores the ad
 * unit id, and refreshView passes that id to init with a standard banner size.
 */
package news.cage.com.wlnews.holder;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.view.MyBannerAdView;

public class TopAdHolder extends BaseViewHolder<DiscoveryData>{
    private MyBannerAdView wl_ad_view;
    private String adId;
    public TopAdHolder(View itemView) {
        super(itemView);
    }
    public void setAdId(String adId){this.adId = adId;}
    @Override
    public void refreshView() {
        // With an empty or null id, no ad view is built or loaded; wl_ad_view is set only in
        // initView, so that must run first.
        if(!TextUtils.isEmpty(adId)){
            wl_ad_view.init(AdSize.BANNER,adId);
        }
    }

    @Override
    public void initView(View itemView) {
        this.wl_ad_view = itemView.findViewById(R.id.wl_ad_view);
    }
}
