/*
 * Builds the drawee hierarchy for an avatar image when the view is created. initAttributes starts
 * from built-in defaults and overrides them with values from the GenericDraweeView styleable when
 * XML attributes are present. It then hands the settings to a GenericDraweeHierarchyBuilder and
 * installs the result through setHierarchy(builder). Placeholder, failure and retry images fall
 * back to the app's default avatar drawable when no resource is given. The three constructors that
 * take a context and optional attributes run initAttributes; the constructor taking a ready
 * hierarchy skips it and keeps that hierarchy as given.
 */
package com.melreza.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.R;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarView extends SimpleDraweeView {

    public AvatarView(Context context) {
        super(context);
        // Passing null skips the styled-attribute read, so only the defaults are used.
        initAttributes(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public AvatarView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * The scale type is forced to FIT_XY first, then every setting is gathered into locals and
     * applied to the builder in one pass at the end.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setScaleType(ImageView.ScaleType.FIT_XY);
        Resources res = context.getResources();

        int fadeDuration = 300;

        // 占位图
        int placeholderImageResId = 0;
        Drawable placeholderImage = null;
        ScalingUtils.ScaleType placeholderImageScaleType = ScalingUtils.ScaleType.FIT_CENTER;

        // 加载失败图
        int failureImageResId = 0;
        Drawable failureImage = null;
        ScalingUtils.ScaleType failureImageScaleType = ScalingUtils.ScaleType.FIT_CENTER;

        // 重试图
        int retryImageResId = 0;
        Drawable retryImage = null;
        ScalingUtils.ScaleType retryImageScaleType = ScalingUtils.ScaleType.FIT_CENTER;

        // 加载进度条
        int progressBarImageResId = 0;
        int progressBarAutoRotateInterval = 0;
        Drawable progressBarImage = null;
        ScalingUtils.ScaleType progressBarImageScaleType = ScalingUtils.ScaleType.FIT_CENTER;

        ScalingUtils.ScaleType actualImageScaleType = GenericDraweeHierarchyBuilder.c;

        int backgroundResId = 0;
        int overlayResId = 0;
        int pressedStateOverlayResId = 0;

        boolean roundAsCircle = false;
        // The default radius of 10 pixels means avatars get rounded corners even without XML
        // attributes; rounding is left out only when the radius read is 0 and roundAsCircle is
        // false.
        int roundingRadius = 10;
        boolean roundTopLeft = true;
        boolean roundTopRight = true;
        boolean roundBottomRight = true;
        boolean roundBottomLeft = true;
        int roundOverlayColor = 0;
        int roundBorderWidth = 0;
        int roundBorderColor = 0;

        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(
                            attrs,
                            R.styleable.GenericDraweeView);

            try {

                // Values are read by position from the styled array, each with the same default
                // its local started with, so a missing attribute leaves the earlier value
                // unchanged.
                fadeDuration = typedArray.getInt(0, 300);

                placeholderImageResId = typedArray.getResourceId(2, 0);
                placeholderImageScaleType = parseScaleType(typedArray, 3, placeholderImageScaleType);

                failureImageResId = typedArray.getResourceId(4, 0);
                failureImageScaleType = parseScaleType(typedArray, 5, failureImageScaleType);

                retryImageResId = typedArray.getResourceId(6, 0);
                retryImageScaleType = parseScaleType(typedArray, 7, retryImageScaleType);

                progressBarImageResId = typedArray.getResourceId(8, 0);
                progressBarImageScaleType = parseScaleType(typedArray, 9, progressBarImageScaleType);
                progressBarAutoRotateInterval = typedArray.getInteger(10, 0);

                actualImageScaleType = parseScaleType(typedArray, 11, actualImageScaleType);
                backgroundResId = typedArray.getResourceId(12, 0);
                overlayResId = typedArray.getResourceId(13, 0);
                pressedStateOverlayResId = typedArray.getResourceId(14, 0);

                roundAsCircle = typedArray.getBoolean(15, false);
                roundingRadius = typedArray.getDimensionPixelSize(16, 10);
                roundTopLeft = typedArray.getBoolean(17, true);
                roundTopRight = typedArray.getBoolean(18, true);
                roundBottomRight = typedArray.getBoolean(19, true);
                roundBottomLeft = typedArray.getBoolean(20, true);
                roundOverlayColor = typedArray.getColor(21, 0);
                roundBorderWidth = typedArray.getDimensionPixelSize(22, 0);
                roundBorderColor = typedArray.getColor(23, 0);

            } finally {
                // Recycling in finally returns the array to the framework even if one of the reads
                // throws.
                typedArray.recycle();
            }
        }

        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(res);
        hierarchyBuilder.a(fadeDuration);

        // When no resource is given, one default avatar drawable object is passed for placeholder,
        // failure and retry, so all three fallbacks share the same instance.
        Drawable defaultImage = getResources().getDrawable(com.melreza.student.R.drawable.img_default_avatar);
        // A resource id counts as set only when it is positive; the 0 default from getResourceId
        // means the attribute was absent.
        if (placeholderImageResId > 0) {
            placeholderImage = res.getDrawable(placeholderImageResId);
            hierarchyBuilder.a(placeholderImage, placeholderImageScaleType);
        } else {
            hierarchyBuilder.a(defaultImage, placeholderImageScaleType);
        }

        if (failureImageResId > 0) {
            failureImage = res.getDrawable(failureImageResId);
            hierarchyBuilder.b(failureImage, failureImageScaleType);
        } else {
            hierarchyBuilder.b(defaultImage, failureImageScaleType);
        }

        if (retryImageResId > 0) {
            retryImage = res.getDrawable(retryImageResId);
            hierarchyBuilder.c(retryImage, retryImageScaleType);
        } else {
            hierarchyBuilder.c(defaultImage, retryImageScaleType);
        }

        // A progress image is added only when a resource is given, with no default-avatar
        // fallback. A positive rotate interval wraps it in an AutoRotateDrawable with that
        // interval, while 0 uses the drawable as is.
        if (progressBarImageResId > 0) {
            Drawable progressBar = res.getDrawable(progressBarImageResId);
            if (progressBarAutoRotateInterval > 0) {
                progressBarImage = new AutoRotateDrawable(progressBar, progressBarAutoRotateInterval);
            } else {
                progressBarImage = progressBar;
            }
            hierarchyBuilder.d(progressBarImage, progressBarImageScaleType);
        }

        if (backgroundResId > 0) hierarchyBuilder.e(res.getDrawable(backgroundResId));
        if (overlayResId > 0) hierarchyBuilder.f(res.getDrawable(overlayResId));
        if (pressedStateOverlayResId > 0)
            hierarchyBuilder.g(getResources().getDrawable(pressedStateOverlayResId));

        hierarchyBuilder.a(actualImageScaleType);

        if (roundAsCircle || roundingRadius > 0) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.a(roundAsCircle);
            // Each corner gets the full radius or 0, depending on its flag. With radius 10 and
            // roundTopRight false, the values passed are 10, 0, 10, 10 in top-left, top-right,
            // bottom-right, bottom-left order.
            if (roundingRadius > 0) {
                float r1 = roundTopLeft ? roundingRadius : 0f;
                float r2 = roundTopRight ? roundingRadius : 0f;
                float r3 = roundBottomRight ? roundingRadius : 0f;
                float r4 = roundBottomLeft ? roundingRadius : 0f;
                roundingParams.a(r1, r2, r3, r4);
            }

            if (roundOverlayColor != 0) roundingParams.a(roundOverlayColor);
            // A border is applied only when a non-zero color and a positive width are both given;
            // an overlay color of 0 likewise leaves that setting out.
            if (roundBorderColor != 0 && roundBorderWidth > 0)
                roundingParams.a(roundBorderColor, roundBorderWidth);

            hierarchyBuilder.a(roundingParams);
        }

        setHierarchy(hierarchyBuilder);
    }

    protected void setHierarchy(GenericDraweeHierarchyBuilder builder) {
        setHierarchy(builder.t());
    }

    /**
     * Returns the parsed scale type when the attribute holds a string and the supplied default
     * when it is absent, so callers pass their current value to keep it.
     */
    private static ScalingUtils.ScaleType parseScaleType(TypedArray a, int index, ScalingUtils.ScaleType defaultValue) {
        String scaleTypeStr = a.getString(index);
        return scaleTypeStr != null ? ScalingUtils.ScaleType.a(scaleTypeStr) : defaultValue;
    }
}
