package com.belvebex.library.bitmap.view;

import android.view.View;

/**
 * Bitmap展示View<br>
 * The same load target as com.belvebex.library.bitmap.DisplayView, under the package the earlier
 * callers import.
 */
public class DisplayView extends com.belvebex.library.bitmap.DisplayView {

	public DisplayView(View wrappedView, String... imageUrls) {
		super(wrappedView, imageUrls);
	}

	public DisplayView(String... imageUrls) {
		super(imageUrls);
	}
}
