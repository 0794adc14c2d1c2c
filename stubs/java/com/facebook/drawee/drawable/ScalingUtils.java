/* Stand-in for Fresco's com.facebook.drawee.drawable.ScalingUtils: how an image is scaled into its view. */
package com.facebook.drawee.drawable;

public class ScalingUtils {

    public enum ScaleType {
        /** Fits the whole image inside the view, centred. */
        FIT_CENTER,
        /** Fills the view, cutting off what overflows (the default). */
        CENTER_CROP
    }
}
