/*
 * Confirming the phone dialog starts an ACTION_CALL intent for the hard-coded service number,
 * which places the call directly instead of opening the dialer. Cancelling does nothing.
 */
package com.melreza.user.setting.about;

import android.content.Intent;
import android.net.Uri;

import com.melreza.widget.ConfirmDialog;

class CallConfirmListener implements ConfirmDialog.ConfirmListener {

	final AboutActivity activity;
	
	CallConfirmListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Intent phoneIntent =  new Intent("android.intent.action.CALL",Uri.parse("tel:4000123456")); 
		activity.startActivity(phoneIntent);   
	}
}
