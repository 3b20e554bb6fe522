/*
 * Opens chats through the message-tab helpers of ConversationFragmentTest, which start the stub
 * server and log in user 1001. open() builds the chat screen from the intent the tab started and
 * waits until its list holds messages. messages() reads the ListEntry contents in list order. One
 * test sends a message and reopens the same intent to see it come back from the server; the other
 * follows the send button's enabled state as the text changes.
 */
package com.melreza.conversation.message;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.conversation.ConversationFragmentTest;
import com.melreza.model.ListEntry;
import com.melreza.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageConversationListActivityTest {

    @Test
    public void aChatShowsItsHistoryAndASentMessageIsStoredAndShown() throws Exception {
        Intent chat = ConversationFragmentTest.open(ConversationFragmentTest.openMessageTab(), "王建国");
        MessageConversationListActivity activity = open(chat);
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        // The three history entries are expected in this order.
        assertEquals(List.of("王老师，下周六的数学课能改到下午吗？", "可以，下午两点。", "记得带上上次的练习册。"), messages(activity));

        ((EditText) activity.findViewById(R.id.edit_content)).setText("好的，谢谢老师");
        activity.findViewById(R.id.btn_send).performClick();
        // Index 3 is the position right after the three history entries.
        assertEquals("好的，谢谢老师", messages(activity).get(3));
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_content)).getText().toString());
        // The result code is awaited before reopening, so the server already holds the sent
        // message when the history is fetched again.
        idleUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        // Opened again, the history comes from the server with the message in it.
        assertEquals("好的，谢谢老师", messages(open(chat)).get(3));
    }

    @Test
    public void theSendButtonIsEnabledOnlyWhileThereIsText() throws Exception {
        MessageConversationListActivity activity = open(ConversationFragmentTest.open(ConversationFragmentTest.openMessageTab(), "陈静"));
        EditText content = activity.findViewById(R.id.edit_content);
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
        content.setText("老师好");
        assertTrue(activity.findViewById(R.id.btn_send).isEnabled());
        // Whitespace-only input counts as no text.
        content.setText("   ");
        assertFalse(activity.findViewById(R.id.btn_send).isEnabled());
    }

    /** The chat screen the app started with that Intent, once its history has loaded. */
    public static MessageConversationListActivity open(Intent intent) {
        // Fails early if the tap started some other screen; a null intent would throw here.
        assertEquals(MessageConversationListActivity.class.getName(), intent.getComponent().getClassName());
        MessageConversationListActivity activity = Robolectric.buildActivity(MessageConversationListActivity.class, intent).setup().get();
        idleUntil(() -> !messages(activity).isEmpty());
        return activity;
    }

    public static List<String> messages(MessageConversationListActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only ListEntry items are collected; any other item in the list is skipped.
            if (list.getItemAtPosition(i) instanceof ListEntry) {
                messages.add(((ListEntry) list.getItemAtPosition(i)).getContent());
            }
        }
        return messages;
    }
}
