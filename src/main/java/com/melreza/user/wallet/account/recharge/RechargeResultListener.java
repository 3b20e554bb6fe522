/*
 * Receives the WeChat payment outcome: failure toasts and stays, success toasts, sets RESULT_OK
 * and finishes the recharge screen.
 */
package com.melreza.user.wallet.account.recharge;

import com.melreza.pay.WxPayCallbackHolder;

class RechargeResultListener implements WxPayCallbackHolder.PayResultCallback {

	final RechargeActivity activity;

	RechargeResultListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean success) {
		if (!success) {
			activity.showToast("充值失败");
			return;
		}
		activity.showToast("充值成功");
		activity.setResult(RechargeActivity.RESULT_OK);
		activity.finish();
	}

}
