/*
 * Provides the default display callbacks. onStart, onSuccess, onFailure and onCancelled each put
 * their drawable on the wrapped view: as the image of an ImageView, or as the background of any
 * other view. Each does nothing once the view is gone. onProgress does nothing, and subclasses can
 * override any of these.
 */
package com.belvebex.library.bitmap;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class OnBitmapListener {

	public void onCancelled(DisplayView displayView, Drawable failureDrawable) {
		// The view is held softly, so it may already be null when the load ends.
		View wrappedView = displayView.getWrappedView();

		if (wrappedView != null) {
			if (wrappedView instanceof ImageView) {
				((ImageView) wrappedView).setImageDrawable(failureDrawable);
			} else {
				//noinspection deprecation
				wrappedView.setBackgroundDrawable(failureDrawable);
			}
		}
	}

	public void onFailure(DisplayView displayView, Drawable failureDrawable) {
		View wrappedView = displayView.getWrappedView();

		if (wrappedView != null) {
			if (wrappedView instanceof ImageView) {
				((ImageView) wrappedView).setImageDrawable(failureDrawable);
			} else {
				//noinspection deprecation
				wrappedView.setBackgroundDrawable(failureDrawable);
			}
		}
	}

	public void onProgress(DisplayView displayView, long progress, long total) {
	}

	/**
	 * Receives either the loading drawable or an earlier URL's cached image from
	 * BitmapHandler.loadBitmap.
	 */
	public void onStart(DisplayView displayView, Drawable loadingDrawable) {
		View wrappedView = displayView.getWrappedView();

		if (wrappedView != null) {
			if (wrappedView instanceof ImageView) {
				((ImageView) wrappedView).setImageDrawable(loadingDrawable);
			} else {
				//noinspection deprecation
				wrappedView.setBackgroundDrawable(loadingDrawable);
			}
		}
	}

	public void onSuccess(DisplayView displayView, Drawable drawable) {
		View wrappedView = displayView.getWrappedView();

		if (wrappedView != null) {
			if (wrappedView instanceof ImageView) {
				((ImageView) wrappedView).setImageDrawable(drawable);
			} else {
				//noinspection deprecation
				wrappedView.setBackgroundDrawable(drawable);
			}
		}
	}
}
