/*
 * Converts between window brightness fractions (0 to 1) and a 0 to 255 scale, falling back to the
 * system setting when the window has no override.
 */
package news.cage.com.utillib;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 亮度工具：亮度取值 0 到 255，只改当前窗口，不改系统设置
 */
public class BrightnessUtils {

    private static final int MAX_BRIGHTNESS = 255;

    public static int getMaxScreenBrightness() {
        return MAX_BRIGHTNESS;
    }

    /**
     * 当前亮度：窗口设置过亮度时取窗口的，否则取系统亮度
     */
    public static int getScreenBrightness(Activity activity) {
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means the window has no brightness of its own; for example, 0.5 gives
        // 127.
        if (windowBrightness >= 0) {
            return (int) (windowBrightness * MAX_BRIGHTNESS);
        }
        // If the system setting cannot be read, 127 is returned.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS / 2);
    }

    /**
     * 设置当前窗口亮度，超出 0 到 255 的值取边界
     */
    public static void setCurWindowBrightness(Activity activity, int brightness) {
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > MAX_BRIGHTNESS) {
            brightness = MAX_BRIGHTNESS;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // For example, 300 is clamped to 255 and gives 1.0, while -5 gives 0.0.
        lp.screenBrightness = brightness / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
    }
}
