/*
 * Tops up by 100 through each payment channel, twice per channel. The first attempt ends unpaid
 * with whatever the channel returns when nothing is preset, and the second is set up to succeed.
 * Setup opens wallet, account and recharge screens, types the amount once, and keeps user 1001's
 * store record and starting balance. assertUnpaid checks that the screen stayed open and the
 * balance is unchanged. assertCredited checks that the screen closed with RESULT_OK, hands its
 * result to the account screen, and waits for the shown balance to rise by 100.
 */
package com.melreza.user.wallet.account.recharge;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melreza.home.HomeActivity;
import com.melreza.order.details.pay.YeePayActivity;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.student.wxapi.WXPayEntryActivity;
import com.melreza.user.Screens;
import com.melreza.user.wallet.WalletActivity;
import com.melreza.user.wallet.account.AccountActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;
import stub.server.Store;

/** A top-up of 100 by each channel: unpaid first (the stand-in's answer), then paid (the test's own call). */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * The map's own object for user 1001, so later reads of its balance see any change made to
     * that record.
     */
    private JSONObject user;
    /**
     * Balance at setup, the base for both the unchanged check and the raised amount.
     */
    private String balance;
    private AccountActivity account;
    private RechargeActivity recharge;

    @Before
    public void openFromTheAccount() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        WalletActivity wallet = Screens.open(home, R.id.ll_wallet, WalletActivity.class);
        idleUntil(() -> ((TextView) wallet.findViewById(R.id.tv_account)).length() > 0);
        account = Screens.open(wallet, R.id.ll_account, AccountActivity.class);
        recharge = Screens.open(account, R.id.btn_recharge, RechargeActivity.class);
        user = Store.users.get("1001");
        balance = user.getString("balance");
        // The amount stays in the field across both attempts of each test, so the second click
        // reuses it.
        Screens.type(recharge, R.id.edit_cash, "100");
    }

    @Test
    public void byWeChat() throws Exception {
        recharge.findViewById(R.id.btn_recharge).performClick();
        // No channel is tapped first, so this is the screen's default channel; the test waits for
        // its payment screen to start.
        PlaceOrderActivityTest.await(recharge, WXPayEntryActivity.class);
        // With no error code set beforehand, the failure toast is expected and nothing is
        // credited.
        assertUnpaid("充值失败");

        // An error code of 0 for the next answer makes the second attempt end paid.
        WXAPIFactory.setNextErrCode(0);
        recharge.findViewById(R.id.btn_recharge).performClick();
        PlaceOrderActivityTest.await(recharge, WXPayEntryActivity.class);
        assertCredited(true);
    }

    @Test
    public void byAlipay() throws Exception {
        recharge.findViewById(R.id.ll_alipay).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        // No separate screen is awaited for this channel; the test waits on the cancel toast
        // itself.
        idleUntil(() -> "取消支付操作".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid("取消支付操作");

        // The next payment call returns "9000", the value the test expects to end paid.
        PayTask.setNextResult("9000");
        recharge.findViewById(R.id.btn_recharge).performClick();
        idleUntil(recharge::isFinishing);
        assertCredited(true);
    }

    @Test
    public void byUnionPay() throws Exception {
        recharge.findViewById(R.id.ll_upay).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The payment activity started for a result is awaited, and its result is handed back to
        // the recharge screen.
        PlaceOrderActivityTest.reply(recharge, PlaceOrderActivityTest.await(recharge, PayActivity.class));
        assertUnpaid("取消支付");

        // The next payment activity reports success, so the second round is credited.
        PayActivity.setNextResult("success");
        recharge.findViewById(R.id.btn_recharge).performClick();
        PlaceOrderActivityTest.reply(recharge, PlaceOrderActivityTest.await(recharge, PayActivity.class));
        assertCredited(true);
    }

    /** YeePay's page of the server ends on the app's return address. */
    @Test
    public void byYeePay() throws Exception {
        recharge.findViewById(R.id.ll_yeepay).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        tapOnYeePayPage("取消支付");
        // Null skips the toast check; only the open screen and the unchanged balance are asserted.
        assertUnpaid(null);

        recharge.findViewById(R.id.btn_recharge).performClick();
        tapOnYeePayPage("确认支付");
        // False because the server's own confirm page credits the payment, so no notify call is
        // made.
        assertCredited(false);
    }

    /** Follows a link of the page the YeePay screen loaded, as its WebView would, to the page's end. */
    private void tapOnYeePayPage(String link) throws Exception {
        YeePayActivity yeePay = PlaceOrderActivityTest.await(recharge, YeePayActivity.class);
        WebView web = yeePay.findViewById(R.id.webview);
        // The HTML of the URL the WebView last loaded is fetched, and the regex takes the href of
        // the anchor whose text starts with the given link text; for example, href="X"> followed
        // by that text gives X.
        Matcher href = Pattern.compile("href=\"([^\"]+)\">" + link).matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(href.find());
        Matcher end = Pattern.compile("qtj://pay_result\\?status=\\w+").matcher(fetch(href.group(1)));
        assertTrue(end.find());
        // Handing that address to the screen's WebViewClient does what a redirect inside the
        // WebView would, so the screen reads the status from it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end.group());
        // The YeePay screen's result is passed back to the recharge screen, which then decides
        // paid or unpaid.
        PlaceOrderActivityTest.reply(recharge, yeePay);
    }

    private void assertUnpaid(String message) throws Exception {
        // A null message skips the toast check.
        if (message != null) {
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
        assertFalse(recharge.isFinishing());
        assertEquals(balance, user.getString("balance"));
    }

    /** The screen closes paid; once the channel reports it (the server's own page, or its notification), the account shows more. */
    private void assertCredited(boolean notify) throws Exception {
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        if (notify) {
            // The last recorded payment is taken to be this top-up, and the server is told of it
            // through the notify URL with its trade number, as the channel would do.
            JSONObject payment = Store.payments.get(Store.payments.size() - 1);
            fetch(Store.BASE_URL + "pay/notify?trade_status=success&trade_no=" + payment.getString("trade_no"));
        }
        // The closed recharge screen's result goes back to the account screen, which must then
        // show the raised balance.
        PlaceOrderActivityTest.reply(account, recharge);
        // The expected text has two decimals; for example, a balance of 50 plus 100 gives 150, and
        // setScale(2) turns it into 150.00.
        String raised = new BigDecimal(balance).add(new BigDecimal(100)).setScale(2).toPlainString();
        TextView shown = account.findViewById(R.id.tv_available_balance);
        idleUntil(() -> shown.getText().toString().equals("￥" + raised));
        JSONObject bill = Store.bills.get(Store.bills.size() - 1);
        // The last bill must belong to 1001 and read +100.00, with the sign and two decimals.
        assertEquals("1001 +100.00", bill.getString("user_id") + " " + bill.getString("money"));
    }

    /**
     * Reads the whole response body as UTF-8 over a plain URL connection, reaching StubServer
     * without the app's networking code.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
