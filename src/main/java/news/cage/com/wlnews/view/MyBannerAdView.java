/*
 * Wraps a Google Mobile Ads banner in a FrameLayout. The first init call creates the AdView and
 * adds it as a child, and every init call requests a new ad. destroy releases that AdView if one
 * exists.
 */
package news.cage.com.wlnews.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MyBannerAdView extends FrameLayout{
    private AdView adView;
    public MyBannerAdView(@NonNull Context context) {
        this(context,null);
    }

    public MyBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(AdSize adSize, String adId){
        // Ad unit id and size are applied only on the first call; later calls with other values
        // keep the first ones and only reload.
        if(adView==null){
            adView = new AdView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(layoutParams);
            adView.setAdUnitId(adId);
            adView.setAdSize(adSize);
            addView(adView);
        }
        loadNewAd();
    }

    private void loadNewAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        if(adView!=null){
            adView.loadAd(adRequest);
        }
    }
    /**
     * The AdView stays attached and referenced after destroy, so a later init reuses it instead of
     * building a new one.
     */
    public void destroy(){
        if(adView!=null){
            adView.destroy();
        }
    }
}
