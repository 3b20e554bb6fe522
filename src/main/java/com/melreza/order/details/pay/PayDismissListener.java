/*
 * Closes the payment screen with RESULT_OK when the user confirms a message dialog, so the caller
 * treats the dialog as the end of the payment flow.
 */
package com.melreza.order.details.pay;

import android.app.Activity;

import com.melreza.widget.MessageDialog;

/**
 * <p>Title:PayDismissListener<／p>
 */
class PayDismissListener implements MessageDialog.ConfirmListener {

    final PayBaseActivity activity;

    PayDismissListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
