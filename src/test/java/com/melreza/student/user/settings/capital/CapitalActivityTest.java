/*
 * Starts the capital screen directly by component name for user 1002, whose balance is set to
 * 300.00. It adds a bank card through the bank list and city pickers, then withdraws 100 to that
 * card. Wallet.open builds each started screen, and Wallet.reply hands a finished screen's result
 * to the screen that started it. The end checks the stored balance and the newest bill.
 */
package com.melreza.student.user.settings.capital;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.index.city.CitySelectListActivity;
import com.melreza.student.user.settings.capital.withdraw.WithdrawActivity;
import com.melreza.student.user.settings.capital.withdraw.edit.BankListActivity;
import com.melreza.student.user.settings.capital.withdraw.edit.EditCardActivity;
import com.melreza.student.user.settings.wallet.Wallet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** The capital screen nothing opens, started from its declared Activity by user 1002 (no cards), given 300 to withdraw. */
@RunWith(RobolectricTestRunner.class)
public class CapitalActivityTest {

    @Test
    public void addACardAndWithdrawToIt() throws Exception {
        Wallet.homeLoggedIn("13800000002", "654321");
        // Set after login and before the capital screen opens, so that screen loads this balance.
        Store.users.get("1002").put("balance", "300.00");
        CapitalActivity capital = Robolectric.buildActivity(CapitalActivity.class,
                new Intent().setClassName("com.melreza.student", CapitalActivity.class.getName())).setup().get();
        // The balance text stays empty until the load ends.
        idleUntil(() -> ((TextView) capital.findViewById(R.id.tv_balance)).length() > 0);
        WithdrawActivity withdraw = Wallet.open(capital, R.id.btn_withdraw, WithdrawActivity.class);
        idleUntil(() -> withdraw.findViewById(R.id.btn_add).isShown());

        EditCardActivity edit = Wallet.open(withdraw, R.id.btn_add, EditCardActivity.class);
        BankListActivity banks = Wallet.open(edit, R.id.ll_bank, BankListActivity.class);
        // Picks the bank at position 1, and below, the city at position 0; the bill's content
        // names the bank chosen here.
        pick(banks.findViewById(R.id.listview), 1);
        Wallet.reply(edit, banks);
        CitySelectListActivity cities = Wallet.open(edit, R.id.ll_city, CitySelectListActivity.class);
        pick(cities.findViewById(R.id.city_lv), 0);
        Wallet.reply(edit, cities);
        Wallet.type(edit, R.id.edit_bank_name, "北京中关村支行");
        Wallet.type(edit, R.id.edit_account_number, "6222000011112222");
        edit.findViewById(R.id.btn_add).performClick();
        idleUntil(edit::isFinishing);
        Wallet.reply(withdraw, edit);

        // Confirm must become enabled once the new card is in place.
        idleUntil(() -> withdraw.findViewById(R.id.btn_confirm).isEnabled());
        Wallet.type(withdraw, R.id.edit_money, "100");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        idleUntil(withdraw::isFinishing);
        // 300.00 less 100 leaves 200.00, stored as a two-decimal string.
        assertEquals("200.00", Store.users.get("1002").getString("balance"));
        JSONObject bill = Store.bills.get(Store.bills.size() - 1);
        // The bill joins the user id, the bank with 2222 (the last four digits of the account
        // number typed above), and the negative amount.
        assertEquals("1002 中国工商银行(尾号2222) -100.00", bill.getString("user_id") + " " + bill.getString("content") + " " + bill.getString("money"));
    }

    private static void pick(ListView list, int position) {
        // The items load asynchronously, so it waits for an item at position. performItemClick
        // with a null view still reaches the item click listener.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
    }
}
