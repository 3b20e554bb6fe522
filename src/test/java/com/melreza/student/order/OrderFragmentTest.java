/*
 * Tests the orders tab through its screens. Before each test, user 1001 is logged in through
 * OrderScreens. Each test then copies a seeded order in the shared Store, so it changes a new
 * order and not a seeded one, and walks from the list or detail to the cancel or complain screen.
 * PlaceOrderActivityTest.reply hands a finished screen's result back to the screen that opened it,
 * and that is how the detail and the list learn of a change. Assertions read both views and the
 * Store's JSON, which the server changes.
 */
package com.melreza.student.order;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.bean.OrderInfoBean;
import com.melreza.student.order.cancel.CancelOrderActivity;
import com.melreza.student.order.complain.ComplainOrderActivity;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** The earlier version's orders tab: its list, an order's detail, cancelling and complaining about an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Before
    public void logIn() throws Exception {
        OrderScreens.logIn();
    }

    @Test
    public void theNewestOrderOfTheListOpensAndIsCancelled() throws Exception {
        // OrderScreens.copy gives the copy the highest order number in the Store plus one, and the
        // current time. For example, a highest number of 150603000002 would give 150603000003. The
        // list's first row is expected to be this copy.
        JSONObject order = OrderScreens.copy("150603000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
        home.findViewById(R.id.ll_order).performClick();
        // The order list view can only be found after the tab's content is shown, so the test
        // waits for it before looking it up.
        idleUntil(() -> home.findViewById(R.id.order_listview) != null);
        ListView list = home.findViewById(R.id.order_listview);
        // The count includes footer views, so the wait ends only when at least one real order row
        // is present.
        idleUntil(() -> list.getCount() > list.getFooterViewsCount());
        assertEquals(order.getString("order_sn"), ((OrderInfoBean) list.getItemAtPosition(0)).getOrderSn());

        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = Screens.next(home, OrderDetailActivity.class);
        OrderScreens.awaitStatus(detail, "待付款");
        detail.findViewById(R.id.btn_cancel).performClick();
        CancelOrderActivity cancel = Screens.next(detail, CancelOrderActivity.class);
        cancel.findViewById(R.id.btn_cancel).performClick();
        // A submit with no reason chosen is refused with a toast. Only after reason row 0 is
        // picked does the second click go through.
        assertEquals("请选择取消订单原因", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.ll_choise_cancel_foctor).performClick();
        OrderScreens.pickReason(0);
        cancel.findViewById(R.id.btn_cancel).performClick();
        // The cancel screen finishes once the cancel is done. The Store's copy of the order is
        // then checked for the cancel status.
        idleUntil(cancel::isFinishing);
        assertEquals("cancel", order.getString("status"));

        // The detail shows the cancellation, and the list, told by the detail's result, shows it too.
        PlaceOrderActivityTest.reply(detail, cancel);
        OrderScreens.awaitStatus(detail, "已取消");
        // The reason shown must match the cancel_reason the server wrote into the same order JSON,
        // so the test compares it with no literal.
        assertEquals(order.getString("cancel_reason"), ((TextView) detail.findViewById(R.id.tv_cancel_status_factor)).getText().toString());
        PlaceOrderActivityTest.reply(home, detail);
        // The list row changes only after the result reaches the home screen, so the test waits on
        // the first item's status description and does not assert at once.
        idleUntil(() -> "已取消".equals(((OrderInfoBean) list.getItemAtPosition(0)).getStatusDesc()));
    }

    @Test
    public void aComplaintAboutAPaidOrderIsSentOnce() throws Exception {
        // The copy keeps the seeded order's status, so the detail offers the complain button for
        // it.
        JSONObject order = OrderScreens.copy("150601000001");
        OrderDetailActivity detail = OrderScreens.detail(order);
        detail.findViewById(R.id.btn_complain).performClick();
        ComplainOrderActivity complain = Screens.next(detail, ComplainOrderActivity.class);
        complain.findViewById(R.id.ll_choise_complain_foctor).performClick();
        // The last reason asks for the user's own words.
        OrderScreens.pickReason(2);
        ((EditText) complain.findViewById(R.id.et_other_complain_factor)).setText("老师换了上课时间没有通知");
        complain.findViewById(R.id.btn_complain).performClick();
        idleUntil(complain::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(complain).getResultCode());
        // The last entry in Store.feedback is the one this submit added. Its object_id ties it to
        // the copied order.
        JSONObject complaint = Store.feedback.get(Store.feedback.size() - 1);
        assertEquals(order.getString("order_sn"), complaint.getString("object_id"));
        assertEquals("老师换了上课时间没有通知", complaint.getString("content"));

        PlaceOrderActivityTest.reply(detail, complain);
        OrderScreens.awaitStatus(detail, "进行中");
        // After the complaint the detail hides the complain button, so the detail can't send a
        // second complaint.
        assertTrue(detail.findViewById(R.id.btn_complain).getVisibility() == View.GONE);
    }
}
