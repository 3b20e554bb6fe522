/*
 * Keeps the avatar square by making its height follow its width during measurement; the hierarchy
 * setup and everything else come from AvatarView.
 */
package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class SquareAvatarView extends AvatarView {

    public SquareAvatarView(Context context) {
        super(context);
    }

    public SquareAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareAvatarView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void setHierarchy(GenericDraweeHierarchyBuilder builder) {
        super.setHierarchy(builder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize(0, spec) returns the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, which gives a provisional width to build from.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // height follows width to keep the view square
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);

        // The same exact width spec is passed for both dimensions, so a width spec of 120 pixels
        // yields a 120 by 120 measurement request whatever the height spec said.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
