/*
 * Reacts to the pay callback's boolean. Failure only shows a toast and leaves the screen open;
 * success shows a toast, sets RESULT_OK and finishes the activity.
 */
package com.melreza.order.details.pay;

import android.app.Activity;

import com.melreza.pay.WxPayCallbackHolder;

/**
 * <p>Title:PayResultListener<／p>
 */
class PayResultListener implements WxPayCallbackHolder.PayResultCallback {

    final PayBaseActivity activity;

    PayResultListener(PayBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(boolean isSuccess) {
        if (!isSuccess) {
            activity.showToast("支付失败");
        } else {
            activity.showToast("支付成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
