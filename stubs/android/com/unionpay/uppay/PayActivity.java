package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay plugin's pay activity. UnionPay is not here, so a payment is not made:
 * it closes at once with pay_result "cancel" unless a test has set the next result ("success",
 * "fail" or "cancel") with setNextResult.
 */
public class PayActivity extends Activity {
    private static String nextResult = "cancel";

    /** For tests only: the pay_result the next payment answers with. */
    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    private static synchronized String takeResult() {
        String result = nextResult;
        nextResult = "cancel";
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", takeResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
