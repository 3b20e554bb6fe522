/*
 * Calls the Alipay PayTask with the order string and sends the returned result string back through
 * the activity's handler as msg.obj, so the result is handled on that handler's looper rather than
 * on the thread running this task.
 */
package com.melreza.student.user.settings.wallet.capital.recharge;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 在后台线程调起支付宝，结果串交给页面的RechargeHandler
 */
class AlipayRunnable implements Runnable {

	final RechargeActivity activity;
	final String payInfo;

	AlipayRunnable(RechargeActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(payInfo);
		Message msg = activity.handler.obtainMessage();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
