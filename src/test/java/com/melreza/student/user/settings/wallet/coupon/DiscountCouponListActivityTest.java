/*
 * Checks the coupon list reached from the wallet. It first shows the three coupons the stub server
 * has for the user, and a code activated from the add row becomes a fourth entry. The top bar's
 * right link opens an article page whose loaded HTML holds the usage rules. Both tests log in and
 * open the wallet afresh, so they share no screen state.
 */
package com.melreza.student.user.settings.wallet.coupon;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melreza.student.R;
import com.melreza.student.article.ArticleWebActivity;
import com.melreza.student.bean.DiscountCouponItemBean;
import com.melreza.student.user.settings.wallet.Wallet;
import com.melreza.student.user.settings.wallet.WalletActivity;
import com.melreza.student.widget.CustomRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountCouponListActivityTest {

    /** The wallet's coupon row lists the user's coupons; a code activated from its add row is listed after them. */
    @Test
    public void anActivatedCodeIsListed() throws Exception {
        WalletActivity wallet = Wallet.open(Wallet.homeLoggedIn("13800000001", "123456"), R.id.ll_wallet, WalletActivity.class);
        DiscountCouponListActivity coupons = Wallet.open(wallet, R.id.ll_discount_coupon, DiscountCouponListActivity.class);
        CustomRefreshListView list = coupons.findViewById(R.id.listview);
        // Three is what the store gives this user; waiting for it also ensures the list has
        // loaded, so the later count of four is a real increase.
        idleUntil(() -> list.getListAdapter().getCount() == 3);
        ActivateDiscountCouponActivity activate = Wallet.open(coupons, R.id.ll_add_discount_coupon, ActivateDiscountCouponActivity.class);
        Wallet.type(activate, R.id.et_coupon_code, "newstu50");
        activate.findViewById(R.id.btn_activate).performClick();
        idleUntil(activate::isFinishing);
        // The activation result is handed back to the list before the wait for the fourth row.
        Wallet.reply(coupons, activate);
        idleUntil(() -> list.getListAdapter().getCount() == 4);
        // The new coupon is expected at index 3, after the three already listed.
        DiscountCouponItemBean coupon = (DiscountCouponItemBean) list.getListAdapter().getItem(3);
        assertEquals("新学员优惠券 50", coupon.getName() + " " + coupon.getDiscountAmount());
    }

    @Test
    public void theUsageRulesAreShown() throws Exception {
        WalletActivity wallet = Wallet.open(Wallet.homeLoggedIn("13800000001", "123456"), R.id.ll_wallet, WalletActivity.class);
        DiscountCouponListActivity coupons = Wallet.open(wallet, R.id.ll_discount_coupon, DiscountCouponListActivity.class);
        ArticleWebActivity rules = Wallet.open(coupons, R.id.tv_topbar_right, ArticleWebActivity.class);
        WebView page = rules.findViewById(R.id.webview);
        // The rules arrive through loadDataWithBaseURL rather than a URL, so the shadow's last
        // such call is polled until it exists.
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("每个订单限用一张"));
    }
}
