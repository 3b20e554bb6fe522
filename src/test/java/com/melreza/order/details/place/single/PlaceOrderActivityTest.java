package com.melreza.order.details.place.single;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.order.details.pay.PayOrderActivity;
import com.melreza.order.details.place.pack.PackListActivity;
import com.melreza.student.R;
import com.melreza.teachers.details.TeacherDetailsActivity;
import com.melreza.user.Screens;
import com.melreza.user.wallet.coupon.CouponListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderActivityTest {

    @Before
    public void logIn() throws Exception {
        StubServer.start();
        Screens.homeLoggedIn("13800000001", "123456");
    }

    @Test
    public void anOrderWithSubjectModeHoursAndACouponIsHeldWithItsTotal() throws Exception {
        PlaceOrderActivity place = open("2001", "1");
        place.findViewById(R.id.ll_subject).performClick();
        ListView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The view may be null here. Position 1 picks the second subject.
        subjects.performItemClick(null, 1, 0);
        assertEquals("物理", ((TextView) place.findViewById(R.id.tv_subject)).getText().toString());
        // At the teacher's place: the teacher's address, no field.
        place.findViewById(R.id.tv_mode_second).performClick();
        // Choosing the second mode hides the address field.
        assertEquals(View.GONE, place.findViewById(R.id.ll_address).getVisibility());
        place.findViewById(R.id.btn_increase).performClick();
        // Two increases take the default 1 hour to 3.
        place.findViewById(R.id.btn_increase).performClick();
        pick(place, Screens.open(place, R.id.ll_coupon, CouponListActivity.class), 0);
        // 180 for 3 hours, less the coupon.
        JSONObject coupon = coupon(540);
        // For example, a coupon worth 50 gives a total of "490.00".
        String total = (540 - coupon.getInt("money")) + ".00";
        assertEquals("支付金额：￥" + total, ((TextView) place.findViewById(R.id.tv_pay_price)).getText().toString());

        place.findViewById(R.id.btn_pay).performClick();
        PayOrderActivity payScreen = await(place, PayOrderActivity.class);
        JSONObject order = Store.orders.get(Store.orders.size() - 1);
        // All stored fields are joined into one string, so a single assertion checks them in
        // order.
        assertEquals("物理 学生上门 3 北京市海淀区中关村南大街5号 " + total, order.getString("subject_name") + " " + order.getString("teaching_mode_desc")
                + " " + order.getString("class_hour") + " " + order.getString("address") + " " + order.getString("order_amount"));
        // Placing the order moves the coupon from status 1, usable, to status 2.
        assertEquals(2, coupon.getInt("status"));
        assertEquals("￥" + total, ((TextView) payScreen.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void withNoSubjectTheScreenPrompts() {
        // This teacher takes no orders, so no subject comes.
        PlaceOrderActivity place = start("2102", "5");
        // Teacher 2102 returns no subject, and the form says so in a toast.
        idleUntil(() -> "该老师暂不接受预约".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        place.findViewById(R.id.btn_pay).performClick();
        // Submitting without a subject only prompts, and the form stays open.
        assertEquals(place.getString(R.string.select_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(place.isFinishing());
    }

    @Test
    public void aPackReplacesTheHoursAndGivesItsDiscount() throws Exception {
        PlaceOrderActivity place = open("2001", "1");
        // Choosing a pack returns it to the form, which replaces the hours with the pack's hours.
        pick(place, Screens.open(place, R.id.ll_class_pack, PackListActivity.class), 0);
        // The first pack: 10 hours at 9 tenths, of mode 1 at 180.
        assertEquals("10", ((TextView) place.findViewById(R.id.tv_class_hour)).getText().toString());
        // 10 hours × 180 × 0.9 = 1620.00.
        assertEquals("支付金额：￥1620.00", ((TextView) place.findViewById(R.id.tv_pay_price)).getText().toString());
    }

    /** The order form as the teacher page's order link opens it, its subject loaded. */
    public static PlaceOrderActivity open(String teacherId, String subjectId) {
        PlaceOrderActivity place = start(teacherId, subjectId);
        // Returned only once a subject name shows, because submitting needs one.
        idleUntil(() -> ((TextView) place.findViewById(R.id.tv_subject)).length() > 0);
        return place;
    }

    private static PlaceOrderActivity start(String teacherId, String subjectId) {
        // Builds the link the teacher page uses for a one-to-one order.
        return follow(teacherId, "student_order_submit?teacher_id=" + teacherId + "&subject_id=" + subjectId, PlaceOrderActivity.class);
    }

    /** The screen a qtj:// link of the teacher's page opens. */
    public static <T extends Activity> T follow(String teacherId, String link, Class<T> type) {
        // The teacher page is started with the teacher id and the page URL under the stub server's
        // base.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("teacherId", teacherId)
                .putExtra("url", Store.BASE_URL + "pages/teacher/" + teacherId + ".html");
        TeacherDetailsActivity page = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Calls the page's `WebViewClient` directly, as if the page had navigated to the link, so
        // the app's link handling starts the next screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "qtj://" + link);
        // The next screen started by the page is the one the link leads to.
        return Screens.next(page, type);
    }

    /** The screen of this type once the given one has started it, built from its Intent. */
    public static <T extends Activity> T await(Activity from, Class<T> type) {
        // Peeking leaves the start queued. Only the head of the queue is checked, so any earlier
        // start must already have been taken.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        // `Screens.next` then takes that start and builds the screen.
        return Screens.next(from, type);
    }

    /** Picks a row of a list screen the form opened, once loaded, and hands its result back to the form. */
    public static void pick(Activity form, Activity listScreen, int row) {
        ListView list = listScreen.findViewById(R.id.listview);
        // The adapter may still be null before the list loads, and a loaded list has at least one
        // row past its header and footer views.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The row is offset by the header views, since the click takes an adapter position.
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        reply(form, listScreen);
    }

    /** Hands the result of a screen back to the one that started it (the latest start of that screen). */
    public static void reply(Activity to, Activity screen) {
        Intent start;
        do {
            // Takes recorded starts-for-result one by one, discarding any that target other
            // screens, until one matches the screen. If none match, the queue runs out.
            start = shadowOf(to).getNextStartedActivityForResult().intent;
        } while (!screen.getComponentName().equals(start.getComponent()));
        // Hands back the result code and data the screen set before finishing.
        shadowOf(to).receiveResult(start, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The first of the user's usable coupons an order of this price reaches. */
    private static JSONObject coupon(double price) throws Exception {
        for (JSONObject coupon : Store.coupons) {
            // Usable means the coupon belongs to student 1001, has status 1, and has a minimum
            // order price no higher than the given price.
            if (coupon.getString("user_id").equals("1001") && coupon.getInt("status") == 1 && coupon.getDouble("order_price") <= price) {
                return coupon;
            }
        }
        throw new AssertionError("no coupon");
    }
}
