/*
 * Caches a key string that comes from a native library, which is loaded when the class is
 * initialised. getSecretKey calls the native getKey only while the cached value is empty.
 */
package com.lorratix.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

public class SecretKeyManager {

    private static String key;

    /**
     * 由native库返回秘钥字符串
     */
    public static native String getKey(Context context);

    public synchronized String getSecretKey(Context context) {
        if (TextUtils.isEmpty(key)) {
            key = getKey(context);
        }
        return key;
    }

    static {
        System.loadLibrary("wl_secret_lib");
    }
}
