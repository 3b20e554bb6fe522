/*
 * Shows a confirm dialog with the given text; confirming dials phoneNumber through
 * CallConfirmListener, and cancelling does nothing.
 */
package com.melreza.util;

import android.content.Context;

import com.melreza.widget.ConfirmDialog;

public class CallConfirm {

	public static void showCallConfirm(Context context, String content, String phoneNumber) {
		ConfirmDialog.ConfirmListener listener = new CallConfirmListener(phoneNumber, context); 
		new ConfirmDialog(context, content, "拨打", "取消",  listener).show();
	}
}
