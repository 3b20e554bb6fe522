/*
 * Draws one drawable as a marker that fills one of itemCount equal horizontal slots and slides
 * between them. offsetX holds the marker's left edge relative to the content area: onSizeChanged
 * recomputes it from currentItem and itemWidth, setCurrentItem jumps it, moveIndicator sets it
 * proportionally, and IndicatorAnimator moves it frame by frame. itemWidth is derived from the
 * real width only once the view has been sized.
 */
package com.melreza.student.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.melreza.student.R;

public class IndicatorView extends View {
	private Drawable indicatorDrawable;
	private int itemWidth, itemHeight;
	private int offsetX, offsetY;
	private float animationDuration = 200;
	private IndicatorAnimator animator;
	private int itemCount = 1;
	private int currentItem = 0;
	private int padding = 0;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute indices 0 to 3 of the IndicatorView styleable give the item count, marker
		// drawable, inner padding and animation duration in milliseconds.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
		indicatorDrawable = ta.getDrawable(1);
		itemCount = ta.getInt(0, 1);
		padding = ta.getDimensionPixelSize(2, 0);
		animationDuration = ta.getFloat(3, 200);
		ta.recycle();
	}

	public void setCountItem(int countItem) {
		itemCount = countItem;
		// itemCount must be positive, since zero throws ArithmeticException here; a 300 px content
		// width with 4 items gives 75 px slots.
		itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight())/itemCount;
		offsetX = currentItem * itemWidth;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int item) {
		animateTo(item, false);
	}

	/**
	 * With animate false the marker jumps at once; with true a single lazily created animator
	 * restarts from the current offset toward the new slot.
	 */
	public void animateTo(int item, boolean animate) {
		currentItem = item;
		if (animate) {
			if (animator == null) {
				animator = new IndicatorAnimator();
			}
			animator.start();
		} else {
			offsetX = currentItem * itemWidth;
			invalidate();
		}
	}

	public void moveIndicator(int position, float positionOffset) {

		// Example: position 1, positionOffset 0.5 and itemWidth 100 put the marker at 150, halfway
		// between slots 1 and 2.
		offsetX = (int) (position * itemWidth + itemWidth * positionOffset);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int ninePatchX = offsetX + getPaddingLeft() + padding;
		int ninePatchY = offsetY + getPaddingTop();
		// The inner padding is added on the left and subtracted twice from the width, insetting
		// the marker equally on both sides of its slot.
		indicatorDrawable.setBounds(ninePatchX, ninePatchY, ninePatchX + itemWidth - (padding * 2), ninePatchY + itemHeight);
		indicatorDrawable.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		itemWidth = (w - getPaddingLeft() - getPaddingRight())/itemCount;

		itemHeight = h - getPaddingTop() - getPaddingBottom();

		offsetX = currentItem * itemWidth;
		offsetY = 0;
	}

	final class IndicatorAnimator implements Runnable {
		private final Interpolator interpolator = new LinearInterpolator();
		private long startTime = -1;
		private int startOffset;
		private int endOffset;

		@Override
		@SuppressLint("NewApi")
		public void run() {
			// t grows linearly over animationDuration and is not clamped; the check below pins
			// value to endOffset once t passes 1.
			float t = (System.currentTimeMillis() - startTime) / animationDuration;
			float offsetF = (endOffset - startOffset) * interpolator.getInterpolation(t);
			float value = (startOffset + offsetF);
			// The sign of offsetF gives the direction, and a value past endOffset in that
			// direction snaps to it; when start equals end, offsetF is 0 and value already equals
			// endOffset.
			if (offsetF < 0.0f && value < endOffset || offsetF > 0.0f && value > endOffset) {
				value = endOffset;
			}
			offsetX = (int) value;
			invalidate();
			// Reposts itself each frame until the marker reaches endOffset, via postOnAnimation on
			// API 16+ and a 16 ms delay below that.
			if (offsetX != endOffset) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					postOnAnimation(this);
				} else {
					postDelayed(this, 16);
				}
			}
		}

		public void start() {
			startTime = System.currentTimeMillis();
			startOffset = offsetX;
			// The target is read from currentItem once per start; removeCallbacks drops a pending
			// frame so a restart never runs two loops.
			endOffset = currentItem * itemWidth;
			IndicatorView.this.removeCallbacks(this);
			IndicatorView.this.post(this);
		}

	}

}
