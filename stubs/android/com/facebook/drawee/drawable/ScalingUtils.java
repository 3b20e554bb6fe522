/* Stand-in for Fresco's Drawee, whose release lacks the obfuscated names the app calls: scale types. */
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    /** Each type draws as the ImageView type beside it; a focus crop keeps the centre. */
    public enum ScaleType {
        FIT_XY("fitXY", ImageView.ScaleType.FIT_XY),
        FIT_START("fitStart", ImageView.ScaleType.FIT_START),
        FIT_CENTER("fitCenter", ImageView.ScaleType.FIT_CENTER),
        FIT_END("fitEnd", ImageView.ScaleType.FIT_END),
        CENTER("center", ImageView.ScaleType.CENTER),
        CENTER_INSIDE("centerInside", ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP("centerCrop", ImageView.ScaleType.CENTER_CROP),
        FOCUS_CROP("focusCrop", ImageView.ScaleType.CENTER_CROP);

        private final String attribute;
        private final ImageView.ScaleType imageViewType;

        ScaleType(String attribute, ImageView.ScaleType imageViewType) {
            this.attribute = attribute;
            this.imageViewType = imageViewType;
        }

        public ImageView.ScaleType getImageViewType() {
            return imageViewType;
        }

        /** The type a layout attribute names, e.g. "centerCrop". */
        public static ScaleType a(String attribute) {
            for (ScaleType type : values()) {
                if (type.attribute.equals(attribute)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown scale type: " + attribute);
        }
    }
}
