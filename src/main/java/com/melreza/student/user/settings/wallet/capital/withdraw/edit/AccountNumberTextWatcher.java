/*
 * Regroups the account number into blocks of four digits after each edit, but only while the field
 * uses the phone input type; any other input type leaves the text untouched.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw.edit;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

/**
 * 银行卡号（数字键盘）每四位空一格，如“6222 0000 1”；支付宝账号原样保留
 */
class AccountNumberTextWatcher implements TextWatcher {

	final EditReceivableAccountActivity activity;

	AccountNumberTextWatcher(EditReceivableAccountActivity activity) {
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
		if (activity.accountNumberEdit.getInputType() != InputType.TYPE_CLASS_PHONE) {
			return;
		}
		// Strips all whitespace, then adds a space after each run of four digits that has another
		// digit after it: "622200001" becomes "6222 0000 1", and "62220000" gets no trailing
		// space.
		String grouped = s.toString().replaceAll("\\s", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
		if (!grouped.equals(s.toString())) {
			// Set without this watcher, so the new text does not come back here.
			activity.accountNumberEdit.removeTextChangedListener(this);
			activity.accountNumberEdit.setText(grouped);
			// Puts the cursor at the end of the regrouped text.
			activity.accountNumberEdit.setSelection(grouped.length());
			activity.accountNumberEdit.addTextChangedListener(this);
		}
	}
}
