/*
 * Opens the system-message screen from the message tab's row, waits for four rows, checks their
 * order and text through the adapter's SystemItemBean items, then clicks an order message and
 * checks the Intent it starts. MessageTab.tap returns the Intent the tap would start, and
 * Robolectric builds the screen from it, so any extras on that Intent reach the screen.
 */
package com.melreza.student.message.system;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melreza.student.R;
import com.melreza.student.bean.SystemItemBean;
import com.melreza.student.message.MessageTab;
import com.melreza.student.order.detail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The earlier version's system messages, opened from the "system" row of its message tab. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    @Test
    public void theSystemMessagesShowOldestFirstAndOneAboutAnOrderOpensIt() throws Exception {
        Intent start = MessageTab.tap(MessageTab.open(), "系统通知");
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class, start).setup().get();
        ListView list = system.findViewById(R.id.listview);
        // The rows arrive after setup, so the test waits until the adapter exists and holds
        // exactly four items. Reading the rows earlier would find none.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        // seed-message.json: user 1001's system messages, by id.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SystemItemBean item = (SystemItemBean) list.getAdapter().getItem(i);
            rows.add(item.getShowName() + " " + item.getContent());
        }
        assertEquals(List.of("系统通知 暑期名师推荐：暑期名师课程已开放预约，先到先得。", "系统通知 充值成功：您已成功充值200.00元。",
                "订单消息 订单已确认：王建国老师已确认您的数学订单。", "订单消息 课程即将开始：您的数学课将于6月13日09:00开始。"), rows);

        // Position 2 is the third row, the first order message. Its click must start the order
        // detail with that message's order number as orderSn.
        list.performItemClick(null, 2, 0);
        Intent order = shadowOf(system).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("150601000001", order.getStringExtra("orderSn"));
    }
}
