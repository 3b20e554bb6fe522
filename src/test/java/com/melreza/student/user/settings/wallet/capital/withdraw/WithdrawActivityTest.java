/*
 * Covers the withdraw screen opened from the capital screen against the stub server. An amount
 * above the balance is refused with a toast. A withdrawal of 100 lowers the stored balance and
 * adds a bill. An account added through the edit and type-list screens appears in the screen's
 * account list. The @Before step logs in, opens the wallet and capital screens, records the
 * balance once it is shown and waits for the confirm button to be enabled, which both tests start
 * from.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.user.settings.wallet.Wallet;
import com.melreza.student.user.settings.wallet.WalletActivity;
import com.melreza.student.user.settings.wallet.capital.CapitalActivity;
import com.melreza.student.user.settings.wallet.capital.withdraw.edit.EditReceivableAccountActivity;
import com.melreza.student.user.settings.wallet.capital.withdraw.edit.ReceivableAccountTypeListActivity;
import com.melreza.student.widget.LayoutListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * User 1001's balance as the store holds it, a decimal string read in setup.
     */
    private String balance;
    private WithdrawActivity withdraw;

    @Before
    public void openFromTheAccount() throws Exception {
        CapitalActivity capital = Wallet.open(Wallet.open(Wallet.homeLoggedIn("13800000001", "123456"), R.id.ll_wallet, WalletActivity.class),
                R.id.ll_capital, CapitalActivity.class);
        idleUntil(() -> ((TextView) capital.findViewById(R.id.tv_balance)).length() > 0);
        balance = Store.users.get("1001").getString("balance");
        withdraw = Wallet.open(capital, R.id.btn_withdraw, WithdrawActivity.class);
        idleUntil(() -> withdraw.findViewById(R.id.btn_confirm).isEnabled());
    }

    /** Over the balance: the screen's message; then 100 to the first account, out of the balance. */
    @Test
    public void withdrawToTheFirstAccount() throws Exception {
        // Rounds the balance down to a multiple of 50 and adds 50, so for any balance of zero or
        // more the amount is above it: 230.5 gives (int)(4.61 + 1) = 5, times 50 is 250.
        Wallet.type(withdraw, R.id.edit_money, String.valueOf((int) (Double.parseDouble(balance) / 50 + 1) * 50));
        withdraw.findViewById(R.id.btn_confirm).performClick();
        // The message prints the balance through Double's toString, so 230.5 reads "230.5" and 200
        // reads "200.0".
        assertEquals("本次最多可转出" + Double.parseDouble(balance) + "元", ShadowToast.getTextOfLatestToast());

        Wallet.type(withdraw, R.id.edit_money, "100");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        idleUntil(withdraw::isFinishing);
        // Same two-decimal scaling as the store uses: 230.5 minus 100 is "130.50".
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal(100)).setScale(2).toPlainString(), Store.users.get("1001").getString("balance"));
        // The bill from this withdrawal is taken to be the last one stored; its content names the
        // first account's bank and card tail.
        JSONObject bill = Store.bills.get(Store.bills.size() - 1);
        assertEquals("中国工商银行(尾号3445) -100.00", bill.getString("content") + " " + bill.getString("money"));
    }

    /** An Alipay account added through the type list shows among the accounts. */
    @Test
    public void addAnAccount() throws Exception {
        // The top bar's right icon opens the form for a new receivable account.
        EditReceivableAccountActivity edit = Wallet.open(withdraw, R.id.iv_topbar_right, EditReceivableAccountActivity.class);
        ReceivableAccountTypeListActivity types = Wallet.open(edit, R.id.ll_account_type, ReceivableAccountTypeListActivity.class);
        ListView list = types.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null);
        // Row 0 of the type list is picked, which the title check below expects to be Alipay.
        list.performItemClick(null, 0, 0);
        // The chosen type reaches the form as the type screen's result.
        Wallet.reply(edit, types);
        Wallet.type(edit, R.id.edit_account_number, "new@example.com");
        edit.findViewById(R.id.btn_add).performClick();
        idleUntil(edit::isFinishing);
        Wallet.reply(withdraw, edit);
        LayoutListView accounts = withdraw.findViewById(R.id.layoutlistview);
        // A third row, at index 2, is how the test knows the new account was listed.
        idleUntil(() -> accounts.getChildCount() == 3);
        assertEquals("支付宝", ((TextView) accounts.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // The row's content is the user's real name, two spaces, then the account number typed
        // above.
        assertEquals(Store.users.get("1001").getString("realname") + "  new@example.com",
                ((TextView) accounts.getChildAt(2).findViewById(R.id.content)).getText().toString());
    }
}
