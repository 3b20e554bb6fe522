/*
 * Receives the WeChat success flag and ends payment like the Alipay handler: a toast, then either
 * RESULT_OK and finish when the page came from order detail, or opening the order detail.
 */
package com.melreza.student.order.pay;

import android.app.Activity;

import com.melreza.pay.WxPayCallbackHolder;

/**
 * 微信支付结果（由WXPayEntryActivity交回）：成功时与余额支付成功一样返回订单详情
 */
class WeiXinPayCallback implements WxPayCallbackHolder.PayResultCallback {

	final OrderPayActivity activity;

	WeiXinPayCallback(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean success) {
		if (!success) {
			activity.showToast("支付失败");
			return;
		}
		activity.showToast("支付成功");
		if (activity.fromOrderDetail) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.openOrderDetail();
		}
	}
}
