/*
 * Configures an embedded web view. JavaScript, DOM storage and zoom are on, the cache is cleared
 * at start, and several named JavaScript bridges are registered. After each page finishes, a
 * chrome client is installed to capture titles, scripts are injected to make images open a
 * full-screen viewer and to read the description meta tag, and the optional load-finished callback
 * fires. Links with non-web schemes are handed to other apps or to the store, and downloads go to
 * an external viewer.
 */
package news.cage.com.wlnews.news.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.activity.ImgActivity;
import news.cage.com.wlnews.utils.CacheUtils;

public class WLWebView extends WebView {
    /*
    有些网页是不需要点击事件，所以加个开关，就是是否需要张开等功能
     */
    private static final String IMAGE_CLICK = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";
    /**
     * Set by the chrome client, which is installed only after the first onPageFinished, so titles
     * received before then are not stored.
     */
    private String webTitle;//网页标题
    private String webDesc;//网页描述
    /**
     * The injected script reads the first meta tag named description, or an empty string when
     * there is none, and passes it to onTitleCallback, which stores it in webDesc.
     */
    private static final String GET_TITLE = "javascript:(function(){var meta = document.getElementsByName(\"description\")[0]; var desc = meta ? meta.content : \"\";  window.titleCallback.onTitleCallback(desc);})()";
    public WLWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public WLWebView(Context context) {
        this(context, null);
    }

    private LoadFinishCallback callback;

    public void setLoadFinishCallback(LoadFinishCallback callback) {
        this.callback = callback;
    }

