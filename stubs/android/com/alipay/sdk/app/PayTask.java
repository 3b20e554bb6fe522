package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment call. Alipay is not here, so a payment is not made: pay
 * answers resultStatus 6001 (cancelled by the user) unless a test has set the next status with
 * setNextResult. A paid order (9000) echoes the order string as its result. Call it off the main
 * thread, as the real one must be.
 */
public class PayTask {
    private static String nextStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payment answers with, e.g. "9000" paid. */
    public static synchronized void setNextResult(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus;
        nextStatus = "6001";
        return status;
    }

    public String pay(String orderInfo) {
        String status = takeStatus();
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }
}
