/*
 * Gives the app's code one place for layout inflation, screen width and version name. Each method
 * forwards to the utillib CommonUtil or to SystemUtils.
 */
package news.cage.com.wlnews.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import news.cage.com.wlnews.MyApplication;

/**
 * 应用内通用工具，布局填充和屏幕宽度交给 utillib 的 CommonUtil
 */
public class CommonUtil {

    /**
     * 用应用的Context填充布局
     */
    public static View inflateView(int layoutId) {
        // Inflates with the Context from MyApplication.getContext(), so callers that have no
        // Context of their own can still inflate.
        return inflateView(MyApplication.getContext(), layoutId);
    }

    public static View inflateView(Context context, int layoutId) {
        return news.cage.com.utillib.CommonUtil.inflateView(context, layoutId);
    }

    /**
     * Passes the parent on, unlike the Context overloads.
     */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return news.cage.com.utillib.CommonUtil.inflateView(parent, layoutId);
    }

    public static int getScreenWidth(Context context) {
        return news.cage.com.utillib.CommonUtil.getScreenWidth(context);
    }

    /**
     * The version name comes through SystemUtils, not utillib.
     */
    public static String getVersionName(Context context) {
        return SystemUtils.getVersionName(context);
    }
}
