package news.cage.com.wlnews.utils;

import android.content.Context;

/**
 * 系统信息，版本名与职位库模块共用一处实现
 */
public class SystemUtils {

    /**
     * This delegates to the lib version, so both modules report the same version name.
     */
    public static String getVersionName(Context context) {
        return gwy.winlesson.lib.utils.SystemUtils.getVersionName(context);
    }
}
