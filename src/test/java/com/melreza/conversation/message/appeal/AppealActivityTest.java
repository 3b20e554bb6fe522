/*
 * Opens Wang's chat through the shared helpers, taps the appeal button, and builds AppealActivity
 * from the plain start it causes. It picks the third reason, enters text and submits. It then
 * checks the toast and the newest record the stub Store keeps in its feedback list.
 */
package com.melreza.conversation.message.appeal;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.conversation.message.MessageConversationListActivityTest;
import com.melreza.home.conversation.ConversationFragmentTest;
import com.melreza.student.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    @Test
    public void anAppealFromTheChatIsSentWithItsReasonAndText() throws Exception {
        MessageConversationListActivity chat = MessageConversationListActivityTest.open(
                ConversationFragmentTest.open(ConversationFragmentTest.openMessageTab(), "王建国"));
        chat.findViewById(R.id.btn_appeal).performClick();
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ViewGroup reasons = appeal.findViewById(R.id.listview);
        // Waits until all three reason rows are laid out before tapping one.
        idleUntil(() -> reasons.getChildCount() == 3);
        // "其他原因" asks for text.
        reasons.getChildAt(2).performClick();
        // The reason text box is expected to show for this reason.
        assertEquals(View.VISIBLE, appeal.findViewById(R.id.ll_reason).getVisibility());
        ((EditText) appeal.findViewById(R.id.edit_reason)).setText("老师迟到了半小时");
        // The top-right icon submits the appeal.
        appeal.findViewById(R.id.iv_top_right).performClick();

        idleUntil(appeal::isFinishing);
        assertEquals("申诉已提交，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The newest feedback record is the last one in the list.
        JSONObject record = Store.feedback.get(Store.feedback.size() - 1);
        // The fields are joined with spaces so one assertion covers type, user 1001, the object,
        // reason_id and content; reason_id 3 is the value expected for the third row tapped.
        assertEquals("appeal_teacher 1001 2001 3 老师迟到了半小时", record.getString("type") + " " + record.getString("user_id") + " "
                + record.getString("object_id") + " " + record.getString("reason_id") + " " + record.getString("content"));
    }
}
