/*
 * openMessageTab starts the stub server, sets Beijing as the city, saves and reads back a session
 * for user 1001, then opens home's message tab. It waits until the fragment tagged "tab1" lists
 * conversations and returns that list. open() taps the rows with a given sender name and returns
 * the intent most recently started. The chat, appeal and system-message tests build on these
 * helpers. The test here checks the row order, unread counts and last contents.
 */
package com.melreza.home.conversation;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.json.JSON;
import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.model.CityInfo;
import com.melreza.model.Conversation;
import com.melreza.model.UserSession;
import com.melreza.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    @Test
    public void theMessageTabListsConversationsNewestFirstWithUnreadCounts() throws Exception {
        List<String> rows = new ArrayList<>();
        // Each row is flattened to "name unreadCount content" so the whole list compares in one
        // assertion.
        for (Conversation row : rows(openMessageTab())) {
            rows.add(row.getFromUserName() + " " + row.getUnreadCount() + " " + row.getContent());
        }
        // seed-message.json: two unread order messages, two unread replies of Wang, one unread account message.
        assertEquals(List.of("订单消息 2 课程即将开始", "王建国 2 记得带上上次的练习册。", "系统通知 1 充值成功",
                "陈静 0 好的，周末上午可以上课。"), rows);
    }

    /** User 1001, logged in by the session the app saves at login, on the message tab of home. */
    public static RefreshListView2 openMessageTab() throws Exception {
        StubServer.start();
        BasicApp.appConfig = new CityInfo("52", "北京");
        UserSession session = JSON.parseObject("{\"token\":\"token-1001\",\"user_info\":{\"user_id\":\"1001\","
                + "\"realname\":\"张小明\",\"head_url\":\"http://api.tutor.example/images/avatar/1001.jpg\"}}", UserSession.class);
        // The parsed session is saved and then read back, so BasicApp.userSession comes from the
        // same stored copy a later app read would use.
        session.save();
        BasicApp.userSession = UserSession.read();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.ll_message).performClick();
        // The fragment is created on tap and fills after the server answers, so the wait covers
        // both its absence and an empty list.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("tab1") != null
                && !rows((RefreshListView2) home.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.listview)).isEmpty());
        return home.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.listview);
    }

    /** Taps the conversation of that name; the Intent of the screen it starts. */
    public static Intent open(RefreshListView2 list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            // Every row with a matching name is tapped; if none match, nothing is started by this
            // call.
            if (list.getItemAtPosition(i) instanceof Conversation && name.equals(((Conversation) list.getItemAtPosition(i)).getFromUserName())) {
                list.performItemClick(null, i, 0);
            }
        }
        // The application's queue takes starts from any activity, so the caller does not need the
        // home instance; it is null if nothing has been started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<Conversation> rows(RefreshListView2 list) {
        List<Conversation> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only Conversation items count as rows; anything else in the list is skipped.
            if (list.getItemAtPosition(i) instanceof Conversation) {
                rows.add((Conversation) list.getItemAtPosition(i));
            }
        }
        return rows;
    }
}
