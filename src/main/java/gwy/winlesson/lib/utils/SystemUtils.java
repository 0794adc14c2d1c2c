/*
 * Reads the app's own package information from the PackageManager.
 */
package gwy.winlesson.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统信息工具
 */
public class SystemUtils {

    /**
     * 应用版本名（清单里的versionName），取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
