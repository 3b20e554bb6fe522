package com.melreza.push;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.melreza.basic.BasicApp;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.conversation.message.MessageConversationListActivityTest;
import com.melreza.home.conversation.ConversationFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void aTeachersPushedReplyShowsANotificationThatOpensTheChat() throws Exception {
        ConversationFragmentTest.openMessageTab();
        // The teacher replies; the server hands the push to the vendor, whose service broadcasts it to the app.
        JSONObject push = server("chat/reply?teacher_id=2001&receive_user_id=1001&content=" + URLEncoder.encode("明天见", StandardCharsets.UTF_8)).getJSONObject("data");
        assertTrue(push.getJSONArray("alias").toString().contains(BasicApp.userSession.getToken()));
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, push.getJSONObject("extras").toString()));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        idleUntil(() -> shadowOf(manager).getNotification(2001) != null);
        Notification notification = shadowOf(manager).getNotification(2001);
        assertEquals("王建国", shadowOf(notification).getContentTitle().toString());
        assertEquals("明天见", shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        // The earlier version's receiver opens its own chat too; this one's is among those started.
        Intent[] opened = new Intent[1];
        idleUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(MessageConversationListActivity.class.getName())) {
                opened[0] = started;
            }
            return opened[0] != null;
        });
        MessageConversationListActivity chat = MessageConversationListActivityTest.open(opened[0]);
        assertEquals("王建国", chat.getTitle().toString());
        assertEquals("明天见", MessageConversationListActivityTest.messages(chat).get(MessageConversationListActivityTest.messages(chat).size() - 1));
    }

    private static JSONObject server(String call) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.tutor.example/" + call).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
