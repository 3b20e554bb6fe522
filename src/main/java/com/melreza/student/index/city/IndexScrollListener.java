/*
 * Turns a touched index letter into a row position through the city adapter and scrolls the city
 * list to that row.
 */
package com.melreza.student.index.city;

import android.view.MotionEvent;

import com.melreza.student.widget.IndexScrollBar;

/**
 * 触摸右侧字母条：列表跳到该字母的城市
 */
class IndexScrollListener implements IndexScrollBar.OnTouchLetterChangeListener {

	private final CitySelectListActivity activity;

	IndexScrollListener(CitySelectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchLetterChanged(MotionEvent event, String s) {
		if (activity.cityAdapter != null) {
			int position = activity.cityAdapter.getLetterPosition(s);
			// -1 means the adapter has no position for the letter, so the list stays where it is.
			if (position != -1) {
				activity.cityListView.setSelection(position);
			}
		}
	}
}
