/*
 * Supplies a LoadingDialog whose loading view is the CircleLoadingView defined here. init stacks a
 * centred circle image beneath a full-size logo image on a padded background and prepares an
 * endless rotation. startSpinning runs that rotation on the circle and stopSpinning clears it, so
 * only the circle turns while the logo stays still.
 */
package com.melreza.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.basic.adapter.loading.LoadingView;
import com.belvebex.library.basic.gadget.DensityUtil;
import com.melreza.student.R;

public class LoadingViewFactory extends LoadingDialog {

	public LoadingViewFactory(Context context) {
		super(context);
	}

	@Override
	protected LoadingView createLoadingView(Context context) {
		return new CircleLoadingView(context);
	}

	private static class CircleLoadingView extends LoadingView {

		static final int DURATION = 800;
		static final Interpolator INTERPOLATOR = new LinearInterpolator();

		private ImageView circleView;
		private ImageView logoView;
		private Animation rotation;

		public CircleLoadingView(Context context) {
			super(context);
		}

		@Override
		protected void init(Context context) {
			// One full turn around the view's centre every 800 ms at constant speed, restarting
			// forever; the clock starts at the first frame drawn, not when the animation is
			// created.
			rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			rotation.setInterpolator(INTERPOLATOR);
			rotation.setDuration(DURATION);
			rotation.setRepeatCount(Animation.INFINITE);
			rotation.setRepeatMode(Animation.RESTART);
			rotation.setStartTime(Animation.START_ON_FIRST_FRAME);

			FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params0.gravity = Gravity.CENTER;
			circleView = new ImageView(context);
			circleView.setLayoutParams(params0);
			circleView.setImageResource(R.drawable.img_view_loading_circle);
			addView(circleView);

			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params1.gravity = Gravity.CENTER;
			logoView = new ImageView(context);
			logoView.setLayoutParams(params1);
			logoView.setImageResource(R.drawable.img_view_loading_logo);
			// Added after the circle, so the logo draws on top of it and fills the padded area.
			addView(logoView);

			setBackgroundResource(R.drawable.bg_view_loading);
			int padding = (int)DensityUtil.dpToPx(context, 10);
			setPadding(padding, padding, padding, padding);
		}

		@Override
		protected void startSpinning() {
			circleView.startAnimation(rotation);
		}

		@Override
		protected void stopSpinning() {
			// Clearing the animation returns the circle to its unrotated drawing.
			circleView.clearAnimation();
		}

	}

}
