/*
 * Builds a vertical bar from an adapter's views and turns the touch position into a row index.
 * setAdapter calls getView once per row with no recycled view and gives each row equal weight. No
 * data observer is registered, so after the adapter changes, setAdapter must be called again.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 竖排的字母索引条：每个适配器视图占一格等高排列。按下或滑过某格时，把它的位置交给监听器（同一格只报一次）。
 */
public class IndexLetterBar extends LinearLayout {

	private OnLetterChangeListener listener;
	private int touchedPosition = -1;

	public IndexLetterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, this);
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public void setOnLetterChangeListener(OnLetterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int count = getChildCount();
			if (count > 0 && getHeight() > 0) {
				// Maps y to a row by proportion and clamps the result to 0..count-1 for touches
				// above or below the bar: with a height of 400 and 20 rows, y 130 gives 6.5, which
				// becomes row 6.
				int position = Math.max(0, Math.min(count - 1, (int) (event.getY() / getHeight() * count)));
				if (position != touchedPosition) {
					touchedPosition = position;
					if (listener != null) {
						listener.onLetterChanged(position);
					}
				}
			}
			break;
		default:
			// Any other action, such as up or cancel, clears the last row, so the next press
			// reports its row even if it is the same one.
			touchedPosition = -1;
			break;
		}
		// Returning true claims the whole gesture, so move events keep arriving after the press.
		return true;
	}

	public interface OnLetterChangeListener {
		void onLetterChanged(int position);
	}
}
