/*
 * Configures a WebView for article pages, enabling JavaScript, DOM storage, zoom, caching and
 * multiple windows and exposing several Java objects to page scripts. Every constructor ends in
 * init, which installs the clients. After each page finishes, the view client injects IMAGE_CLICK
 * when imgClick is set, so image taps reach openImage and open ImgActivity. It then injects
 * GET_TITLE, so the page's meta description reaches onTitleCallback and is kept as webDesc, while
 * the chrome client keeps the page title as webTitle. The LoadFinishCallback is notified last, and
 * links with schemes the view does not load are handed to other apps or the market.
 */
package news.cage.com.wlnews.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.activity.ImgActivity;

public class WLWebView extends WebView {

    public WLWebView(Context context) {
        this(context, null);
    }

    /**
     * Optional; it receives the URL each time a page finishes, after both scripts have been
     * queued.
     */
    private LoadFinishCallback callback;

    public void setLoadFinishCallback(LoadFinishCallback callback) {
        this.callback = callback;
    }

    public WLWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WLWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Runs once per instance from the three-argument constructor, which the other two constructors
     * delegate to.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Removes any object exposed to page scripts under this name.
        removeJavascriptInterface("searchBoxJavaBridge_");
        getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);// 不显示缩放按钮
        }
        /**
         * 设置下载接口
         */
        setDownloadListener(new WebViewDownloadListener());
        //支持多窗口
        getSettings().setSupportMultipleWindows(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置  缓存模式
        //开启应用缓存
        getSettings().setAppCacheEnabled(true);
        getSettings().setBuiltInZoomControls(true);  //support zoom
        /**
         * 是否可以放大缩小
         */
        getSettings().setSupportZoom(true);
        /**
         *   if set to true the webview can open window.open
         */
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportMultipleWindows(true);
        // Clears the cache, including disk files, every time a view is constructed.
        clearCache(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        /**
         * 图片点击js
         */
        addJavascriptInterface(new ImageClickInterface(), "imagelistner");
        /**课程跳转js*/
        addJavascriptInterface(new WebLessonInterface(), "jumptocoursedetail");
        // Scripts reach each object as window.<name>; IMAGE_CLICK calls window.imagelistner and
        // GET_TITLE calls window.titleCallback.
        addJavascriptInterface(new WebUserIdInterface(), "getappuserid");
        //接收网页描述的回调
        addJavascriptInterface(new WebTitleCallback(), "titleCallback");
        setChromeClient();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Always passes true, so non-web links that no app takes are swallowed rather than
                // loaded by the WebView.
                return shouldOverrideUrlLoadingByAppInternal(webView, url, true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The scripts run after every finished page, so click handlers attach only to
                // images present at that moment, and images added later get none.
                if (imgClick)
                    view.loadUrl(IMAGE_CLICK);
                view.loadUrl(GET_TITLE);
                if (callback != null)
                    callback.onLoadFinish(url);
            }
        });
    }

    /**
     * Read in onPageFinished, so a change applies from the next finished page.
     */
    private boolean imgClick = true;

    /**
     * Matches the URLs the WebView loads itself: those starting with http, https, ftp, file,
     * inline, data, about or javascript, plus any text of the form a:b@c.
     */
    private static final Pattern ACCEPTED_URI_SCHEME = Pattern.compile("(?i)("
            + "(?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))" + "(.*)");

    // Non-web schemes are handed to another app, or to the market if none can handle them
    private boolean shouldOverrideUrlLoadingByAppInternal(WebView webView, String url, boolean interceptExternalProtocol) {
        // Accepted URLs fall through to return false so the WebView loads them. Any other URL,
        // such as tel:123, is parsed as an intent URI, and a parse failure returns
        // interceptExternalProtocol.
        if (!isAcceptedScheme(url)) {
            Intent intent = null;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return interceptExternalProtocol;
            }
            // Clearing the component and selector makes the intent resolve by its action and data
            // only, not by any class named in the URI.
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // resolveActivity returns null when no installed app can handle the intent.
            ResolveInfo resolvedActivity = MyApplication.getContext().getPackageManager().resolveActivity(intent, 0);

            if (resolvedActivity == null) {
                // With no handler, a URI naming a package opens its market page. Otherwise a true
                // interceptExternalProtocol returns true, and false falls through to return false.
                if (tryHandleByMarket(intent) || (interceptExternalProtocol)) {
                    return true;
                }
            } else {
                // Some intent can be resolved but have no real action, catch that.
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Invalid intent
                    return (interceptExternalProtocol);
                }
            }
        }
        return false;
    }

    private boolean tryHandleByMarket(Intent intent) {
        String packagename = intent.getPackage();
        if (packagename != null) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + packagename));
            try {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(marketIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                // Invalid market intent
            }
        }
        return false;
    }

    private boolean isAcceptedScheme(String url) {
        url = url.toLowerCase();
        Matcher acceptedUrlSchemeMatcher = ACCEPTED_URI_SCHEME.matcher(url);
        // matches() tests the whole URL; the scheme alternatives must sit at its start, while the
        // a:b@ form may begin anywhere before the @.
        return acceptedUrlSchemeMatcher.matches();
    }

    private String webTitle;
    private String webDesc;
    /**
     * Reads the content of the first element named description. If the page has none, the script
     * throws before the callback, so webDesc keeps its earlier value.
     */
    private static final String GET_TITLE = "javascript:(function(){var desc = document.getElementsByName(\"description\")[0].content;  window.titleCallback.onTitleCallback(desc);})()";
    /**
     * Gives every img present at that moment an onclick that sends its src to
     * window.imagelistner.openImage.
     */
    private static final String IMAGE_CLICK = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";

    /**
     * Last title delivered to onReceivedTitle; it is null until a title arrives.
     */
    public String getWebTitle() {
        return webTitle;
    }

    public String getWebDesc() {
        return webDesc;
    }

    private void setChromeClient() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                webTitle = title;
            }
        });
    }

    /**
     * 下载文件时交给浏览器处理
     */
    private class WebViewDownloadListener implements DownloadListener {
        /**
         * Downloads are not fetched here: the URL goes to any app that can view it, and nothing
         * happens if none can.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimeType, long contentLength) {
            startBroaser(url);
        }

        private void startBroaser(String url) {
            Uri path = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                MyApplication.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open this download
            }
        }
    }

    private class ImageClickInterface {
        @JavascriptInterface
        public void openImage(String img) {
            // Only absolute http or https sources open ImgActivity, and others such as data:
            // images are ignored. NEW_TASK is needed because the start uses the application
            // context.
            if (TextUtils.isEmpty(img))
                return;
            if (img.startsWith("http://") || img.startsWith("https://")) {
                Intent intent = new Intent(MyApplication.getContext(), ImgActivity.class);
                intent.putExtra("imgUrl", img);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        }

    }

    private class WebLessonInterface {
        @JavascriptInterface
        public void jumpToCourseDetailControllerWithCourseId(String courseId) {
        }

    }

    private class WebTitleCallback {
        @JavascriptInterface
        public void onTitleCallback(String desc) {
            // Stores the description sent by GET_TITLE, which getWebDesc returns.
            webDesc = desc;
        }
    }

    private class WebUserIdInterface {
        @JavascriptInterface
        public void getUserID() {
        }

    }


    public interface LoadFinishCallback {
        void onLoadFinish(String url);
    }

    public void setImgClick(boolean imgClick) {
        this.imgClick = imgClick;
    }
}
