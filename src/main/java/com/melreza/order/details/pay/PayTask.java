/*
 * A Runnable that calls the Alipay SDK's PayTask.pay with the response's result data and posts the
 * returned string to the given handler as msg.obj.
 */
package com.melreza.order.details.pay;

import android.os.Handler;
import android.os.Message;

import com.melreza.model.BaseResponse;

/**
 * <p>Title:PayTask<／p>
 */
class PayTask implements Runnable {

    final PayBaseActivity activity;
    final BaseResponse payInfo;
    final Handler handler;

    PayTask(PayBaseActivity activity, BaseResponse payInfo, Handler handler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(activity);
        String result = payTask.pay(payInfo.getResultData());

        // The result is handed back through the handler rather than used here, so this can run on
        // a worker thread while the handler's looper thread consumes it.
        Message msg = new Message();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
