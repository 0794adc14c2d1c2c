/* Stand-in for Fresco's com.facebook.drawee.generic.GenericDraweeHierarchy: how a SimpleDraweeView shows its image. */
package com.facebook.drawee.generic;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private int placeholderImage;
    private int failureImage;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private RoundingParams roundingParams;

    /**
     * These setters only store values, which the view reads at its next load; Fresco's setters
     * change the shown image at once.
     */
    public void setPlaceholderImage(int resourceId) {
        placeholderImage = resourceId;
    }

    public int getPlaceholderImage() {
        return placeholderImage;
    }

    public void setFailureImage(int resourceId) {
        failureImage = resourceId;
    }

    public int getFailureImage() {
        return failureImage;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }
}
