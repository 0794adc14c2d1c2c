/*
 * Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipeline: clears Glide's caches (the
 * memory cache on the calling thread, which Glide wants to be the main one; the disk cache on a
 * thread of its own, as Glide wants).
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImagePipeline {
    private final Context context;

    /** With no context no SimpleDraweeView has loaded anything, so there is nothing to clear. */
    public ImagePipeline(Context context) {
        this.context = context;
    }

    public void clearMemoryCaches() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }

    public void clearCaches() {
        if (context != null) {
            clearMemoryCaches();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        }
    }
}
