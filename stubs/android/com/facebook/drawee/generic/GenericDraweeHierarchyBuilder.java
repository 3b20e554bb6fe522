/*
 * Stand-in for Fresco's Drawee, whose release lacks the obfuscated names the app calls: collects
 * what a drawee view shows. The stand-in view loads no images, so what would show during or after
 * a load (fade, failure, retry and progress images, actual image scale type) is kept only.
 */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchyBuilder {

    /** The default scale type of the actual image. */
    public static final ScalingUtils.ScaleType c = ScalingUtils.ScaleType.CENTER_CROP;

    int fadeDuration = 300;
    Drawable placeholderImage;
    ScalingUtils.ScaleType placeholderImageScaleType;
    Drawable failureImage;
    ScalingUtils.ScaleType failureImageScaleType;
    Drawable retryImage;
    ScalingUtils.ScaleType retryImageScaleType;
    Drawable progressBarImage;
    ScalingUtils.ScaleType progressBarImageScaleType;
    Drawable background;
    Drawable overlay;
    Drawable pressedStateOverlay;
    ScalingUtils.ScaleType actualImageScaleType = c;
    RoundingParams roundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    /** Fade duration, ms. */
    public GenericDraweeHierarchyBuilder a(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    /** Placeholder image. */
    public GenericDraweeHierarchyBuilder a(Drawable image, ScalingUtils.ScaleType scaleType) {
        placeholderImage = image;
        placeholderImageScaleType = scaleType;
        return this;
    }

    /** Failure image. */
    public GenericDraweeHierarchyBuilder b(Drawable image, ScalingUtils.ScaleType scaleType) {
        failureImage = image;
        failureImageScaleType = scaleType;
        return this;
    }

    /** Retry image. */
    public GenericDraweeHierarchyBuilder c(Drawable image, ScalingUtils.ScaleType scaleType) {
        retryImage = image;
        retryImageScaleType = scaleType;
        return this;
    }

    /** Progress bar image. */
    public GenericDraweeHierarchyBuilder d(Drawable image, ScalingUtils.ScaleType scaleType) {
        progressBarImage = image;
        progressBarImageScaleType = scaleType;
        return this;
    }

    /** Background. */
    public GenericDraweeHierarchyBuilder e(Drawable background) {
        this.background = background;
        return this;
    }

    /** Overlay. */
    public GenericDraweeHierarchyBuilder f(Drawable overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Overlay while pressed. */
    public GenericDraweeHierarchyBuilder g(Drawable overlay) {
        pressedStateOverlay = overlay;
        return this;
    }

    /** Actual image scale type. */
    public GenericDraweeHierarchyBuilder a(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder a(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        return this;
    }

    /** Build. */
    public GenericDraweeHierarchy t() {
        return new GenericDraweeHierarchy(this);
    }
}
