/*
 * Wraps the Alipay result string in a PayResult and acts on it: success toasts, sets RESULT_OK and
 * finishes the activity, while failure only toasts and leaves the page open.
 */
package com.melreza.student.user.settings.wallet.capital.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melreza.resources.PayResult;

/**
 * 支付宝充值结果（msg.obj为SDK返回的结果串）：成功时返回账户页刷新，否则提示原因
 */
class RechargeHandler extends Handler {

	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult payResult = new PayResult((String) msg.obj);
		if (payResult.isSuccess()) {
			activity.showToast("充值成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// Uses the generic failure text when the SDK supplies no message, whether that message
			// is null or empty.
			activity.showToast(TextUtils.isEmpty(payResult.getMessage()) ? "充值失败" : payResult.getMessage());
		}
	}
}
