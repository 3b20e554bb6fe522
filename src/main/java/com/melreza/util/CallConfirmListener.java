/*
 * Confirm handler that starts a direct phone call to the stored number; its cancel callback does
 * nothing.
 */
package com.melreza.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melreza.widget.ConfirmDialog;

final class CallConfirmListener implements ConfirmDialog.ConfirmListener {
	
	final String phoneNumber;
	final Context context;
	
	CallConfirmListener(String phoneNumber, Context context) {
		this.phoneNumber = phoneNumber;
		this.context = context;
	}

	@Override
	public void onConfirm() {
		// The number "12345" becomes "tel:12345", and a null number becomes "tel:null".
		// ACTION_CALL needs the CALL_PHONE permission, and without it startActivity throws
		// SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
		context.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}
}
