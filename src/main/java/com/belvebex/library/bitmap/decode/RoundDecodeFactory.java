package com.belvebex.library.bitmap.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvebex.library.bitmap.DisplayView;

/**
 * 圆角
 * 
 */
public class RoundDecodeFactory extends DecodeFactory {
	// Corner radius in pixels of the decoded bitmap.
	private final int radius;

	public RoundDecodeFactory(int radius) {
		this.radius = radius;
	}

	/**
	 * 获取当前工厂ID
	 */
	@Override
	public String getId() {
		// The radius is part of the id, so each radius gets its own memory-cache key.
		return "com.belvebex.library.bitmap.factory.RoundDecodeFactory#" + radius;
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
		// The output keeps the bitmap's size; only the four corners become transparent.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		// SRC_IN keeps bitmap pixels only inside the rounded rectangle drawn above.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// The input bitmap is recycled here, as in CircleDecodeFactory.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return new BitmapDrawable(context.getResources(), result);
	}
}
