/*
 * Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView: an ImageView that loads the image
 * at a uri with Glide 3.7.0, showing the hierarchy's placeholder until then and its failure image
 * after a failure, scaled and rounded as the hierarchy says.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;

public class SimpleDraweeView extends ImageView {
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy();
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // No Fresco.initialize is needed here; this only keeps the application context for the
        // image pipeline, while Fresco's SimpleDraweeView throws when Fresco was not initialized.
        Fresco.keepContext(context);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller != null && controller.getImageRequest() != null) {
            load(controller.getImageRequest().getSourceUri(), controller.getImageRequest().getResizeOptions());
        }
    }

    public void setImageURI(Uri uri) {
        load(uri, null);
    }

    private void load(Uri uri, ResizeOptions resize) {
        Context context = getContext().getApplicationContext();
        boolean crop = hierarchy.getActualImageScaleType() == ScalingUtils.ScaleType.CENTER_CROP;
        setScaleType(crop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        BitmapTransformation scale = crop ? new CenterCrop(context) : new FitCenter(context);
        DrawableRequestBuilder<Uri> request = Glide.with(context).load(uri)
                .placeholder(hierarchy.getPlaceholderImage())
                .error(hierarchy.getFailureImage());
        if (resize != null) {
            // Glide fits or crops the image to this size and may enlarge a smaller one; Fresco's
            // ResizeOptions only lets the decoder shrink an image, never enlarge it.
            request = request.override(resize.width, resize.height);
        }
        RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding != null) {
            request = request.bitmapTransform(scale, new Rounding(context, rounding));
        } else {
            request = request.bitmapTransform(scale);
        }
        request.into(this);
    }

    /** Rounds the corners of the loaded image, or cuts it to a circle. */
    private static class Rounding extends BitmapTransformation {
        private final RoundingParams params;

        Rounding(Context context, RoundingParams params) {
            super(context);
            this.params = params;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            if (params.getRoundAsCircle()) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
            } else {
                canvas.drawRoundRect(0, 0, width, height, params.getCornersRadius(), params.getCornersRadius(), paint);
            }
            return result;
        }

        @Override
        public String getId() {
            return "SimpleDraweeView.Rounding:" + params.getRoundAsCircle() + ":" + params.getCornersRadius();
        }
    }
}
