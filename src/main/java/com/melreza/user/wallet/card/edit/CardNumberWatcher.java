/*
 * Keeps the card number field grouped in fours as the user types. On every change it rewrites the
 * field while the watcher is detached, so its own setText does not call it again.
 */
package com.melreza.user.wallet.card.edit;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {

	final EditCardActivity activity;

	CardNumberWatcher(EditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reformat the card number into groups of four digits without re-triggering this watcher
		activity.cardNumberEdit.removeTextChangedListener(this);
		// All whitespace is stripped, then a space is placed after each run of four digits that
		// another digit follows, so 1234567890 becomes 1234 5678 90 and 12345678 gets no trailing
		// space.
		String string = activity.cardNumberEdit.getText().toString().replaceAll("\\s", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
		activity.cardNumberEdit.setText(string);
		// The cursor is moved to the end because setText replaced the whole text.
		activity.cardNumberEdit.setSelection(string.length());
		activity.cardNumberEdit.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
