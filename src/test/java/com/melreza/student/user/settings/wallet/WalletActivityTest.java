/*
 * Checks that a logged-in user who goes from the wallet to the capital screen sees the balance the
 * stub server's store holds for user 1001, shown after the yuan sign.
 */
package com.melreza.student.user.settings.wallet;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.user.settings.wallet.capital.CapitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void theAccountShowsTheBalance() throws Exception {
        WalletActivity wallet = Wallet.open(Wallet.homeLoggedIn("13800000001", "123456"), R.id.ll_wallet, WalletActivity.class);
        CapitalActivity capital = Wallet.open(wallet, R.id.ll_capital, CapitalActivity.class);
        TextView balance = capital.findViewById(R.id.tv_balance);
        // The balance is filled in after the screen opens, so the main looper runs until the view
        // has text before the comparison.
        idleUntil(() -> balance.length() > 0);
        assertEquals("￥" + Store.users.get("1001").getString("balance"), balance.getText().toString());
    }
}
