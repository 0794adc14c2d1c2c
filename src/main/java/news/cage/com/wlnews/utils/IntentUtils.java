/*
 * Opens WebActivity from the application context for a url, passing the url, a share flag, an
 * optional id, and a title that falls back to a fixed caption when empty. When the url is empty a
 * toast is shown instead and nothing is opened.
 */
package news.cage.com.wlnews.utils;

import android.content.Intent;
import android.text.TextUtils;

import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.activity.WebActivity;

public class IntentUtils {
    /**
     * 跳转h5页面，带分享的
     *
     * @param url
     * @param title
     * @param shareState
     */
    public static void h5ToWeb(String url, String title, String id, boolean shareState){
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(MyApplication.getContext(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("shareState", shareState);
            // The id extra is added even when it is null or empty.
            intent.putExtra("id", id);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "示例课堂");
            }
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(intent);
        } else {
            CustomToast.showToast(MyApplication.getContext(), "地址信息有误，请检查！");
        }
    }

    /**
     * 跳转h5页面，带分享的
      * @param url
     * @param title
     * @param shareState
     */
    public static void h5ToWeb(String url, String title, boolean shareState){
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(MyApplication.getContext(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("shareState", shareState);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "示例课堂");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(intent);
        } else {
            CustomToast.showToast(MyApplication.getContext(), "地址信息有误，请检查！");
        }
    }

}
