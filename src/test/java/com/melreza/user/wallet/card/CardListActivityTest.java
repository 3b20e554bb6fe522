/*
 * Opens the card list from the wallet and waits for the card ending in 3445, then tests adding a
 * card and unbinding one. Adding picks a bank, a city and a card number, confirms, hands the edit
 * screen's result back to the list, and waits for a row with the new last digits. Unbinding
 * long-presses the row showing an email address and confirms the dialog. find maps shown text to
 * an adapter position, and both tests turn that position back into a child index by subtracting
 * the first visible position.
 */
package com.melreza.user.wallet.card;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.wallet.WalletActivity;
import com.melreza.user.wallet.card.edit.BankListActivity;
import com.melreza.user.wallet.card.edit.EditCardActivity;
import com.melreza.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    private CardListActivity cards;
    private ListView list;

    /** The wallet's card row opens the list of the user's cards. */
    @Before
    public void openFromTheWallet() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        WalletActivity wallet = Screens.open(home, R.id.ll_wallet, WalletActivity.class);
        cards = Screens.open(wallet, R.id.ll_card, CardListActivity.class);
        list = cards.findViewById(R.id.listview);
        // Waiting on a known card row means the list has loaded before any test reads it.
        idleUntil(() -> find("尾号 3445") >= 0);
    }

    @Test
    public void aCardWithABankFromTheListIsAdded() {
        EditCardActivity edit = Screens.open(cards, R.id.iv_top_right, EditCardActivity.class);
        // The fifth bank of the list, after Alipay.
        PlaceOrderActivityTest.pick(edit, Screens.open(edit, R.id.ll_account_type, BankListActivity.class), 5);
        assertEquals("招商银行", ((TextView) edit.findViewById(R.id.tv_account_type)).getText().toString());
        Screens.pickCity(edit, R.id.ll_bank_location);
        Screens.type(edit, R.id.edit_card_number, "6225880012345678");
        // The number field groups digits in fours, so the sixteen typed digits read back with
        // three spaces.
        assertEquals("6225 8800 1234 5678", ((TextView) edit.findViewById(R.id.edit_card_number)).getText().toString());
        edit.findViewById(R.id.btn_confirm).performClick();
        idleUntil(edit::isFinishing);

        // The edit screen's result is handed to the card list, which must then show the new card.
        PlaceOrderActivityTest.reply(cards, edit);
        idleUntil(() -> find("尾号 5678") >= 0);
        // find gives an adapter position, and subtracting the first visible position gives the
        // child index; for example, position 3 with position 1 first visible is child 2.
        TextView bank = list.getChildAt(find("尾号 5678") - list.getFirstVisiblePosition()).findViewById(R.id.title);
        assertEquals("招商银行", bank.getText().toString());
    }

    @Test
    public void aLongPressUnbindsACard() {
        int row = find("xiaoming@example.com");
        // The list's long-press listener is called directly with the row's child view and
        // position, as a real long press would call it.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Both must hold: the email row is gone and the 3445 row remains, so exactly the pressed
        // row was removed.
        idleUntil(() -> find("xiaoming@example.com") < 0 && find("尾号 3445") >= 0);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, the list screen's result is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
    }

    /** The position of the card row showing this text, or -1. */
    private int find(String shown) {
        // Only drawn children are searched, so a row scrolled out of view gives -1; children with
        // no content view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            if (content != null && shown.equals(content.getText().toString())) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }
}
