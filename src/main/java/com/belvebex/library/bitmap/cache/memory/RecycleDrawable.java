package com.belvebex.library.bitmap.cache.memory;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import java.lang.ref.SoftReference;

public class RecycleDrawable {
	/**
	 * 缓存drawable
	 */
	private SoftReference softRef;
	/**
	 * 缓存drawable
	 */
	private BitmapDrawable strongRef;

	/**
	 * 图片占用的字节数
	 */
	private int byteSize;

	public RecycleDrawable(BitmapDrawable bitmapDrawable) {
		Bitmap bitmap = bitmapDrawable.getBitmap();

		// The byte size is fixed at construction and reported by size().
		byteSize = getBitmapSize(bitmap);
		// Before Honeycomb the drawable is held only softly, so getDrawable() may return null
		// after GC. From Honeycomb on it is held strongly until remove().
		if (!isHoneycombOrLater()) {
			this.softRef = new SoftReference(bitmapDrawable);
		} else {
			this.strongRef = bitmapDrawable;
		}
	}

	@SuppressLint("NewApi")
	private static int getBitmapSize(Bitmap bitmap) {
		// getByteCount() exists only from HONEYCOMB_MR1. Earlier versions use rowBytes times
		// height, e.g. 400 rows of 1600 bytes = 640000.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
		return bitmap.getByteCount();
	}

	/**
	 * Check if the current Android OS version is Honeycomb or above.
	 */
	private static boolean isHoneycombOrLater() {
		// Get the Android OS version.
		int sdk_int = Build.VERSION.SDK_INT;

		// Check if the current Android OS version is Honeycomb or above and return the result.
		return sdk_int >= Build.VERSION_CODES.HONEYCOMB /* "Build.VERSION_CODES.HONEYCOMB" is "11" (Android 3.0, API level 11). */;
	}

	public BitmapDrawable getDrawable() {
		return strongRef != null ?
				strongRef :
				softRef != null ?
						(BitmapDrawable) softRef.get() :
						null;
	}

	public void remove() {
		strongRef = null;
		if (softRef != null) {
			softRef.clear();
		}
	}

	public int size() {
		return byteSize;
	}
}
