/*
 * Tests the pay screen reached by placing an order. It starts from a one-to-one order form filled
 * with an address and a number of hours, submits the form, and waits until the pay screen has
 * loaded the balance and picked a default method. It covers four cases: payment from the balance,
 * a balance too small to use, the WeChat, Alipay and UnionPay flows (each failing first and then
 * succeeding once its stub is set to succeed), and asking the teacher to pay. The `user` and
 * `place` fields carry the store's student record and the open order form between the helper and
 * each test.
 */
package com.melreza.order.details.pay;

import static com.belvebex.library.MainLooper.answered;
import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.order.details.OrderDetailsBaseActivity;
import com.melreza.order.details.place.single.PlaceOrderActivity;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.student.wxapi.WXPayEntryActivity;
import com.melreza.user.Screens;
import com.melreza.widget.MessageDialog;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    /**
     * The store's record for student 1001, read after login. Balance changes show up on this same
     * object.
     */
    private JSONObject user;
    /**
     * Kept so a test can hand the pay screen's result back to the form that started it.
     */
    private PlaceOrderActivity place;

    @Before
    public void logIn() throws Exception {
        StubServer.start();
        Screens.homeLoggedIn("13800000001", "123456");
        user = Store.users.get("1001");
    }

    @Test
    public void enoughBalancePaysTheOrderFromIt() throws Exception {
        PayOrderActivity pay = placeAndOpenPay(1);
        JSONObject order = lastOrder();
        // Read before paying, so the deduction can be checked afterwards.
        double balance = user.getDouble("balance");
        // With enough balance, the balance is the default method.
        assertTrue(pay.balanceLayout.isSelected());
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Paying from the balance moves the order straight to "doing" in the store.
        assertEquals("doing", order.getString("status"));
        // The expected balance is the old balance less the order amount. The tolerance absorbs
        // double rounding.
        assertEquals(balance - order.getDouble("order_amount"), user.getDouble("balance"), 0.001);

        // The order form then opens the order's details with the order the submit answered.
        PlaceOrderActivityTest.reply(place, pay);
        // The form reacts to the pay result by opening the order's details.
        OrderDetailsActivity details = Screens.next(place, OrderDetailsActivity.class);
        idleUntil(() -> answered(details, OrderDetailsBaseActivity.class, "orderDetailBean"));
        assertEquals("进行中", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void tooLittleBalanceDisablesItAndPicksWeChat() throws Exception {
        // Hours of mode 1, at 180 each, to more than the balance.
        PayOrderActivity pay = placeAndOpenPay((int) (user.getDouble("balance") / 180) + 1);
        // The hours are one more than the balance covers. For example, a balance of 500 gives 500
        // / 180 = 2, plus 1 makes 3 hours, and 3 × 180 = 540 exceeds the balance.
        assertFalse(pay.balanceLayout.isEnabled());
        assertTrue(pay.weixinLayout.isSelected());
    }

    @Test
    public void weChatUnpaidThenPaid() throws Exception {
        PayOrderActivity pay = placeAndOpenPay(1);
        pay.weixinLayout.performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The first WeChat attempt comes back through `WXPayEntryActivity` without setting an
        // error code and is shown as a failure.
        PlaceOrderActivityTest.await(pay, WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // A failed attempt leaves the order unpaid.
        assertEquals("pay", lastOrder().getString("status"));

        // Makes the next WeChat response report success.
        WXAPIFactory.setNextErrCode(0);
        pay.findViewById(R.id.btn_pay).performClick();
        PlaceOrderActivityTest.await(pay, WXPayEntryActivity.class);
        assertPaid(pay);
    }

    @Test
    public void alipayUnpaidThenPaid() throws Exception {
        PayOrderActivity pay = placeAndOpenPay(1);
        pay.alipayLayout.performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The Alipay result arrives asynchronously, so the test waits for its toast instead of
        // checking at once.
        idleUntil(() -> "取消支付操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // Makes the next Alipay call return "9000", which the pay screen handles as paid.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil(pay::isFinishing);
        assertPaid(pay);
    }

    @Test
    public void unionPayUnpaidThenPaid() throws Exception {
        PayOrderActivity pay = placeAndOpenPay(1);
        pay.findViewById(R.id.ll_upay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The UnionPay plugin's screen returns its result to the pay screen the way a finished
        // screen would.
        answerUnionPay(pay);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // The next UnionPay answer is "success".
        PayActivity.setNextResult("success");
        pay.findViewById(R.id.btn_pay).performClick();
        answerUnionPay(pay);
        assertPaid(pay);
    }

    @Test
    public void theTeacherIsAskedToPay() throws Exception {
        PayOrderActivity pay = placeAndOpenPay(1);
        pay.cashLayout.performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // Choosing the cash method shows a message dialog once the request is answered.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The stored order records that the teacher pays for it.
        assertEquals("teacher_help", lastOrder().getString("pay_type"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("已通知王建国老师代付"));
        // Confirming the dialog finishes the pay screen with a success result.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertPaid(pay);
    }

    /** Places an order of the given hours and opens the pay screen the order form opens, the balance loaded. */
    private PayOrderActivity placeAndOpenPay(int hours) {
        // Teacher 2001 with subject 1, which is mode 1 at 180 per hour in the tests above.
        place = PlaceOrderActivityTest.open("2001", "1");
        ((TextView) place.findViewById(R.id.edit_address)).setText("北京市海淀区学院路1号");
        ((TextView) place.findViewById(R.id.edit_class_hour)).setText(String.valueOf(hours));
        // Submitting the form creates the order in the store and starts the pay screen.
        place.findViewById(R.id.btn_pay).performClick();
        PayOrderActivity pay = PlaceOrderActivityTest.await(place, PayOrderActivity.class);
        // One of the two is selected only after the balance is known, so the caller sees the
        // default choice.
        idleUntil(() -> pay.balanceLayout.isSelected() || pay.weixinLayout.isSelected());
        return pay;
    }

    private static JSONObject lastOrder() {
        // Relies on new orders being appended at the end of `Store.orders`.
        return Store.orders.get(Store.orders.size() - 1);
    }

    /** The UnionPay plugin's screen answers the pay screen. */
    private static void answerUnionPay(PayOrderActivity pay) {
        PlaceOrderActivityTest.reply(pay, PlaceOrderActivityTest.await(pay, PayActivity.class));
    }

    private static void assertPaid(PayOrderActivity pay) {
        // Success means the pay screen has finished with `RESULT_OK`.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
