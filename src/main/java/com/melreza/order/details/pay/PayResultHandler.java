/*
 * Turns the raw pay result string carried in msg.obj into a PayResult and shows a toast for it.
 * The activity is closed with RESULT_OK only when the result reports success; on failure the
 * screen stays open.
 */
package com.melreza.order.details.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melreza.resources.PayResult;

/**
 * <p>Title:PayResultHandler<／p>
 */
class PayResultHandler extends Handler {

    final PayBaseActivity activity;

    PayResultHandler(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        // A non-empty message from the result takes precedence over the generic success or failure
        // text, even when the payment succeeded.
        if (!TextUtils.isEmpty(payResult.getMessage())) {
            activity.showToast(payResult.getMessage());
        } else if (payResult.isSuccess()) {
            activity.showToast("支付成功");
        } else {
            activity.showToast("支付失败");
        }

        if (payResult.isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
