/*
 * Handles the upgrade dialog's buttons for one UpdateInfo. Confirm opens its download address with
 * ACTION_VIEW. Cancel finishes HomeActivity for a forced update, or else saves the info marked
 * refused, which onTaskSuccess reads back later.
 */
package com.melreza.home;

import android.content.Intent;
import android.net.Uri;

import com.melreza.model.UpdateInfo;
import com.melreza.widget.ConfirmDialog;

/**
 * 升级提示：升级打开下载地址；取消时强制升级关闭应用，否则记住拒绝了该版本
 */
class UpdateDialogListener implements ConfirmDialog.ConfirmListener {

	final HomeActivity activity;
	final UpdateInfo versionInfo;

	UpdateDialogListener(HomeActivity activity, UpdateInfo versionInfo) {
		this.activity = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadUrl())));
	}

	@Override
	public void onCancel() {
		if (versionInfo.isForce()) {
			activity.finish();
		} else {
			versionInfo.setIsRefuse(true);
			versionInfo.save();
		}
	}
}
