/*
 * Confirm handler for the logout dialog; all the logout work is left to the fragment's logout
 * method.
 */
package com.melreza.student.user.settings;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 注销对话框的确认：清除登录用户，回到首页
 */
class LogoutListener implements ConfirmDialog.OnConfirmListener {

	final UserCenterFragment fragment;

	LogoutListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.logout();
	}
}
