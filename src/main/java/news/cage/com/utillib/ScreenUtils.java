/*
 * Turns dp into pixels using the display density.
 */
package news.cage.com.utillib;

import android.content.Context;

/**
 * 屏幕尺寸换算工具
 */
public class ScreenUtils {

    /**
     * dp转px，四舍五入，例如密度2时8dp得16px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the value; for example, 3dp at density 1.5 gives 4.5
        // + 0.5, which is 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
