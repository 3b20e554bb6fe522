/*
 * Receives the WeChat Pay outcome as a boolean; success toasts, returns RESULT_OK to the caller
 * and finishes, and failure only toasts, leaving the recharge page open.
 */
package com.melreza.student.user.settings.wallet.capital.recharge;

import android.app.Activity;

import com.melreza.pay.WxPayCallbackHolder;

/**
 * 微信充值结果（由WXPayEntryActivity交回）：成功时返回账户页刷新
 */
class WxPayCallback implements WxPayCallbackHolder.PayResultCallback {

	final RechargeActivity activity;

	WxPayCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean success) {
		if (success) {
			activity.showToast("充值成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast("充值失败");
		}
	}
}
