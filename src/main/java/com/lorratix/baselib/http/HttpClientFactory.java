/*
 * Lazily builds one OkHttpClient shared by the whole process, with 15-second read and connect
 * timeouts and a 30 MiB disk cache. The first call fixes the cache directory from its context.
 * Later calls return the same client and ignore their context.
 */
package com.lorratix.baselib.http;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import android.content.Context;

import com.lorratix.baselib.utils.SDCardUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    public static OkHttpClient CLIENT;
    private static File cacheFile = null;
    private static Cache cache = null;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, the most the disk cache may hold.
     */
    private static final int CACHE_SIZE = 30 * 1024 *1024;
    private static final int TIME_OUT = 15;

    public static OkHttpClient createClient(Context context) {
        if(CLIENT == null) {
            synchronized (HttpClientFactory.class) {
                if(cacheFile == null) {
                    // getPaths must return at least one entry or get(0) throws; the cache lives in
                    // an http_cache directory under that first path.
                    cacheFile = new File(SDCardUtils.getPaths(context).get(0),"http_cache");
                    cache = new Cache(cacheFile,CACHE_SIZE);
                }
                if (CLIENT == null) {
                    CLIENT = new OkHttpClient.Builder()
                            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                            .cache(cache)
                            .build();
                }
            }
        }
        return CLIENT;

    }
}
