package com.belvebex.photoview;

import android.view.View;

/**
 * Holder of the photo tap callback under the name the current tree uses (PhotoView's
 * setOnPhotoTapListener takes a d_2).
 */
public interface d {

	/**
	 * 图片点击监听: x and y are the tap's position within the displayed photo, from 0 to 1.
	 */
	interface d_2 {
		void a(View view, float x, float y);
	}
}
