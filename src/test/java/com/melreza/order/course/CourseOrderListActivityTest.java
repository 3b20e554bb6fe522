/*
 * Opens the course order list the way a chat with teacher 2003 opens it, with only a `fromUserId`
 * extra. It waits for the first order, which should be 150505000003, and taps it. On the course
 * details screen, it waits until the lesson list holds as many rows as the store has courses for
 * that order. It then checks the finished and remaining hour counts.
 */
package com.melreza.order.course;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.model.OrderItem;
import com.melreza.order.course.details.CourseOrderDetailsActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CourseOrderListActivityTest {

    /**
     * Each test starts the stub server and logs in first, so the list's requests carry a session.
     */
    @Before
    public void logIn() throws Exception {
        StubServer.start();
        Screens.homeLoggedIn("13800000001", "123456");
    }

    @Test
    public void theLessonsOfAnOrderWithTheChatsTeacherAreListed() throws Exception {
        // As the chat with teacher 2003 opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseOrderListActivity.class).putExtra("fromUserId", "2003");
        CourseOrderListActivity orders = Robolectric.buildActivity(CourseOrderListActivity.class, intent).setup().get();
        ListView list = orders.findViewById(R.id.listview);
        // Waits until at least one data row exists beyond the header and footer views.
        idleUntil(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        OrderItem order = (OrderItem) list.getItemAtPosition(row);
        assertEquals("150505000003", order.getOrderId());
        list.performItemClick(list.getChildAt(row), row, 0);

        CourseOrderDetailsActivity details = Screens.next(orders, CourseOrderDetailsActivity.class);
        ListView lessons = details.findViewById(R.id.listview);
        // Counts the store's courses whose `order_sn` is this order's number. These are the
        // lessons the details list should show.
        int count = 0;
        for (JSONObject course : Store.courses) {
            count += course.getString("order_sn").equals("150505000003") ? 1 : 0;
        }
        // Copied into an effectively final local so the lambda below can read it.
        int expected = count;
        idleUntil(() -> lessons.getCount() - lessons.getHeaderViewsCount() - lessons.getFooterViewsCount() == expected);
        // The finished and remaining hours come from the order's answer, and the test expects 4
        // and 0.
        assertEquals("4", ((TextView) details.findViewById(R.id.tv_finish_hour)).getText().toString());
        assertEquals("0", ((TextView) details.findViewById(R.id.tv_not_yet_hour)).getText().toString());
    }
}
