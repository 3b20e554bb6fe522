/*
 * Confirm handler for the service-call dialog; it starts a direct call to a fixed number through
 * the hosting fragment.
 */
package com.melreza.student.user.settings;

import android.content.Intent;
import android.net.Uri;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 客服电话对话框的“拨打”：拨打客服电话
 */
class CallServiceListener implements ConfirmDialog.OnConfirmListener {

	final UserCenterFragment fragment;

	CallServiceListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission, which newer
		// Android versions grant only at run time.
		fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000123456")));
	}
}
