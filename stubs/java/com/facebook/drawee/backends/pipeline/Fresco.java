/*
 * Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco: the entry to the controller
 * builder and to the image pipeline (Glide's caches, reached through the application context kept
 * from the first SimpleDraweeView).
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static Context context;

    public static void keepContext(Context viewContext) {
        if (context == null) {
            context = viewContext.getApplicationContext();
        }
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        // A new pipeline on every call, unlike Fresco's single shared one.
        return new ImagePipeline(context);
    }
}
