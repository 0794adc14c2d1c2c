/*
 * Reads a cached string by passing the key and the default straight to SpUtils.getString.
 */
package news.cage.com.wlnews.utils;

import android.content.Context;

import gwy.winlesson.lib.utils.SpUtils;

/**
 * 本地缓存（SharedPreferences）读取，与 SpUtils 读同一份存储
 */
public class CacheUtils {

    public static String getString(Context context, String key, String defValue) {
        return SpUtils.getString(context, key, defValue);
    }
}
