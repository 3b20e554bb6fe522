/*
 * Stand-in for Fresco's Drawee, whose release lacks the obfuscated names the app calls: a plain
 * ImageView showing its hierarchy's placeholder over its background, under its overlay, rounded
 * as the hierarchy's RoundingParams say. It loads no image by URI (the app sets none).
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Unlike Fresco, the constructors taking attributes build no hierarchy from layout attributes, so
 * such a view has no placeholder, background or rounding until setHierarchy is called.
 */
public class SimpleDraweeView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private GenericDraweeHierarchy hierarchy;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        setImageDrawable(hierarchy.getPlaceholderImage());
        if (hierarchy.getPlaceholderImageScaleType() != null) {
            setScaleType(hierarchy.getPlaceholderImageScaleType().getImageViewType());
        }
        Drawable overlay = hierarchy.getOverlay();
        if (hierarchy.getPressedStateOverlay() != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] {android.R.attr.state_pressed}, hierarchy.getPressedStateOverlay());
            if (overlay != null) {
                states.addState(new int[0], overlay);
            }
            overlay = states;
        }
        setForeground(overlay);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RoundingParams rounding = hierarchy != null ? hierarchy.getRoundingParams() : null;
        Drawable background = hierarchy != null ? hierarchy.getBackground() : null;
        path.reset();
        if (rounding != null && rounding.getRoundAsCircle()) {
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else if (rounding != null) {
            float[] r = rounding.getCornersRadii();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                    new float[] {r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3]}, Path.Direction.CW);
        }
        // With an overlay colour the corners are painted over; otherwise they are cut away.
        boolean clip = rounding != null && rounding.getOverlayColor() == 0;
        canvas.save();
        if (clip) {
            canvas.clipPath(path);
        }
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        super.onDraw(canvas);
        canvas.restore();
        // An overlay colour of 0 counts as none, so the corners are clipped instead; in Fresco,
        // setting any overlay colour, 0 included, switches to painting the corners.
        if (rounding != null && rounding.getOverlayColor() != 0) {
            path.setFillType(Path.FillType.INVERSE_WINDING);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(rounding.getOverlayColor());
            canvas.drawPath(path, paint);
            path.setFillType(Path.FillType.WINDING);
        }
        if (rounding != null && rounding.getBorderWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(rounding.getBorderWidth());
            paint.setColor(rounding.getBorderColor());
            canvas.drawPath(path, paint);
        }
    }
}
