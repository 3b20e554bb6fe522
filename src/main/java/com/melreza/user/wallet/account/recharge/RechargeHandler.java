/*
 * Parses the Alipay result string into a PayResult, toasts the server message or else a generic
 * success or failure text, and finishes with RESULT_OK on success.
 */
package com.melreza.user.wallet.account.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melreza.resources.PayResult;

class RechargeHandler extends Handler {

	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult payResult = new PayResult((String) msg.obj);
		if (!TextUtils.isEmpty(payResult.getMessage())) {
			activity.showToast(payResult.getMessage());
		} else if (payResult.isSuccess()) {
			activity.showToast("充值成功");
		} else {
			activity.showToast("充值失败");
		}
		// Finishing is decided apart from the toast, so a success that carries a message still
		// closes.
		if (payResult.isSuccess()) {
			activity.setResult(RechargeActivity.RESULT_OK);
			activity.finish();
		}
	}
}
