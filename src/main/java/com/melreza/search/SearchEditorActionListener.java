/*
 * Turns the keyboard's search action in the keyword box into a SearchActivity search and ignores
 * empty text.
 */
package com.melreza.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = view.getText().toString();
			if (!TextUtils.isEmpty(keyword)) {
				activity.search(keyword);
			}
		}
		// Reports the action as unhandled, so the editor's default handling still runs.
		return false;
	}

}
