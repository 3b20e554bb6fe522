package com.belvebex.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片缩放与点击处理<br>
 * The image matrix is a base matrix, which fits the drawable centred in the view, followed by a
 * zoom matrix changed by double taps, pinches and drags.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * 视图点击监听: x and y are in the view's own pixels.
	 */
	/**
	 * 图片点击监听: x and y are the tap's position within the displayed photo, from 0 to 1.
	 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	static final float MAX_SCALE = 3f;
	static final float DOUBLE_TAP_SCALE = 2f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private boolean zoomable = true;

	OnPhotoTapListener photoTapListener;
	OnViewTapListener viewTapListener;

	PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		update();
	}

	void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		zoomMatrix.reset();
		apply();
	}

	/**
	 * Refits the drawable to the view and drops any zoom; called when either changes.
	 */
	void update() {
		Drawable drawable = imageView.getDrawable();
		int viewWidth = imageView.getWidth(), viewHeight = imageView.getHeight();
		baseMatrix.reset();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& viewWidth > 0 && viewHeight > 0) {
			RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			baseMatrix.setRectToRect(src, new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		zoomMatrix.reset();
		apply();
	}

	/**
	 * The drawable's rectangle as shown on screen, or null without a sized drawable.
	 */
	private RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the zoomed photo covering the view where it is larger, and centred where smaller, then
	 * sets the image matrix.
	 */
	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = shift(rect.left, rect.right, imageView.getWidth());
			float dy = shift(rect.top, rect.bottom, imageView.getHeight());
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		imageView.setImageMatrix(drawMatrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While zoomed or pinching, a parent such as a ViewPager must not take the drag.
		if (zoomable && (event.getPointerCount() > 1 || getScale() > 1f) && view.getParent() != null) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (zoomable) {
			scaleDetector.onTouchEvent(event);
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		float x = e.getX(), y = e.getY();
		RectF rect = getDisplayRect();
		// The photo tap is reported only inside the photo, relative to its shown size.
		if (photoTapListener != null && rect != null && rect.contains(x, y)) {
			photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
		}
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Zooms in to DOUBLE_TAP_SCALE at the tap, or back to the fitted size when zoomed.
		if (zoomable) {
			if (getScale() > 1f) {
				zoomMatrix.reset();
			} else {
				zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
			}
			apply();
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (zoomable && !scaleDetector.isInProgress() && getScale() > 1f) {
			zoomMatrix.postTranslate(-distanceX, -distanceY);
			apply();
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The zoom stays between the fitted size (1) and MAX_SCALE.
		float scale = getScale();
		float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
		zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		apply();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
