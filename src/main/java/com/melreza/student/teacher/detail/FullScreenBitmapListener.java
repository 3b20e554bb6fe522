/*
 * Drives the loading indicator of the full-screen photo: shown when loading starts, hidden on
 * success or failure. Only success also passes the drawable on to the base listener.
 */
package com.melreza.student.teacher.detail;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;

/**
 * 全屏图片加载：加载中显示加载视图，结束（成功或失败）后隐藏它，图片照常显示在PhotoView上
 */
class FullScreenBitmapListener extends OnSimpleBitmapListener {

	private final FullScreenPhotoActivity activity;

	FullScreenBitmapListener(FullScreenPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(DisplayView displayView, Drawable loadingDrawable) {
		((FullScreenPhotoActivity.PhotoDisplay) displayView).loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(DisplayView displayView, Drawable drawable) {
		((FullScreenPhotoActivity.PhotoDisplay) displayView).loadingView.setVisibility(View.GONE);
		// Hides the indicator first, then lets the base class handle the loaded drawable.
		super.onSuccess(displayView, drawable);
	}

	@Override
	public void onFailure(DisplayView displayView, Drawable failureDrawable) {
		((FullScreenPhotoActivity.PhotoDisplay) displayView).loadingView.setVisibility(View.GONE);
	}
}
