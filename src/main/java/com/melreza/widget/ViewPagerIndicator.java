package com.melreza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melreza.student.R;

/**
 * A centred row of dots, one per banner page, with the current page's dot highlighted.
 */
public class ViewPagerIndicator extends View {

	/**
	 * 0 draws the two indicator bitmaps. Any other value draws filled circles in the two colours.
	 */
	private int style;

	private int count;

	private int selection = 0;

	private float radius;

	private float space;

	private Bitmap normalBitmap, selectedBitmap;

	private int selectedColor, normalColor;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read by position: 0 count, 1 space, 2 point_size, 3 point_seleted_color,
		// 4 point_normal_color, 5 point_radius, 6 point_style.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
		count = ta.getInt(0, 0);
		space = ta.getDimension(1, 6 * getResources().getDisplayMetrics().density);
		style = ta.getInt(6, 0);
		if (style == 0) {
			selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_indicator_selected);
			normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_indicator_unselected);
			radius = selectedBitmap.getHeight() / 2f;
		} else {
			// point_size is the dot's diameter; point_radius wins when both are given.
			radius = ta.getDimension(5, ta.getDimension(2, 8 * getResources().getDisplayMetrics().density) / 2);
			selectedColor = ta.getColor(3, Color.WHITE);
			normalColor = ta.getColor(4, Color.GRAY);
		}
		ta.recycle();
	}

	/**
	 * Sets the number of dots and selects the first.
	 */
	public void setCount(int count) {
		this.count = count;
		this.selection = 0;
		requestLayout();
		invalidate();
	}

	public int getCount() {
		return count;
	}

	/**
	 * Clamped into 0..count-1.
	 */
	public void setSeletion(int position) {
		selection = Math.max(Math.min(position, count - 1), 0);
		invalidate();
	}

	public int getSeletion() {
		return selection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowWidth = radius * 2 * count + space * (count - 1);
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float x = left + i * (radius * 2 + space);
			if (style == 0) {
				Bitmap bitmap = i == selection ? selectedBitmap : normalBitmap;
				canvas.drawBitmap(bitmap, x + radius - bitmap.getWidth() / 2f, centerY - bitmap.getHeight() / 2f, paint);
			} else {
				paint.setColor(i == selection ? selectedColor : normalColor);
				canvas.drawCircle(x + radius, centerY, radius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + radius * 2 * count + space * Math.max(count - 1, 0));
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + radius * 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

}
