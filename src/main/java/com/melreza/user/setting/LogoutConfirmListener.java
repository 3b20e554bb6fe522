/*
 * Handles the answer to the logout confirmation dialog. Cancelling does nothing; confirming
 * returns to HomeActivity with a logout extra for that screen to act on.
 */
package com.melreza.user.setting;

import android.content.Intent;

import com.melreza.home.HomeActivity;
import com.melreza.widget.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmListener {
	
	final SettingBaseActivity activity;
	
	LogoutConfirmListener(SettingBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(activity, HomeActivity.class)
    	.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    	.putExtra("logout", true);
		activity.startActivity(intent);
	}
}
