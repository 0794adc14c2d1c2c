/*
 * Forwards to the utillib converter; the int dp value is widened to float.
 */
package gwy.winlesson.lib.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static int dp2px(Context context, int dpValue) {
        return news.cage.com.utillib.ScreenUtils.dp2px(context, dpValue);
    }
}
