/* Stand-in for Fresco's Drawee, whose release lacks the obfuscated names the app calls: what a drawee view shows. */
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Reads each value from its builder when asked, so builder calls made after t() still change it,
 * unlike Fresco, whose hierarchy copies them when built.
 */
public class GenericDraweeHierarchy {

    private final GenericDraweeHierarchyBuilder builder;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        this.builder = builder;
    }

    public Drawable getPlaceholderImage() {
        return builder.placeholderImage;
    }

    public ScalingUtils.ScaleType getPlaceholderImageScaleType() {
        return builder.placeholderImageScaleType;
    }

    public Drawable getBackground() {
        return builder.background;
    }

    public Drawable getOverlay() {
        return builder.overlay;
    }

    public Drawable getPressedStateOverlay() {
        return builder.pressedStateOverlay;
    }

    public RoundingParams getRoundingParams() {
        return builder.roundingParams;
    }
}
