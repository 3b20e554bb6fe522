/*
 * Sends every phone-number change through AgreeCheckedListener.updateNextButton. This keeps the
 * next button governed by one rule across the phone, code and agreement inputs.
 */
package com.melreza.student.user.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号变化：刷新“下一步”是否可点
 */
class PhoneTextWatcher implements TextWatcher {

	final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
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
		// afterTextChanged is used because the field already holds the new number at this point.
		AgreeCheckedListener.updateNextButton(activity);
	}
}
