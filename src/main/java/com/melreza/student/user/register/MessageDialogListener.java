/*
 * Confirm handler for the registration screen's message dialog; it performs no action of its own
 * on confirm.
 */
package com.melreza.student.user.register;

import com.melreza.widget.MessageDialog;

/**
 * 验证码发送失败提示的“知道了”：对话框自行关闭，可重新发送
 */
class MessageDialogListener implements MessageDialog.ConfirmListener {

	final RegisterActivity activity;

	MessageDialogListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}
}
