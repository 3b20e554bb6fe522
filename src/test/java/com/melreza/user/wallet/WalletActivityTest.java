/*
 * Opens the wallet from home and checks three things: its balance text matches the balance
 * StubServer's store holds for user 1001, the account screen repeats that text, and the first row
 * of the bill list shows that user's newest bill. Each screen's data arrives after the server
 * answers, so each check is preceded by a wait on the view it reads.
 */
package com.melreza.user.wallet;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.wallet.account.AccountActivity;
import com.melreza.user.wallet.account.bill.BillListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void theWalletShowsTheBalanceAndTheBillItsLines() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        WalletActivity wallet = Screens.open(home, R.id.ll_wallet, WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_account);
        // The balance view stays empty until the server answers; waiting on its length avoids
        // comparing before the load.
        idleUntil(() -> balance.length() > 0);
        assertEquals("￥" + Store.users.get("1001").getString("balance"), balance.getText().toString());

        AccountActivity account = Screens.open(wallet, R.id.ll_account, AccountActivity.class);
        assertEquals(balance.getText().toString(), ((TextView) account.findViewById(R.id.tv_available_balance)).getText().toString());
        BillListActivity bills = Screens.open(account, R.id.tv_top_right, BillListActivity.class);
        ListView list = bills.findViewById(R.id.listview);
        // A child count above the header count means at least one bill row has been drawn.
        idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount());
        JSONObject newest = null;
        // The loop runs to the end of Store.bills and keeps the last match, so newest is the
        // user's last-added bill, which the list must show first.
        for (JSONObject bill : Store.bills) {
            newest = bill.getString("user_id").equals("1001") ? bill : newest;
        }
        TextView money = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.money);
        TextView title = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.title);
        assertEquals(newest.getString("money"), money.getText().toString());
        // The row title joins from_desc and content with a colon; for example, a from_desc of A
        // and a content of B show as A:B.
        assertEquals(newest.getString("from_desc") + ":" + newest.getString("content"), title.getText().toString());
    }
}
