/*
 * Taps the order-messages conversation on the message tab and builds the system list from the
 * intent that tap started. It collects the CategoryItem titles and taps the confirmed-order row.
 * It then follows the order details screen until the order number appears.
 */
package com.melreza.conversation.system;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.conversation.ConversationFragmentTest;
import com.melreza.model.CategoryItem;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemConversationListActivityTest {

    @Test
    public void aRowOfTheOrderMessagesOpensItsOrder() throws Exception {
        Intent intent = ConversationFragmentTest.open(ConversationFragmentTest.openMessageTab(), "订单消息");
        // That conversation should open the system message list rather than a chat.
        assertEquals(SystemConversationListActivity.class.getName(), intent.getComponent().getClassName());
        SystemConversationListActivity activity = Robolectric.buildActivity(SystemConversationListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        List<String> titles = new ArrayList<>();
        // The list fills after the server answers, so the adapter count is awaited before reading
        // rows.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof CategoryItem) {
                titles.add(((CategoryItem) list.getItemAtPosition(i)).getTitle());
            }
        }
        assertEquals(List.of("订单已确认", "课程即将开始"), titles);

        // performItemClick takes list positions, which include header views, while titles indexes
        // CategoryItems only, so the header count is added.
        list.performItemClick(null, titles.indexOf("订单已确认") + list.getHeaderViewsCount(), 0);
        // The order details are started for a result, so they are taken from that queue.
        Intent order = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        TextView orderId = details.findViewById(R.id.tv_order_id);
        // The check uses contains rather than equals, since the text may hold more than the bare
        // number.
        idleUntil(() -> orderId.getText().toString().contains("150601000001"));
    }
}
