/*
 * Tests class orders placed through the teacher page's class link. The first test checks that the
 * form shows the class's total hours, opens the class details and the lesson list, and submits. It
 * then checks the stored class id and amount, and checks that backing out of the pay screen leads
 * to the unpaid order's details. The second test blanks student 1002's real name in the store so
 * the name field becomes editable, orders under a typed name, and restores the real name in
 * `finally`. Each test starts the server itself, since the second test must change the store
 * before logging in.
 */
package com.melreza.order.details.place.school;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.order.details.pay.PayOrderActivity;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PlaceSchoolOrderActivityTest {

    @Test
    public void aClassOrderIsHeldAtTheClassPriceForItsHours() throws Exception {
        StubServer.start();
        Screens.homeLoggedIn("13800000001", "123456");
        // Follows the teacher page's class order link for class 3001.
        PlaceSchoolOrderActivity place = PlaceOrderActivityTest.follow("2001", "student_order_class_submit?teacher_id=2001&class_id=3001",
                PlaceSchoolOrderActivity.class);
        // The class title fills in only when the class has loaded.
        idleUntil(() -> ((TextView) place.findViewById(R.id.tv_school_title)).length() > 0);
        // Three lessons of two hours.
        assertEquals("6小时", ((TextView) place.findViewById(R.id.tv_class_hour)).getText().toString());

        SchoolDetailsActivity details = Screens.open(place, R.id.ll_school_title, SchoolDetailsActivity.class);
        assertEquals("初二", ((TextView) details.findViewById(R.id.tv_grade)).getText().toString());
        SchoolScheduleListActivity lessons = Screens.open(details, R.id.ll_class_hour, SchoolScheduleListActivity.class);
        ListView list = lessons.findViewById(R.id.listview);
        // The schedule lists one row per lesson, three here, with header and footer views taken
        // off.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        place.findViewById(R.id.btn_pay).performClick();
        PayOrderActivity pay = PlaceOrderActivityTest.await(place, PayOrderActivity.class);
        JSONObject order = Store.orders.get(Store.orders.size() - 1);
        // The class id and amount are joined into one string so a single assertion checks both:
        // class 3001 stored at 480.00.
        assertEquals("3001 480.00", order.getString("class_id") + " " + order.getString("order_amount"));

        // Left with Back, the pay screen hands the form back, which opens the unpaid order's details.
        pay.onBackPressed();
        // The pay screen's result goes back to the form, which then opens the details of the still
        // unpaid order.
        PlaceOrderActivityTest.reply(place, pay);
        OrderDetailsActivity unpaid = Screens.next(place, OrderDetailsActivity.class);
        assertEquals("总价：￥480.00", ((TextView) unpaid.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void aStudentWithoutARealNameOrdersUnderTheNameTyped() throws Exception {
        StubServer.start();
        // Changed before login so the session starts without a real name.
        JSONObject user = Store.users.get("1002");
        String realname = user.getString("realname");
        user.put("realname", "");
        try {
            Screens.homeLoggedIn("13800000002", "654321");
            PlaceSchoolOrderActivity place = PlaceOrderActivityTest.follow("2001", "student_order_class_submit?teacher_id=2001&class_id=3001",
                    PlaceSchoolOrderActivity.class);
            idleUntil(() -> ((TextView) place.findViewById(R.id.tv_school_title)).length() > 0);
            // Without a stored real name, the form lets the student type one.
            assertTrue(place.findViewById(R.id.edit_name).isEnabled());
            Screens.type(place, R.id.edit_name, "王小雨");
            place.findViewById(R.id.btn_pay).performClick();
            PlaceOrderActivityTest.await(place, PayOrderActivity.class);
            // The order is stored under the typed name.
            assertEquals("王小雨", Store.orders.get(Store.orders.size() - 1).getString("student_name"));
        } finally {
            // Restored even when an assertion fails, so the shared store keeps its real name for
            // later tests.
            user.put("realname", realname);
        }
    }
}
