/*
 * Answers the timed send-code view's click check by calling the registration screen's sendSmsCode
 * and returning its result.
 */
package com.melreza.student.user.register;

import com.melreza.student.widget.TimeLimitTextView;

/**
 * 点击“发送验证码”：手机号有效时请求短信验证码
 */
class SendMsgCodeClickListener implements TimeLimitTextView.ClickChecker {

	final RegisterActivity activity;

	SendMsgCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canClick() {
		// The send attempt happens inside the check itself.
		return activity.sendSmsCode();
	}
}
