/*
 * Refreshes the registration screen's next button when the agreement box is ticked or unticked.
 * Its static updateNextButton holds the one rule that the phone and code watchers also call.
 */
package com.melreza.student.user.register;

import android.widget.CompoundButton;

/**
 * 同意协议的勾选：“下一步”在填了手机号和验证码并同意协议后才可点
 */
class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterActivity activity;

	AgreeCheckedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateNextButton(activity);
	}

	static void updateNextButton(RegisterActivity activity) {
		// All three conditions must hold, and phone and code are trimmed, so spaces alone leave
		// the button disabled. Example: agreed, phone filled and code blank gives a disabled
		// button.
		activity.nextButton.setEnabled(activity.agreeCheckBox.isChecked()
				&& activity.phoneInput.getText().toString().trim().length() > 0
				&& activity.msgCodeInput.getText().toString().trim().length() > 0);
	}
}
