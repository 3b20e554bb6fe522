/*
 * Parses the Alipay result string from msg.obj into a PayResult. On success it ends payment the
 * same way WeiXinPayCallback does: it returns RESULT_OK and finishes when opened from order
 * detail, and otherwise opens the order detail.
 */
package com.melreza.student.order.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melreza.resources.PayResult;

/**
 * 支付宝支付结果（msg.obj为SDK返回的结果串）：成功时与余额支付成功一样返回订单详情，否则提示原因
 */
class PayHandler extends Handler {

	final OrderPayActivity activity;

	PayHandler(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult payResult = new PayResult((String) msg.obj);
		if (!payResult.isSuccess()) {
			// An empty or null SDK message falls back to the generic failure text.
			activity.showToast(TextUtils.isEmpty(payResult.getMessage()) ? "支付失败" : payResult.getMessage());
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
