/*
 * Draws a circular ring progress indicator with a centered label and can animate the ring filling
 * from zero. setProgress makes the target the new max and starts ProgressAnimator, which over five
 * seconds raises progress along an accelerating curve until it equals max; setProgressNow skips
 * the animation. onSizeChanged computes a square bounds rectangle and then rebuilds the paints,
 * whose text size depends on that rectangle, so updateBounds must run first. The ring sweep treats
 * progress as a share of 100, whatever max is, and the label shows progress with a percent sign
 * unless custom text is set.
 */
package com.melreza.student.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class InfoProgress extends View {

	
	private RectF bounds = new RectF();
	private Paint backPaint = new Paint(), progressPaint = new Paint() ,textPaint =new Paint();
	private ProgressAnimator animator;
	private String text;
	private int max = 100, progress = 0, strokeWidth = 5,textColor = 0xffE6FF00,textSize=80,backColor = 0xffE6E6E6,barColor =0xffE6FF00 ;
	private int viewWidth,viewHeight;
	
	public InfoProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Two scaled pixels, converted with the display metrics; the paints only pick up this
		// width when updatePaints runs, first from onSizeChanged or a color setter.
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2, context.getResources().getDisplayMetrics());
	}

	public void setProgress(int newProgress) {
		// With no custom text showing and a target equal to the current max, progress jumps
		// straight to it; otherwise the custom text is cleared and the ring restarts from 0.
		if (text == null && max == newProgress) {
			progress = newProgress;
			invalidate();
			return;
		}
		text = null;
		max = newProgress;
		progress = 0;

		if (animator == null) {
			animator = new ProgressAnimator();
		}
		animator.start();
	}
	
	public void setProgressNow(int newProgress){
		max = newProgress;
		progress = newProgress;
		invalidate();
	}

	public void setColors(int textColor,int backColor,int barColor){
		this.textColor = textColor;
		this.backColor = backColor;
		this.barColor = barColor;
		updatePaints();
	}
	
	public void setTextColor(int textColor){
		this.textColor = textColor;
		updatePaints();
	}
	
	public void setBackColor(int backColor){
		this.backColor = backColor;
		updatePaints();
	}
	
	public void setBarColor(int barColor){
		this.barColor = barColor;
		updatePaints();
	}
	
	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * 更新画笔
	 */
	private void updatePaints(){
		backPaint.setColor(backColor);
		backPaint.setAntiAlias(true);
		backPaint.setStyle(Paint.Style.STROKE);
		backPaint.setStrokeWidth(strokeWidth);
		
		progressPaint.setColor(barColor);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		
		// A third of the bounds width: 300 px bounds give 100 px text. Before the first size
		// change bounds is empty, so this yields 0.
		textSize = (int)(bounds.right-bounds.left)/3;
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
	}
	
	/**
	 * 更新范围
	 */
	private void updateBounds(){
		// Centers a square of side min(width, height): for 400x300, dw=100, so 50 px is added to
		// the left and right padding; strokeWidth is then inset on every side to keep the stroke
		// within the view.
		int min = Math.min(viewWidth, viewHeight);
		int dw = viewWidth - min;
		
		int dh = viewHeight - min;
		int dhTop = getPaddingTop() + dh/2;
		int dhBottom = getPaddingBottom() + dh/2;
		
		int dwLeft = getPaddingLeft() + dw/2;
		int dwRight = getPaddingRight() + dw/2;
		bounds= new RectF(dwLeft + strokeWidth, dhTop + strokeWidth, getWidth() - dwRight - strokeWidth, getHeight() - dhBottom - strokeWidth);
		
		
	}
	

	
	
	  @Override
	  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, h, oldw, oldh);

	    viewWidth = w;
	    viewHeight = h;

	    updateBounds();
	    updatePaints();
	    invalidate();
	  }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawArc(bounds, -90f, 360f, false, backPaint);
		// Starts at 12 o'clock (-90 degrees) and sweeps progress/100 of a circle, so progress 25
		// sweeps 90 degrees.
		canvas.drawArc(bounds, -90f, 360f*((float)progress /100.0f), false, progressPaint);
		//文字的绘制
		float targetY = (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();
		String progressString =TextUtils.isEmpty(text) ? progress + "%" : text;
		
		float tartgetX = textPaint.measureText(progressString) / 2;
		canvas.drawText(progressString, getWidth()/2 - tartgetX, getHeight()/2 + targetY, textPaint);
	}

	final class ProgressAnimator implements Runnable {
		private final Interpolator interpolator = new AccelerateInterpolator();

		private final long duration = 5000;

		private long startTime = -1;

		@SuppressLint("NewApi")
		@Override
		public void run() {
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {
				// Elapsed milliseconds scaled to a whole number of thousandths, clamped to
				// 0..1000, then divided: 2500 ms of 5000 gives t=0.5.
				float t = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000 / duration, 1000), 0) / 1000.0f;

				// Progress is set to the interpolated share of max every frame and capped at max
				// below.
				progress = (int) (interpolator.getInterpolation(t) * max);

				if (progress >= max) {
					progress = max;
				}

				invalidate();
			}

			// Frames keep being scheduled until progress equals max; with max 0 the loop stops
			// after one frame.
			if (progress != max) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					postOnAnimation(this);
				} else {
					postDelayed(this, 16);
				}
			}
		}

		public void start() {
			startTime = System.currentTimeMillis();
			// start resets startTime so the curve restarts from 0, and removeCallbacks keeps
			// repeated setProgress calls from stacking loops.
			removeCallbacks(this);
			post(this);
		}
	}
}
