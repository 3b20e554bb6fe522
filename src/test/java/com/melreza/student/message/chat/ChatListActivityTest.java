/*
 * Chats with 王建国, user 2001, as user 1001, starting from MessageTab. The first test sends a text
 * message and waits for its status to reach 0, then delivers the teacher's replies through
 * JPushReceiverTest.push. While the chat is open, the reply joins the list and no notification is
 * posted. Once the chat is destroyed, the reply becomes notification 2001, and tapping it opens
 * ChatListActivity for that user. The second test records a one-second voice message and sends a
 * picked picture, then reads the server's chat history to check that both arrived as files.
 */
package com.melreza.student.message.chat;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.push.JPushReceiverTest;
import com.melreza.student.R;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.message.MessageTab;
import com.melreza.student.message.widget.OthersChatTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The earlier version's chat with a teacher, opened from its message tab, and by the teacher's pushed reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {

    @Test
    public void theStudentWritesTheTeachersRepliesArriveAndAPushedReplyOpensTheChat() throws Exception {
        Intent start = MessageTab.tap(MessageTab.open(), "王建国");
        ActivityController<ChatListActivity> controller = Robolectric.buildActivity(ChatListActivity.class, start).setup();
        ChatListActivity chat = controller.get();
        ListView list = chat.findViewById(R.id.listview);
        // seed-message.json: the three messages with 王建国 (2001), and those the other test sent.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        int sent = list.getAdapter().getCount();
        assertEquals("王建国", ((TextView) chat.findViewById(R.id.tv_topbar_title)).getText().toString());

        ((EditText) chat.findViewById(R.id.edit_content)).setText("好的，谢谢老师");
        chat.findViewById(R.id.btn_send).performClick();
        // The new message sits at index sent; the wait ends once its status has become 0.
        idleUntil(() -> item(list, sent).getStatus() == 0);
        assertEquals("好的，谢谢老师", item(list, sent).getContent());

        JPushReceiverTest.push("明天见");
        // sent + 2 counts the student's message plus the pushed reply, which is then read at index
        // sent + 1.
        idleUntil(() -> list.getAdapter().getCount() == sent + 2);
        View reply = list.getAdapter().getView(sent + 1, null, list);
        // The teacher's message must render as an OthersChatTextView, or the cast fails.
        assertEquals("明天见", ((TextView) ((OthersChatTextView) reply).findViewById(R.id.tv_content)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Idling the main looper lets any notification the push would post appear before the test
        // asserts there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(2001));

        // With the chat closed, the reply comes as one notification, which opens one chat.
        controller.pause().stop().destroy();
        JPushReceiverTest.push("别忘了练习册");
        idleUntil(() -> shadowOf(manager).getNotification(2001) != null
                && "别忘了练习册".equals(shadowOf(shadowOf(manager).getNotification(2001)).getContentText().toString()));
        Notification notification = shadowOf(manager).getNotification(2001);
        // The Intent that tapping the notification starts must name the chat screen and carry the
        // teacher's id and name as extras.
        Intent opened = JPushReceiverTest.tap(notification);
        assertEquals(ChatListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("userId"));
        assertEquals("王建国", opened.getStringExtra("userName"));
    }

    @Test
    public void aVoiceMessageAndAPictureGoToTheServerAsFiles() throws Exception {
        ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, MessageTab.tap(MessageTab.open(), "王建国")).setup().get();
        ListView list = chat.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        int sent = list.getAdapter().getCount();

        // Held for a second on the device's (shadowed) recorder, released on the button: a 1" voice message.
        chat.findViewById(R.id.btn_voice).performClick();
        View voice = chat.findViewById(R.id.ll_voice);
        // Press and release are two separate touch events on the voice area; the real sleep
        // between them makes the recording last past a second, giving a duration of 1.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1100);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The voice message is the one new row, at index sent, and must reach status 0.
        idleUntil(() -> list.getAdapter().getCount() == sent + 1 && item(list, sent).getStatus() == 0);

        // A picture picked from the gallery.
        File picture = new File(chat.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.ll_more).findViewById(R.id.iv_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // Started requests are skipped until the ACTION_PICK one is found; if none is found, the
        // loop ends in a NullPointerException.
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            pick = shadowOf(chat).getNextStartedActivityForResult();
        }
        // The gallery's reply is delivered by hand as RESULT_OK, with the file URI as its data.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> list.getAdapter().getCount() == sent + 2 && item(list, sent + 1).getStatus() == 0);

        // The history is read as user 1001 by sending its token in the APP-TOKEN header; the last
        // two entries are the voice message and the picture, in sending order.
        HttpURLConnection history = (HttpURLConnection) new URL("http://api.tutor.example/chat/history?receive_user_id=2001").openConnection();
        history.setRequestProperty("APP-TOKEN", "token-1001");
        try (InputStream in = history.getInputStream()) {
            JSONArray messages = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
            JSONObject sentVoice = messages.getJSONObject(messages.length() - 2);
            JSONObject sentPicture = messages.getJSONObject(messages.length() - 1);
            // Joins type, duration and the file_url's extension into one string, e.g. voice, 1 and
            // a URL ending in .amr give "voice 1 amr".
            assertEquals("voice 1 amr", sentVoice.getString("content_type") + " " + sentVoice.getString("duration") + " "
                    + sentVoice.getString("file_url").substring(sentVoice.getString("file_url").lastIndexOf('.') + 1));
            assertEquals("images", sentPicture.getString("content_type"));
            // The picture's file_url must serve bytes that decode as a bitmap.
            assertNotNull(BitmapFactory.decodeStream(new URL(sentPicture.getString("file_url")).openStream()));
        }
    }

    private static ChatItemBean item(ListView list, int position) {
        return (ChatItemBean) list.getAdapter().getItem(position);
    }
}
