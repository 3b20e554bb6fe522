/*
 * Crops a bitmap to a centred square whose side is the shorter of the view's width and height,
 * masks that square to a circle and wraps it in a BitmapDrawable. Each view side that is zero or
 * less is replaced by the bitmap's own side. It overrides the base compileDrawable and getId, and
 * it recycles the bitmap it is given, so callers must not use that bitmap afterwards.
 */
package com.belvebex.library.bitmap.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvebex.library.bitmap.DisplayView;

/**
 * 圆形
 * 
 */
public class CircleDecodeFactory extends DecodeFactory {
	/**
	 * 获取当前工厂ID
	 */
	@Override
	public String getId() {
		return "com.belvebex.library.bitmap.factory.CircleDecodeFactory";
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
	@Override
	public Drawable compileDrawable(Context context, DisplayView view,
			Bitmap bitmap) {
		int width = view.getWidth();
		if (width <= 0) {
			width = bitmap.getWidth();
		}
		int height = view.getHeight();
		if (height <= 0) {
			height = bitmap.getHeight();
		}
		// Takes the smaller side as the square's side; for example, a 0x0 view and a 200x100
		// bitmap give 200 and 100, so the side is 100.
		if (width >= height) {
			width = height;
		}
		Bitmap result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Fills the canvas with transparent pixels so that everything outside the circle stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(width / 2, width / 2, width / 2, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle drawn just before is opaque,
		// which is why the circle has to be drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centres the crop; for the 200x100 example, left is (200-100)/2 = 50 and top is 0, so the
		// source rectangle is 50..150 by 0..100.
		int left = (bitmap.getWidth() - width) / 2;
		int top = (bitmap.getHeight() - width) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + width, top + width), new Rect(0, 0, width, width), paint);
		if(!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return new BitmapDrawable(context.getResources(), result);
	}
}
