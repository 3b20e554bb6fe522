/*
 * Pays an unpaid order with Alipay, starting from its detail. The pay screen must show the user's
 * balance from the Store. PayTask's result is set before paying, and the pay screen must then
 * finish with a toast and RESULT_OK. The test then calls the server's pay/notify endpoint itself
 * for the last recorded payment. Only after that does it hand the result to the detail and wait
 * for the detail to show the in-progress status.
 */
package com.melreza.student.order.pay;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.student.order.OrderScreens;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stub.server.Store;

/** The earlier version's pay screen opened from an unpaid order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    @Before
    public void logIn() throws Exception {
        OrderScreens.logIn();
    }

    @Test
    public void anAlipayPaymentEndsThePayScreenAndTheDetailShowsThePaidOrder() throws Exception {
        JSONObject order = OrderScreens.copy("150603000002");
        OrderDetailActivity detail = OrderScreens.detail(order);
        OrderPayActivity pay = Screens.open(detail, R.id.btn_pay, OrderPayActivity.class);
        assertEquals(Store.users.get("1001").getString("balance"), ((TextView) pay.findViewById(R.id.tv_account_amount)).getText().toString());
        pay.findViewById(R.id.ll_alipay).performClick();
        // This is set before the pay click, so the result is in place when the click starts
        // payment.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // Alipay's server tells the platform, and the detail, told by the result, shows the order paid.
        JSONObject payment = Store.payments.get(Store.payments.size() - 1);
        // The trade_no of the last recorded payment links this notify call to the payment just
        // made. The detail is told to reload only after this call.
        try (InputStream in = new URL(Store.BASE_URL + "pay/notify?trade_status=success&trade_no=" + payment.getString("trade_no")).openStream()) {
            // The body is read to the end so the request completes. Its content is not checked.
            in.readAllBytes();
        }
        PlaceOrderActivityTest.reply(detail, pay);
        OrderScreens.awaitStatus(detail, "进行中");
    }
}
