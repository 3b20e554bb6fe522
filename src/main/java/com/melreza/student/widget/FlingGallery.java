/*
 * A Gallery that turns each fling into a single one-item step by sending a directional key press.
 * It can also post an auto-scroll task to a Handler after a four-second delay.
 */
package com.melreza.student.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

@SuppressLint("Recycle")
public class FlingGallery extends Gallery {
	private Handler handler;

	public FlingGallery(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float x, float y) {
		// A rightward swipe (end x greater than start x) steps to the previous item via DPAD_LEFT,
		// and a leftward swipe steps to the next.
		int keyCode = isFlingRightward(event1, event2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return false;
	}

	private boolean isFlingRightward(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public void showNextItem() {
		setSelection(this.getSelectedItemPosition() + 1, true);
	}

	public void startAutoScroll() {
		if (handler == null) {
			// Created on the first call on the calling thread's looper, then reused by later
			// calls.
			handler = new Handler();
		}
		handler.postDelayed(new AutoScrollTask(this), 4000);
	}

	public void stopAutoScroll() {
	}

}
