/*
 * Opens the add-coupon screen from the wallet's coupon list and checks three things. A valid code
 * closes the screen with a success toast, and once the result reaches the list, a new last coupon
 * with the expected title and amount appears. An unknown code keeps the screen open with the
 * server's message. The top-right button opens an article whose HTML holds the coupon rules. last
 * returns the final data item of a ListView, ignoring footers, or null while no item lies beyond
 * the headers.
 */
package com.melreza.user.wallet.coupon;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.melreza.home.HomeActivity;
import com.melreza.model.CouponItem;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.wallet.WalletActivity;
import com.melreza.web.ArticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddCouponActivityTest {

    private CouponListActivity coupons;
    private AddCouponActivity add;

    /** The wallet's coupon row opens the coupon list, whose add button opens this screen. */
    @Before
    public void openFromTheWallet() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        WalletActivity wallet = Screens.open(home, R.id.ll_wallet, WalletActivity.class);
        coupons = Screens.open(wallet, R.id.ll_coupon, CouponListActivity.class);
        // Waits for the first coupons to load before opening the add screen.
        idleUntil(() -> last(coupons.findViewById(R.id.listview)) != null);
        add = Screens.open(coupons, R.id.iv_top_right, AddCouponActivity.class);
    }

    @Test
    public void aCodeBecomesACouponOfTheList() {
        Screens.type(add, R.id.edit_code, "xueba30");
        add.findViewById(R.id.btn_receive).performClick();
        idleUntil(add::isFinishing);
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());

        // The result is delivered by hand: the intent the list started for a result, the add
        // screen's result code, and no data.
        shadowOf(coupons).receiveResult(shadowOf(coupons).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        ListView list = coupons.findViewById(R.id.listview);
        // The new coupon must end up last, and the wait covers the list's reload.
        idleUntil(() -> last(list) != null && "开学季优惠券".equals(last(list).getTitle()));
        assertEquals("30", last(list).getMoney());
    }

    @Test
    public void aWrongCodeGetsTheServersMessage() {
        Screens.type(add, R.id.edit_code, "NOSUCHCODE");
        add.findViewById(R.id.btn_receive).performClick();
        idleUntil(() -> "优惠码不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void theHelpShowsTheCouponRules() {
        ArticleActivity help = Screens.open(add, R.id.iv_top_right, ArticleActivity.class);
        WebView page = help.findViewById(R.id.webview);
        // The article's HTML is loaded with a base URL only after it is fetched, so the test waits
        // for that load.
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("每个订单限用一张"));
    }

    private static CouponItem last(ListView list) {
        // For example, with 1 header, 3 coupons and 1 footer the adapter counts 5; rows becomes 4,
        // which is above the header count, so position 3, the last coupon, is returned, since
        // getItemAtPosition counts headers too. With no adapter, rows is 0 and null is returned.
        int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
        return rows > list.getHeaderViewsCount() ? (CouponItem) list.getItemAtPosition(rows - 1) : null;
    }
}
