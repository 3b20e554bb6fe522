/*
 * Reformats the card number field after each edit. It strips whitespace, inserts a space after
 * every fourth digit that is followed by another digit, and rewrites the field only when the text
 * differs.
 */
package com.melreza.student.user.settings.capital.withdraw.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号每四位空一格，如“6222 0000 1”
 */
class CardNumberWatcher implements TextWatcher {

	final EditCardActivity activity;

	CardNumberWatcher(EditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The lookahead prevents a trailing space: 8 digits give two groups with one space between
		// them, not one at the end. Any non-digit character breaks the grouping at that point.
		String grouped = s.toString().replaceAll("\\s", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
		if (!grouped.equals(s.toString())) {
			// Set without this watcher, so the new text does not come back here.
			activity.etAccountNumber.removeTextChangedListener(this);
			activity.etAccountNumber.setText(grouped);
			// The caret is put at the end, so after an edit in the middle of the number the cursor
			// jumps to the end.
			activity.etAccountNumber.setSelection(grouped.length());
			activity.etAccountNumber.addTextChangedListener(this);
		}
	}
}
