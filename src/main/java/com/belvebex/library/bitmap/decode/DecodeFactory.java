/*
 * Base decoding strategy. decodeDrawable first reads only the image bounds, picks a power-of-two
 * sample size from the view's size and then decodes for real. compileDrawable then turns the
 * bitmap into a plain BitmapDrawable, and subclasses can replace that step and getId.
 */
package com.belvebex.library.bitmap.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvebex.library.bitmap.BitmapLog;
import com.belvebex.library.bitmap.DisplayView;

import java.io.FileDescriptor;

/**
 * 解码工厂
 * 
 */
public class DecodeFactory {
	/**
	 * 计算将要显示的Bitmap比例
	 * 
	 * @param options
	 *            参数
	 * @param reqWidth
	 *            理想宽
	 * @param reqHeight
	 *            理想高
	 * @return 比例
	 */
	protected int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int size = 1;
		// Images no larger than the requested size keep size 1, so they are never upscaled or
		// shrunk.
		if (height > reqHeight || width > reqWidth) {
			final int half = height / 2;
			final int halfW = width / 2;
			// Doubles the sample size while both halved sides still exceed the request; for
			// example, 4000x3000 requested at 500x500 gives halves 2000 and 1500, then 2 and 4
			// pass, and 1500/4 = 375 stops the loop at 4, giving 1000x750.
			while ((half / size) > reqHeight && (halfW / size) > reqWidth) {
				size *= 2;
			}
		}
		return size;
	}

	/**
	 * 获取当前工厂ID
	 */
	public String getId() {
		return "com.belvebex.library.bitmap.factory.DecodeFactory";
	}

	/**
	 * 编译Bitmap到Drawable
	 * 
	 * @param context
	 *            上下文
	 * @param view
	 *            显示视图
	 * @param bitmap
	 *            图片
	 * @return 图片
	 */
	public Drawable compileDrawable(Context context, DisplayView view,
			Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 解码Bitmap
	 * 
	 * @param view
	 *            显示视图
	 * @param fd
	 *            Bitmap对应文件描述符
	 * @return Bitmap对象
	 */
	public Bitmap decodeDrawable(DisplayView view, FileDescriptor fd) {
		Bitmap result = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// In this bounds-only pass, BitmapFactory fills outWidth and outHeight without allocating
		// pixels, and calculateInSampleSize depends on those values.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		BitmapFactory.decodeFileDescriptor(fd, null, options);
		options.inSampleSize = calculateInSampleSize(options, view.getWidth(), view.getHeight());
		// Must be reset before the second decode, or no pixels would be produced.
		options.inJustDecodeBounds = false;
		try {
			result = BitmapFactory.decodeFileDescriptor(fd, null, options);
		} catch (OutOfMemoryError e) {
			BitmapLog.error("com.belvebex.library.bitmap.factory.DecodeFactory", "decodeDrawable # 内存溢出", e);
		}
		return result;
	}
}
