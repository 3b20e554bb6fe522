/*
 * On confirm, asks Android to view the stored download URL; startActivity throws
 * ActivityNotFoundException if no app handles the intent.
 */
package com.melreza.student.sys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 确认更新：打开新版本的下载地址
 */
class UpdateConfirmListener implements ConfirmDialog.OnConfirmListener {

	private final Activity activity;

	private final String url;

	UpdateConfirmListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
