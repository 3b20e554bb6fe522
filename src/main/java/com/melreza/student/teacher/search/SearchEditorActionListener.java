/*
 * Handles the keyboard's search action for the search screen by trimming the typed text and, when
 * anything is left, handing it to the activity's keyword handler.
 */
package com.melreza.student.teacher.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘上的搜索键：关键字非空时按关键字找老师（记入搜索历史）
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Only the search action is consumed. Returning false for any other action leaves it to
		// the text view's default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = view.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				activity.onKeywordClick(keyword);
			}
			// Returns true even for blank input, so pressing search on empty or spaces-only text
			// is swallowed and starts no search.
			return true;
		}
		return false;
	}
}
