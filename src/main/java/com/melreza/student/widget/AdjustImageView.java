/*
 * Measures an ImageView so its height follows the drawable's aspect ratio at the width offered by
 * the parent, and falls back to the offered height when there is no drawable.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自动调整大小到合适的ImageView
 *
 */
public class AdjustImageView extends ImageView {

	public AdjustImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Example: an offered width of 600 with a 300x200 drawable gives 600*200/300 = 400, and
	 * integer division drops any remainder.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取宽度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// 获取高度
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// 获取图片资源
		Drawable drawable = getDrawable();
		// 重新计算高度
		int h = drawable != null ? width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() : height;
		// 设置大小
		setMeasuredDimension(width, h);
	}
}
