/*
 * Exercises the actions of the order details screen against the stub store. The screen is reached
 * the way a system message opens it, with only an `orderId` extra. The tests cancel with a listed
 * reason, get a prompt when "other" has no text, add hours, and renew. Each test reads the
 * affected order back from `Store.orders` after its request to check the server-side change. The
 * `details` helper waits until the order number and the wanted button are shown, because the
 * buttons depend on the loaded state.
 */
package com.melreza.order.details;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.order.details.cancel.CancelOrderActivity;
import com.melreza.order.details.change.ChangeOrderActivity;
import com.melreza.order.details.renew.RenewOrderActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @Before
    public void logIn() throws Exception {
        // The stub server must be running before login, since login itself is a request to it.
        StubServer.start();
        Screens.homeLoggedIn("13800000001", "123456");
    }

    @Test
    public void anUnpaidOrderIsCancelledWithTheChosenReason() throws Exception {
        // Details are opened for an order whose cancel button shows, and that button then opens
        // the cancel screen.
        CancelOrderActivity cancel = Screens.open(details("150603000002", R.id.btn_cancel), R.id.btn_cancel, CancelOrderActivity.class);
        ((ViewGroup) cancel.findViewById(R.id.listview)).getChildAt(1).performClick();
        // The top-right icon submits, and the screen finishes only once the cancel request has
        // been answered.
        cancel.findViewById(R.id.iv_top_right).performClick();
        idleUntil(cancel::isFinishing);
        JSONObject order = order("150603000002");
        // The assertions read the stub store directly, so the cancel request is expected to have
        // changed the stored order and its reason.
        assertEquals("cancel", order.getString("status"));
        assertEquals("已找到其他老师", order.getString("cancel_reason"));
    }

    @Test
    public void theOtherReasonWithoutTextGetsThePrompt() throws Exception {
        CancelOrderActivity cancel = Screens.open(details("150607000004", R.id.btn_cancel), R.id.btn_cancel, CancelOrderActivity.class);
        ((ViewGroup) cancel.findViewById(R.id.listview)).getChildAt(2).performClick();
        // Choosing the third row reveals the free-text reason field.
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.ll_reason).getVisibility());
        cancel.findViewById(R.id.iv_top_right).performClick();
        // With that field empty, submitting shows the `input_reason` prompt and the screen stays
        // open.
        assertEquals(cancel.getString(R.string.input_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void moreHoursChangeTheOrderAndItsTotal() throws Exception {
        ChangeOrderActivity change = Screens.open(details("150607000004", R.id.btn_change), R.id.btn_change, ChangeOrderActivity.class);
        // Read before the change: the stored hours plus the two increases. For example, 4 stored
        // hours gives 6.
        int hours = Integer.parseInt(order("150607000004").getString("class_hour")) + 2;
        change.findViewById(R.id.btn_increase).performClick();
        change.findViewById(R.id.btn_increase).performClick();
        // At 150 per hour, 6 hours shows "￥900".
        assertEquals("￥" + 150 * hours, ((TextView) change.findViewById(R.id.tv_total_price)).getText().toString());
        change.findViewById(R.id.iv_top_right).performClick();
        idleUntil(change::isFinishing);
        assertEquals(String.valueOf(hours), order("150607000004").getString("class_hour"));
        // The stored amount has two decimals, so 6 hours is saved as "900.00".
        assertEquals(150 * hours + ".00", order("150607000004").getString("order_amount"));
    }

    @Test
    public void aRenewalIsANewUnpaidOrderThatTheDetailsThenShow() throws Exception {
        OrderDetailsActivity details = details("150601000001", R.id.btn_renew);
        RenewOrderActivity renew = Screens.open(details, R.id.btn_renew, RenewOrderActivity.class);
        // One hour less than the renewed order. The test expects 9 hours, so the renewal starts
        // from 10.
        renew.findViewById(R.id.btn_subtract).performClick();
        renew.findViewById(R.id.iv_top_right).performClick();
        idleUntil(renew::isFinishing);
        // The renew screen returns the new order's number in its result under `orderId`.
        String orderSn = shadowOf(renew).getResultIntent().getStringExtra("orderId");
        JSONObject renewal = order(orderSn);
        assertEquals("pay", renewal.getString("status"));
        assertEquals("9", renewal.getString("class_hour"));
        // 9 hours at 150 gives 1350.00.
        assertEquals("1350.00", renewal.getString("order_amount"));

        // Delivers the renew screen's result to the details screen, using the start intent
        // recorded for it, as the system would on return.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(renew).getResultIntent());
        // The details reload with the renewal, which is unpaid and therefore offers payment.
        idleUntil(() -> ((TextView) details.findViewById(R.id.tv_order_id)).getText().toString().endsWith(orderSn));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay).getVisibility());
    }

    /** The details of an order, as a system message opens them, once the given action shows. */
    private static OrderDetailsActivity details(String orderSn, int button) {
        // `orderId` is the only extra, so the screen loads everything else itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderSn);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Loaded: the order's number is shown, and the buttons are those of its state.
        idleUntil(() -> ((TextView) details.findViewById(R.id.tv_order_id)).getText().toString().contains(orderSn)
                && details.findViewById(button).getVisibility() == View.VISIBLE);
        // Returned only once loaded, so callers can click the button right away.
        return details;
    }

    private static JSONObject order(String orderSn) throws Exception {
        for (JSONObject order : Store.orders) {
            if (order.getString("order_sn").equals(orderSn)) {
                return order;
            }
        }
        // Fails the test with the missing order number as its message.
        throw new AssertionError(orderSn);
    }
}
