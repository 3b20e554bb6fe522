/*
 * An ImageView that spins its image continuously about its center while it is visible and
 * attached, and stops the animation when hidden or detached.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CustomProgressBar extends ImageView {

	/**
	 * Two full turns per 3000 ms cycle at constant speed, restarting forever.
	 */
	private Animation rotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);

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

		// Checks this view's own visibility, not the argument, so a change on an ancestor restarts
		// the animation as long as this view's own flag stays VISIBLE.
		if (this.getVisibility() == View.VISIBLE) {
			this.startAnimation(rotateAnimation);
		} else {
			this.clearAnimation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (this.getVisibility() == View.VISIBLE) {
			this.startAnimation(rotateAnimation);
		} else {
			this.clearAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing here keeps the animation from running once the view leaves the window.
		super.onDetachedFromWindow();

		this.clearAnimation();
	}
}