    public WLWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    //点击图片大图浏览功能
    private boolean imgClick = true;

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        removeJavascriptInterface("searchBoxJavaBridge_");
        getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);
        }
        setDownloadListener(new WebViewDownloadListener());
        getSettings().setSupportMultipleWindows(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        getSettings().setAppCacheEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setSupportZoom(true); // 支持缩放
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportMultipleWindows(true);
        clearCache(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Each bridge object becomes a page global of the given name, e.g.
        // window.imagelistner.openImage(src) reaches ImageClickInterface. These names must match
        // what the injected scripts and the pages call.
        addJavascriptInterface(new WebPayInterface(), "apppay");

        addJavascriptInterface(new ImageClickInterface(), "imagelistner");
        addJavascriptInterface(new WebLessonInterface(), "jumptocoursedetail");
        addJavascriptInterface(new WebVoucherInterface(), "usevoucher");
        addJavascriptInterface(new WebUserIdInterface(), "getappuserid");
        //接收网页描述的回调
        addJavascriptInterface(new WebTitleCallback(), "titleCallback");

        addJavascriptInterface(new WebShareInterface(), "appshareurl");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // needLoad is true, so a non-web URL that cannot be parsed or has no app to handle
                // it is still reported as handled and is never loaded in the view.
                return shouldOverrideUrlLoadingByAppInternal(view, url, true);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                setChromeClient();
                //如果需要点击图片放大查看的话
                if (imgClick) {
                    // After each finish the image handlers are injected first when enabled, then
                    // the description read, then the owner's callback runs. webDesc is set later
                    // through the bridge, so it may still hold the previous page's value inside
                    // onLoadFinish.
                    webView.loadUrl(IMAGE_CLICK);
                }
                webView.loadUrl(GET_TITLE);
                if (callback != null) {
                    callback.onLoadFinish(url);
                }
            }
        });
    }

    private String share_content;

    private class WebShareInterface {
        @JavascriptInterface
        public void shareUrlWithTitleAndDescription(final String content, final String url) {
            if (!TextUtils.isEmpty(content)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }
    }

    /**
     * Matches http, https, ftp, file, inline, data, about and javascript URLs, plus anything with
     * a colon before an @. Matching is case-insensitive.
     */
    private static final Pattern ACCEPTED_URI_SCHEME = Pattern.compile(
            "(?i)" + "((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))"
                    + "(.*)");


    /**
     * 页面加载完成之前拦截url，判断是否是本地应用
     *
     * @param view
     * @param url
     * @param needLoad 无法交给本地应用处理时的返回值
     * @return
     */
    private boolean shouldOverrideUrlLoadingByAppInternal(WebView view, String url, boolean needLoad) {
        // Web-scheme URLs return false, so the view loads them itself. Other URLs are parsed with
        // Intent.parseUri and started outside the view.
        boolean override = false;
        if (!isAcceptedScheme(url)) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return needLoad;
            }
            // Clearing the component and selector leaves the action, data and categories, so the
            // launch goes through normal intent matching instead of a named activity.
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // resolveActivity returns null when no installed app matches. The store page for the
            // intent's package is then tried, e.g. package p opens details?id=p.
            if (MyApplication.getContext().getPackageManager().resolveActivity(intent, 0) == null) {
                if (tryHandleByMarket(intent) || needLoad) {
                    override = true;
                }
            } else {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                    override = true;
                } catch (ActivityNotFoundException e) {
                    // 导航到本地应用出错
                    override = needLoad;
                }
            }
        }
        return override;
    }


    /**
     * 根据 Intent 启动 market
     *
     * @param intent
     * @return
     */
    private boolean tryHandleByMarket(Intent intent) {
        // Only an intent with an explicit package can be sent to the store. With no package this
        // returns false, and the caller falls back to needLoad.
        String packagename = intent.getPackage();
        if (packagename != null) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packagename));
            try {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(marketIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    private boolean isAcceptedScheme(String url) {
        // A null url throws here.
        url = url.toLowerCase();
        Matcher acceptedUrlSchemeMatcher = ACCEPTED_URI_SCHEME.matcher(url);
        return acceptedUrlSchemeMatcher.matches();
    }


    public String getWebTitle() {
        return webTitle;
    }

    public String getWebDesc() {
        return webDesc;
    }


    public interface LoadFinishCallback {
        void onLoadFinish(String url);
    }

    private class WebTitleCallback {
        @JavascriptInterface
        public void onTitleCallback(String desc) {
            // Runs on the bridge thread, not the main thread. It receives an empty string when the
            // page has no description meta tag.
            webDesc = desc;
        }
    }

    private class ImageClickInterface {
        @JavascriptInterface
        public void openImage(String img) {
            // Only absolute http or https sources open the viewer. FLAG_ACTIVITY_NEW_TASK is
            // needed because the start uses the application context rather than an activity.
            if (!TextUtils.isEmpty(img) && (img.startsWith("http://") || img.startsWith("https://"))) {
                Intent intent = new Intent(MyApplication.getContext(), ImgActivity.class);
                intent.putExtra("imgUrl", img);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        }
    }


    private class WebLessonInterface {//点击某一节课
        @JavascriptInterface
        public void jumpToCourseDetailControllerWithCourseId(String courseId) {


        }
    }

    private class WebVoucherInterface {//给与代金券
        @JavascriptInterface
        public void receiveVoucher(String voucherId) {
            if (!TextUtils.isEmpty(voucherId)) {

            }
        }
    }

    //应用自己网页的域名（资讯文章页、职位页），只有这些网页能取得用户id
    private static final List<String> USER_ID_HOSTS = Arrays.asList("api.newsportal.example", "h5.jobs.example");

    private class WebUserIdInterface {//用户id
        @JavascriptInterface
        public void getUserID() {
            final String userId = CacheUtils.getString(MyApplication.getContext(), "User_Id", "");
            if (!TextUtils.isEmpty(userId)) {
                //网页的方法在JS线程调用，回传要在主线程，且只回给应用自己的网页
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The host is checked on the main thread when the reply is sent, so a page
                        // that navigated away in the meantime gets nothing. A null URL becomes the
                        // text "null", which has no host, so nothing is sent.
                        if (USER_ID_HOSTS.contains(Uri.parse(String.valueOf(getUrl())).getHost())) {
                            loadUrl("javascript:postUserIdStr('" + userId + "')");
                        }
                    }
                });
            }
        }
    }

    private class WebPayInterface {//支付
        @JavascriptInterface
        public void createOrderWithCourseId(String curseId) {

        }
    }

    private class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            startBroaser(url);
        }

        /*
        启动浏览器下载
         */
        private void startBroaser(String url) {
            // Hands the download URL to whichever app handles ACTION_VIEW for it. If none exists,
            // the download is dropped.
            Uri path = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                MyApplication.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有能打开该链接的应用
            }
        }
    }

    private void setChromeClient() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webTitle = title;
            }
        });
    }

    /**
     * Read in onPageFinished, so a change applies from the next page load. Handlers already
     * injected stay on the current page.
     */
    public void setImgClick(boolean imgClick) {
        this.imgClick = imgClick;
    }

}
