/*
 * Runs the Alipay SDK payment on a worker thread and posts the raw result string to the given
 * handler as the message object.
 */
package com.melreza.user.wallet.account.recharge;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melreza.model.PaySignBean;

class AlipayTask implements Runnable {

	final RechargeActivity activity;
	final PaySignBean order;
	final Handler handler;

	AlipayTask(RechargeActivity activity, PaySignBean order, Handler handler) {
		this.activity = activity;
		this.order = order;
		this.handler = handler;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(order.getAlipaySign());
		Message msg = new Message();
		msg.obj = result;
		// The result reaches the handler's thread, where RechargeHandler parses it.
		handler.sendMessage(msg);
	}

}
