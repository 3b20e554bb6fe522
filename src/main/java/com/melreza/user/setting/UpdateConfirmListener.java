/*
 * Confirming the update dialog opens the held UpdateInfo's download URL with an ACTION_VIEW
 * intent, so the system picks an app to handle the link. Cancelling does nothing.
 */
package com.melreza.user.setting;

import android.content.Intent;
import android.net.Uri;

import com.melreza.model.UpdateInfo;
import com.melreza.widget.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.ConfirmListener {

	final SettingBaseActivity activity;
	final UpdateInfo versionInfo;
	
	UpdateConfirmListener(SettingBaseActivity activity, UpdateInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(versionInfo.getDownloadUrl()));
		activity.startActivity(intent);
	}
}
