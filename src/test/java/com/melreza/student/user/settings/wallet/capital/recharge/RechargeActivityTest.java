/*
 * Drives a top-up from the capital screen through the recharge screen against the stub server. It
 * checks that the balance stays put while payment is refused, and rises by the amount only after
 * the server's payment notification arrives. The first tap gets the cancel toast.
 * PayTask.setNextResult then makes the next tap succeed. The test calls the notify URL for the
 * newest stored payment itself, then hands the recharge result back to the capital screen before
 * waiting for the new figure.
 */
package com.melreza.student.user.settings.wallet.capital.recharge;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melreza.student.R;
import com.melreza.student.user.settings.wallet.Wallet;
import com.melreza.student.user.settings.wallet.WalletActivity;
import com.melreza.student.user.settings.wallet.capital.CapitalActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** A top-up of 100 by Alipay: unpaid (the stand-in's answer), then paid (the test's own call) and credited. */
    @Test
    public void aTopUpIsCreditedOnlyOncePaid() throws Exception {
        CapitalActivity capital = Wallet.open(Wallet.open(Wallet.homeLoggedIn("13800000001", "123456"), R.id.ll_wallet, WalletActivity.class),
                R.id.ll_capital, CapitalActivity.class);
        TextView shown = capital.findViewById(R.id.tv_balance);
        idleUntil(() -> shown.length() > 0);
        // Read only once the shown balance has loaded, so it is the figure before any top-up, and
        // it is the baseline for both checks.
        String balance = Store.users.get("1001").getString("balance");
        RechargeActivity recharge = Wallet.open(capital, R.id.tv_recharge, RechargeActivity.class);
        Wallet.type(recharge, R.id.edit_cash, "100");
        recharge.findViewById(R.id.ll_alipay).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        idleUntil(() -> "取消支付操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals(balance, Store.users.get("1001").getString("balance"));

        PayTask.setNextResult("9000");
        recharge.findViewById(R.id.btn_recharge).performClick();
        idleUntil(recharge::isFinishing);
        // The payment created by the second tap is taken to be the last one in the store.
        JSONObject payment = Store.payments.get(Store.payments.size() - 1);
        // Opening the notify URL with a success status and that trade number acts as the payment
        // platform's callback; the body is read to its end and the stream closed by the try block.
        try (InputStream in = new URL(Store.BASE_URL + "pay/notify?trade_status=success&trade_no=" + payment.getString("trade_no")).openStream()) {
            in.readAllBytes();
        }
        // Hands the recharge screen's result back to the capital screen before the wait for the
        // raised balance.
        Wallet.reply(capital, recharge);
        // Example: a stored "250.5" plus 100 gives 350.5, scaled to "350.50"; setScale(2) without
        // a rounding mode throws if the balance has more than two decimals.
        String raised = new BigDecimal(balance).add(new BigDecimal(100)).setScale(2).toPlainString();
        idleUntil(() -> shown.getText().toString().equals("￥" + raised));
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }
}
