/*
 * Drives the order list end to end against the stub server. It logs in as the test student and
 * opens the list from the home screen's to-pay entry. It counts the unpaid orders of student 1001
 * straight from `Store.orders` and waits until the visible page shows that many rows. It then taps
 * the first row and checks that the details screen shows the pay button, shows the row's user name
 * and hides the renew button.
 */
package com.melreza.order;

import static com.belvebex.library.MainLooper.answered;
import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.model.OrderItem;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.order.details.OrderDetailsBaseActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void startServer() throws Exception {
        // Runs before each test, because every screen below sends its requests to the stub server.
        StubServer.start();
    }

    @Test
    public void theToPayTabListsTheUnpaidOrdersAndARowOpensItsDetails() throws Exception {
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        OrderListActivity orders = Screens.open(home, R.id.tv_obligation_order, OrderListActivity.class);
        // The order pages are fragments, so the list is taken from whichever page is in front.
        ListView list = shownList(orders);
        // The expected rows come from the store itself: only orders of student 1001 whose status
        // is "pay".
        List<String> unpaid = new ArrayList<>();
        for (JSONObject order : Store.orders) {
            if (order.getString("student_id").equals("1001") && order.getString("status").equals("pay")) {
                unpaid.add(order.getString("order_sn"));
            }
        }
        // `getAdapter()` counts header and footer views too, so those are taken off before
        // comparing with the unpaid orders.
        idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == unpaid.size());
        // The first data row comes right after the header views.
        int row = list.getHeaderViewsCount();
        OrderItem item = (OrderItem) list.getItemAtPosition(row);
        assertEquals("待付款", item.getStatusDesc());

        // `getChildAt(row)` counts visible children, which matches the adapter position only while
        // the list is unscrolled, as it is here.
        list.performItemClick(list.getChildAt(row), row, 0);
        OrderDetailsActivity details = Screens.next(orders, OrderDetailsActivity.class);
        // The row's data shows the order at once; its detail comes with order/student_order_detail's answer.
        idleUntil(() -> answered(details, OrderDetailsBaseActivity.class, "orderDetailBean"));
        // An unpaid order offers payment but not renewal.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(item.getUserName(), ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.btn_renew).getVisibility());
    }

    /** The list of the page in front. */
    private static ListView shownList(OrderListActivity orders) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            // Only the page in front has its user-visible hint set, so the first such fragment is
            // the shown page.
            if (fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        // Reached when no fragment is marked visible, for example before the pager has attached
        // its pages.
        throw new AssertionError("no page shown");
    }
}
