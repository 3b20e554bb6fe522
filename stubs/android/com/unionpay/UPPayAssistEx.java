package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay plugin's entry (JAR mode): starts the plugin's pay activity for a
 * result from the caller, which reads the "pay_result" extra in onActivityResult.
 */
public class UPPayAssistEx {
    /** Request code of the pay activity; the callers keep 1 for their own YeePay screen. */
    private static final int REQUEST_CODE = 10;

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity), REQUEST_CODE);
    }
}
