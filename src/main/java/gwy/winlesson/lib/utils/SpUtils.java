/*
 * Reads string values from the app's default SharedPreferences file.
 */
package gwy.winlesson.lib.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * SharedPreferences读取，存在应用默认的SharedPreferences文件中
 */
public class SpUtils {

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
