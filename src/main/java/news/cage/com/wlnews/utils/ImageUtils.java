/*
 * Loads images into Fresco drawee views with shared placeholder and failure art and optional
 * rounding, clears the Fresco pipeline caches, and fixes camera photo orientation. The photo path
 * runs amendRotatePhoto, readPictureDegree for the EXIF angle, getCompressPhoto at half
 * resolution, rotateBitmap, then savePhotoToSD, which writes a PNG into a new file named by
 * getPhotoFileName. Bitmaps handed to rotateBitmap and savePhotoToSD are recycled there, so
 * callers must not use them afterwards.
 */
package news.cage.com.wlnews.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorratix.baselib.utils.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import news.cage.com.utillib.ScreenUtils;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;

public class ImageUtils {

    /**
     * With an empty url Fresco is bypassed and the default image is shown center-cropped;
     * otherwise corner is given in dp and converted to pixels before rounding, e.g. 4 dp at
     * density 2 becomes 8 px.
     */
    public static void commonImgLoadWithCorner(String url, SimpleDraweeView imageView, int corner){
        if (!TextUtils.isEmpty(url)) {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setPlaceholderImage(R.mipmap.default_load_big);
            hierarchy.setFailureImage(R.mipmap.default_load_big);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(MyApplication.getContext(), corner));
            hierarchy.setRoundingParams(roundingParams);
            Uri uri = Uri.parse(url);
            imageView.setImageURI(uri);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.default_load_big);
        }
    }

    /**
     * Same as the three-argument version, but applies scaleType to the loaded image; the empty-url
     * branch leaves the view's scale type as it was.
     */
    public static void commonImgLoadWithCorner(String url, SimpleDraweeView imageView, int corner, ScalingUtils.ScaleType scaleType){
        if (!TextUtils.isEmpty(url)) {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setActualImageScaleType(scaleType);
            hierarchy.setPlaceholderImage(R.mipmap.default_load_big);
            hierarchy.setFailureImage(R.mipmap.default_load_big);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(MyApplication.getContext(), corner));
            hierarchy.setRoundingParams(roundingParams);
            Uri uri = Uri.parse(url);
            imageView.setImageURI(uri);
        } else {
            imageView.setImageResource(R.mipmap.default_load_big);
        }
    }

    /**
     * 功能描述：圆形图片
     *
     * @param url
     * @param imageView
     */
    public static void commonImgLoadWithCircle(String url, SimpleDraweeView imageView) {
        // The hierarchy is set up before the url check, so the empty-url branch also gets circle
        // rounding; loading shows default_load_big, while failure and an empty url show
        // default_head.
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.default_load_big);
        hierarchy.setFailureImage(R.mipmap.default_head);
        RoundingParams roundingParams = RoundingParams.asCircle();
        hierarchy.setRoundingParams(roundingParams);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            imageView.setImageURI(uri);
        } else {
            imageView.setImageResource(R.mipmap.default_head);
        }
    }

    /**
     * Does nothing when the file does not exist; context and radius are not read, so no rounding
     * is applied here.
     */
    public static void showLocalImage(Context context, String path, ScalingUtils.ScaleType scaleType, SimpleDraweeView draweeView,int radius) {
        File file = new File(path);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            if (uri != null) {
                GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                hierarchy.setActualImageScaleType(scaleType);
                hierarchy.setPlaceholderImage(R.mipmap.default_load_big);
                hierarchy.setFailureImage(R.mipmap.default_load_big);
                draweeView.setImageURI(uri);
            }
        }
    }

    /**
     * Unlike the other loaders this builds its own controller so that Fresco decodes the image
     * downscaled to dpWidth by dpHeight dp, both converted to pixels; passing the old controller
     * lets the view reuse it.
     */
    public static void showThumb(Context context, String path, SimpleDraweeView draweeView, int dpWidth, int dpHeight,int corner) {
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.default_load_big);
        hierarchy.setFailureImage(R.mipmap.default_load_big);

        RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(MyApplication.getContext(), corner));
        hierarchy.setRoundingParams(roundingParams);

        // path goes through Uri.parse rather than Uri.fromFile, so a bare file path is not turned
        // into a file uri.
        final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
                .setResizeOptions(new ResizeOptions(ScreenUtils.dp2px(context, dpWidth),
                        ScreenUtils.dp2px(context, dpHeight))).build();
        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Clears the pipeline's memory and disk caches; trimMemory below clears only the memory
     * caches.
     */
    public static void clearAllMemoryCaches() {
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
    }

    public static void trimMemory() {
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }

    /**
     * 获得照片的旋转角度。如果旋转过则返回旋转角度，如果没旋转过则返回0
     *
     * @param path
     * @return
     */
    public static int readPictureDegree(String path) {
        // A failed EXIF read and any orientation other than the three rotations, flips included,
        // leave the result at 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转照片
     *
     * @param angle  旋转角度
     * @param bitmap 原图
     * @return 修改后图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        // Example: angle 90 on a 400×300 bitmap yields a 300×400 bitmap; filtering is on for
        // smoother scaling.
        matrix.postRotate(angle);
        try {
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {}
        if (returnBm == null) {
            returnBm = bitmap;
        }
        // The source is recycled only when a distinct bitmap came back, so the returned bitmap is
        // never recycled here.
        if (bitmap != returnBm) {
            bitmap.recycle();
        }
        return returnBm;
    }

    /**
     * 得到另存为的照片路径
     *
     * @return
     */
    private static String getPhotoFileName(Context context) {
        // The file goes under the first path SDCardUtils returns, named by the current time in
        // milliseconds.
        String path = SDCardUtils.getPaths(context).get(0) + "/test1/img/"
                + System.currentTimeMillis() + ".png";
        File file = new File(path);
        File fileDir = new File(file.getParent());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // An existing file with the same name is removed so that createNewFile starts from an
        // empty file.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string tells savePhotoToSD that no file could be created.
            path = "";
        }
        return path;
    }

    /**
     * Returns the written path on success, null if writing threw, and "" if no file could be
     * created; when a path was obtained the bitmap is recycled whether or not writing succeeded.
     */
    public static String savePhotoToSD(Bitmap bitmap, Context context) {
        FileOutputStream fileOutputStream = null;
        String path = getPhotoFileName(context);
        if (!TextUtils.isEmpty(path)) {
            try {
                fileOutputStream = new FileOutputStream(
                        path);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            } finally {
                if (fileOutputStream != null) {
                    IOUtils.close(fileOutputStream);
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } else {
            path = "";
        }
        return path;
    }

    public static Bitmap getCompressPhoto(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        // A sample size of 2 halves each side, e.g. 4000×3000 decodes to 2000×1500, a quarter of
        // the pixels; decodeFile returns null when the file cannot be decoded.
        opts.inSampleSize = 2;
        return BitmapFactory.decodeFile(path, opts);
    }


    /**
     * 修正照片旋转
     */
    public static String amendRotatePhoto(String originpath, Context context) {
        // The angle is read from the original file first, because the decoded bitmap carries no
        // EXIF data.
        int angle = readPictureDegree(originpath);
        Bitmap bmp = getCompressPhoto(originpath);
        // A missing or undecodable file saves nothing, as a failed write does.
        if (bmp == null) {
            return null;
        }
        Bitmap bitmap = rotateBitmap(angle, bmp);

        // savePhotoToSD recycles the rotated bitmap and returns the new PNG path, null, or "".
        return savePhotoToSD(bitmap, context);
    }
}
