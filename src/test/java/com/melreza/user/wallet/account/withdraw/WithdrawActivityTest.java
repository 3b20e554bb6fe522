/*
 * Opens the withdraw screen from the account screen and waits for the user's card list, then tests
 * two paths. A withdrawal of 50 must close the screen with RESULT_OK, lower user 1001's stored
 * balance by exactly 50, and add a bill naming the card. An amount above the balance must get the
 * server's message, and an empty amount must get the screen's own prompt.
 */
package com.melreza.user.wallet.account.withdraw;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.wallet.WalletActivity;
import com.melreza.user.wallet.account.AccountActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private JSONObject user;
    private WithdrawActivity withdraw;

    /** The account screen's withdraw button opens it; the user's cards load, the first one chosen. */
    @Before
    public void openFromTheAccount() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        WalletActivity wallet = Screens.open(home, R.id.ll_wallet, WalletActivity.class);
        AccountActivity account = Screens.open(wallet, R.id.ll_account, AccountActivity.class);
        withdraw = Screens.open(account, R.id.btn_withdraw, WithdrawActivity.class);
        // The withdraw button is only pressed after at least one card row is drawn.
        idleUntil(() -> ((ViewGroup) withdraw.findViewById(R.id.listview)).getChildCount() > 0);
        user = Store.users.get("1001");
    }

    @Test
    public void aWithdrawalToTheCardLowersTheBalance() throws Exception {
        // Read before the withdrawal, so the later check compares against the earlier value.
        BigDecimal balance = new BigDecimal(user.getString("balance"));
        Screens.type(withdraw, R.id.edit_cash, "50");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        idleUntil(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // The new balance is compared as plain text; for example, 120.50 less 50 gives 70.50.
        assertEquals(balance.subtract(new BigDecimal(50)).toPlainString(), user.getString("balance"));
        JSONObject bill = Store.bills.get(Store.bills.size() - 1);
        // The bill carries the amount as a negative with two decimals, and its content names the
        // bank and the card's last four digits.
        assertEquals("-50.00 中国工商银行(尾号3445)", bill.getString("money") + " " + bill.getString("content"));
    }

    @Test
    public void moreThanTheBalanceGetsTheServersMessageAndNoAmountTheScreensPrompt() throws Exception {
        // One whole unit over the balance; for example, a balance of 80.00 gives 81.00.
        Screens.type(withdraw, R.id.edit_cash, new BigDecimal(user.getString("balance")).add(BigDecimal.ONE).toPlainString());
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        idleUntil(() -> "提现金额不能超过账户余额".equals(ShadowToast.getTextOfLatestToast()));

        // An empty amount is rejected by the screen itself: the prompt comes from a string
        // resource and is checked without a wait, unlike the server's message above.
        Screens.type(withdraw, R.id.edit_cash, "");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(withdraw.getString(R.string.input_withdraw_cash), ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }
}
