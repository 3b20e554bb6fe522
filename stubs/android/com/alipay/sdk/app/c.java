package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment call under its obfuscated name c, as the order screen's
 * PayTask calls it: a(orderInfo) is PayTask.pay(orderInfo).
 */
public class c {
    private final PayTask task;

    public c(Activity activity) {
        task = new PayTask(activity);
    }

    public String a(String orderInfo) {
        return task.pay(orderInfo);
    }
}
