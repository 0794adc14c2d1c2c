/*
 * Collects string keys for third-party services: ad unit identifiers for Google Mobile Ads
 * placements (top image, banners, launch screen, list cards) and an app ID for Bugly.
 */
package news.cage.com.mysdk.utils;

/**
 * <pre>
 *     desc   : 第三方平台或sdk使用时需要的常量说明
 * </pre>
 */
public class SDKConstants {

    //==================== GOOGLE MOBILE ADS ===============

    public static final String GOOGLE_AD = "GOOGLE_ADMOB_POSITION";
    public static final String AD_KEY    = "YOUR_ADMOB_APP_ID";
    public static final String TOP_AD_ID = "YOUR_TOP_AD_UNIT_ID"; // 顶部小图
    public static final String BANNER_AD = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Holds the same string as TOP_AD_ID, so a lookup by either name gets one ad unit.
     */
    public static final String WBE_BANNER_AD_ID = "YOUR_TOP_AD_UNIT_ID"; // WebView底部BANNER广告id
    public static final String LAUCHER_AD       = "YOUR_LAUNCHER_AD_UNIT_ID"; // 欢迎页大图广告
    public static final String LIST_CARD_AD     = "YOUR_LIST_CARD_AD_UNIT_ID"; // 列表页插入大图广告

    //===================BUGLY KEY ===========================
    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";

}
