/*
 * Draws a row of count page dots and highlights the one at selection, either as bitmaps (style 0)
 * or as filled circles in two colors. The constructor reads style, images or colors, radius, count
 * and spacing from XML attributes. Measuring derives the wanted size from radius, count and
 * spacing, and onDraw centers the row horizontally. next and previous wrap around the ends,
 * setSeletion clamps, and setCount resets the selection to 0; each one redraws.
 */
package com.melreza.student.widget;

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

public class GalleryIndicator extends View {

	/**
	 * 0 draws bitmaps; any other value draws colored circles.
	 */
	private int style = 0;

	private int count;
	private int selection = 0;
	private float radius;
	private float spacing;
	private Bitmap unselectedBitmap;
	private Bitmap selectedBitmap;

	private int selectedColor;
	private int unselectedColor;

	public GalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);
		style = typedArray.getInt(6, 0);
		if (style == 0) {
			int selectedResource = typedArray.getResourceId(7,
					R.drawable.ic_home_banner_indicator_circle_selected);
			int unselectedResource = typedArray.getResourceId(8,
					R.drawable.ic_home_banner_indicator_circle_unselected);
			unselectedBitmap = BitmapFactory.decodeResource(context.getResources(), unselectedResource);
			selectedBitmap = BitmapFactory.decodeResource(context.getResources(), selectedResource);
			// In bitmap mode the radius is half the selected bitmap's height, rounded down, and it
			// drives both the size and the dot spacing.
			radius = selectedBitmap.getHeight() / 2;
		} else {
			radius = typedArray.getDimension(5, 5.f);
			selectedColor = typedArray.getColor(3, Color.BLACK);
			unselectedColor = typedArray.getColor(4, Color.WHITE);
		}

		// Defaults are 4 dots and 9px spacing when unset.
		count = typedArray.getInteger(0, 4);
		spacing = typedArray.getDimension(1, 9.f);

		typedArray.recycle();
	}

	public void setCount(int count) {
		this.count = count;
		this.selection = 0;
		this.invalidate();
	}

	public int getCount() {
		return this.count;
	}

	public void next() {
		if (selection < (count - 1)) {
			selection++;
		} else {
			selection = 0;
		}
		this.invalidate();
	}

	public void previous() {
		if (selection > 0) {
			selection--;
		} else {
			selection = count - 1;
		}
		this.invalidate();
	}

	public int getSeletion() {
		return selection;
	}

	/**
	 * Clamps into 0..count-1, so position 7 with count 4 gives 3 and -2 gives 0; with count 0 the
	 * result is 0.
	 */
	public void setSeletion(int position) {
		this.selection = Math.max(Math.min(position, count - 1), 0);
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// Example: radius 5, spacing 9 and count 4 give 40 + 27 = 67; in a 200px wide view offsetX
		// is 66.5, and dot i starts 19*i further right.
		float contentLength = radius * 2 * count + spacing * (count - 1);
		float offsetX = (getWidth() - contentLength) / 2;

		for (int i = 0; i < count; i++) {
			float cx = 0.f, cy = 0.f;
			// cx is the dot's left edge; left padding is added on top of centering over the full
			// width, which shifts the row right.
			cx = getPaddingLeft() + offsetX + i * (spacing + radius + radius);
			cy = getPaddingTop();
			if (style == 0) {
				if (i == selection) {
					cy = getPaddingTop() + ((getHeight() - selectedBitmap.getHeight()) / 2);
					canvas.drawBitmap(selectedBitmap, cx, cy, paint);
				} else {
					cy = getPaddingTop() + ((getHeight() - unselectedBitmap.getHeight()) / 2);
					canvas.drawBitmap(unselectedBitmap, cx, cy, paint);
				}
			} else {
				if (i == selection) {
					paint.setColor(selectedColor);
				} else {
					paint.setColor(unselectedColor);
				}
				// Circles take cx plus radius as their center and sit at half the view height,
				// ignoring top padding.
				canvas.drawCircle(getPaddingLeft() + offsetX + radius + i * (spacing + radius + radius), getHeight() / 2, radius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * EXACTLY takes the given size; otherwise the result is padding plus the row length plus 1,
	 * capped by the size under AT_MOST, which gives 68 with no padding and the numbers above.
	 */
	private int measureWidth(int measureSpec) {
		int exactSize = 0;

		// 首先取出宽度的确定信息
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			exactSize = size;
		} else {
			exactSize = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * spacing + 1);
			if (mode == MeasureSpec.AT_MOST) {
				exactSize = Math.min(exactSize, size);
			}
		}

		return exactSize;
	}

	/**
	 * Height follows the same rule: padding plus one dot's diameter plus 1, for example 11 for
	 * radius 5.
	 */
	private int measureHeight(int measureSpec) {
		int exactSize = 0;

		// 首先取出高度的确定信息
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			exactSize = size;
		} else {
			exactSize = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
			if (mode == MeasureSpec.AT_MOST) {
				exactSize = Math.min(exactSize, size);
			}
		}

		return exactSize;
	}
}
