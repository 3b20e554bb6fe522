/*
 * Follows a teacher's chat reply sent as a push. The test opens the chat with the teacher and
 * sends a push. The reply should appear in the open chat with no notification posted. With the
 * chat destroyed, a second push should post one notification whose tap opens the chat showing that
 * reply last. `push` asks the stub API to send the reply and broadcasts the returned push's extras
 * as the push vendor's message intent. `tap` clears earlier starts, fires the notification's
 * intent, and returns the single screen it starts.
 */
package com.melreza.push;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.melreza.basic.BasicApp;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.conversation.message.MessageConversationListActivityTest;
import com.melreza.home.conversation.ConversationFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aTeachersPushedReplyGoesToTheOpenChatOrElseToANotificationThatOpensIt() throws Exception {
        // Opens the message tab and taps the conversation with this teacher, which gives the
        // intent that starts the chat.
        Intent start = ConversationFragmentTest.open(ConversationFragmentTest.openMessageTab(), "王建国");
        ActivityController<MessageConversationListActivity> controller = Robolectric.buildActivity(MessageConversationListActivity.class, start).setup();
        // Waits until the chat has loaded its history.
        idleUntil(() -> !MessageConversationListActivityTest.messages(controller.get()).isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The push's alias includes the session token, which shows it is addressed to this
        // logged-in user.
        assertTrue(push("明天见").getJSONArray("alias").toString().contains(BasicApp.userSession.getToken()));
        idleUntil(() -> MessageConversationListActivityTest.messages(controller.get()).contains("明天见"));
        // Runs any pending main-thread work, so a notification posted late would already be there
        // when checked.
        shadowOf(Looper.getMainLooper()).idle();
        // While the chat is open, the reply goes to the chat and notification 2001 is not posted.
        assertNull(shadowOf(manager).getNotification(2001));

        // With the chat closed, the reply comes as one notification, which opens one chat.
        controller.pause().stop().destroy();
        // Sent after the chat's controller is destroyed, so no open chat takes the reply.
        push("别忘了练习册");
        idleUntil(() -> shadowOf(manager).getNotification(2001) != null);
        Notification notification = shadowOf(manager).getNotification(2001);
        assertEquals("王建国", shadowOf(notification).getContentTitle().toString());
        assertEquals("别忘了练习册", shadowOf(notification).getContentText().toString());
        // Builds the chat from the intent the tap started.
        MessageConversationListActivity chat = MessageConversationListActivityTest.open(tap(notification));
        assertEquals("王建国", chat.getTitle().toString());
        // The pushed reply is the chat's last message.
        assertEquals("别忘了练习册", MessageConversationListActivityTest.messages(chat).get(MessageConversationListActivityTest.messages(chat).size() - 1));
    }

    /** 王建国 replies: the server hands the push to the vendor, whose service broadcasts it to the app; the push. */
    public static JSONObject push(String content) throws Exception {
        // The content is URL-encoded with UTF-8 so the text survives the query string.
        String call = "http://api.tutor.example/chat/reply?teacher_id=2001&receive_user_id=1001&content=" + URLEncoder.encode(content, StandardCharsets.UTF_8);
        // try-with-resources closes the stream after reading.
        try (InputStream in = new URL(call).openStream()) {
            JSONObject push = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            Application app = RuntimeEnvironment.getApplication();
            // `setPackage` limits the broadcast to this app's receivers. Only the `extras` object
            // goes in the intent, as a JSON string.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_EXTRA, push.getJSONObject("extras").toString()));
            return push;
        }
    }

    /** Taps the notification; the one screen it opens (no other screen opens with it). */
    public static Intent tap(Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loop body is empty on purpose. Each call removes one earlier start until none
        // remain, so the next start comes from the tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Screens started before the tap.
        }
        // Fires the notification's `PendingIntent` as a tap would.
        notification.contentIntent.send();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Lets any further starts caused by the tap land before checking.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Anything still queued would be a second screen opened by the tap.
        assertNull(shadowOf(app).getNextStartedActivity());
        return opened;
    }
}
