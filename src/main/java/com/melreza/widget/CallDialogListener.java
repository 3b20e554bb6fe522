/*
 * Confirm handler for the call dialog: confirming dials a fixed number through the view's context,
 * and cancelling does nothing.
 */
package com.melreza.widget;

import android.content.Intent;
import android.net.Uri;

class CallDialogListener implements ConfirmDialog.ConfirmListener {
    final VoiceCodeView voiceCodeView;

    CallDialogListener(VoiceCodeView c) {
        voiceCodeView = c;
    }

    @Override
    public void onConfirm() {
        // ACTION_CALL places the call directly without a dialer step, which needs the CALL_PHONE
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        voiceCodeView.getContext().startActivity(intent);
    }

    @Override
    public void onCancel() {
    }
}
