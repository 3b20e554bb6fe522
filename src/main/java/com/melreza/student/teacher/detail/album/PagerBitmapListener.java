/*
 * Toggles one album page's loading view around its image load: visible on start, hidden on success
 * or failure. Only success forwards the drawable to the base listener.
 */
package com.melreza.student.teacher.detail.album;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;

/**
 * 相册一页的图片加载：加载中显示该页的加载视图，结束（成功或失败）后隐藏它，图片照常显示在PhotoView上
 */
class PagerBitmapListener extends OnSimpleBitmapListener {

	private final AlbumPagerAdapter adapter;

	PagerBitmapListener(AlbumPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStart(DisplayView displayView, Drawable loadingDrawable) {
		((AlbumPagerAdapter.PagerPhotoDisplay) displayView).loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(DisplayView displayView, Drawable drawable) {
		((AlbumPagerAdapter.PagerPhotoDisplay) displayView).loadingView.setVisibility(View.GONE);
		super.onSuccess(displayView, drawable);
	}

	@Override
	public void onFailure(DisplayView displayView, Drawable failureDrawable) {
		((AlbumPagerAdapter.PagerPhotoDisplay) displayView).loadingView.setVisibility(View.GONE);
	}
}
