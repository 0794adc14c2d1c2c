/*
 * Stores one ETag string per URL in a private SharedPreferences file named by ETAG_CACHE. Each of
 * the three synchronized static methods opens that file on first use from the Context it is given.
 * The opened instance is kept in sEtagCache and reused by all later calls.
 */
package com.lorratix.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class EtagCache
{

    private static final String ETAG_CACHE = "ETAG_CACHE";

    public static SharedPreferences sEtagCache;

    public static synchronized String getEtag(String url, Context ctx)
    {
        if (TextUtils.isEmpty(url) || ctx == null)
            return "";
        if (sEtagCache == null)
        {
            sEtagCache = ctx.getSharedPreferences(ETAG_CACHE,
                    Context.MODE_PRIVATE);
        }
        return sEtagCache.getString(url, "");
    }

    public static synchronized void setEtag(String url, String etag,
            Context ctx)
    {
        // An empty URL, an empty ETag or a null Context is ignored silently, so setEtag never
        // stores a blank entry.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(etag) || ctx == null)
            return;
        if (sEtagCache == null)
        {
            sEtagCache = ctx.getSharedPreferences(ETAG_CACHE,
                    Context.MODE_PRIVATE);
        }

        // commit() writes synchronously, so the value is on disk when setEtag returns.
        sEtagCache.edit().putString(url, etag).commit();
    }
    
    public static synchronized void clear(Context ctx) {
        if (sEtagCache == null)
        {
            sEtagCache = ctx.getSharedPreferences(ETAG_CACHE,
                    Context.MODE_PRIVATE);
        }
        sEtagCache.edit().clear().commit();
    }
}
