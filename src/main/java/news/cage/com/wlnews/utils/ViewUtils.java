/*
 * Holds static view helpers. Both titleTrans overloads end in setStatusBarColor, which colours the
 * status bar and, on Android M and later, asks for dark status icons. The helpers also look up
 * view ids by name and give a RecyclerView a grid layout.
 */
package news.cage.com.wlnews.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 控件工具：状态栏着色、按名字取id、列表初始化
 */
public class ViewUtils {

    /**
     * 状态栏透明，露出窗口背景，图标用深色
     */
    public static void titleTrans(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * 状态栏染成标题栏的颜色
     *
     * @param colorRes 颜色资源id
     */
    public static void titleTrans(Activity activity, int colorRes) {
        setStatusBarColor(activity, activity.getResources().getColor(colorRes));
    }

    /**
     * Both public overloads come here, so dark icons are requested for every colour, including
     * transparent.
     */
    private static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status flag would override the colour set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the system bar backgrounds itself, or setStatusBarColor has no
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // The light-bar flag is ORed into the existing flags, so other system UI flags stay
            // set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 按名字取本应用的控件id，例如 "rl_radioSubject_answer1"，没有时返回0
     */
    public static int getResource(Context context, String name) {
        // Looks only in this app's package and only among resources of type "id".
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * 列表设为spanCount列的网格
     */
    public static void recyclerViewInit(Context context, RecyclerView recyclerView, int spanCount) {
        // The grid has spanCount columns and a new manager is set on every call.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
