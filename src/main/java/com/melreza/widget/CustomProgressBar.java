/*
 * ImageView that spins its image at constant speed while visible, two full turns every 3 seconds
 * and repeating indefinitely. The animation starts when the view is attached or its visibility
 * changes to VISIBLE. It is cleared when the view becomes hidden or is detached from the window.
 */
package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CustomProgressBar extends ImageView {

    /**
     * The rotation is 720 degrees around the view's center, since 0.5 is relative to its own size.
     */
    private Animation rotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The view's own visibility is checked, because changedView may be an ancestor. Hiding
        // only a parent therefore restarts the spin instead of clearing it.
        if (getVisibility() == VISIBLE) {
            startAnimation(rotateAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation(rotateAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is cleared on detach so a removed view no longer runs it.
        clearAnimation();
    }

}
