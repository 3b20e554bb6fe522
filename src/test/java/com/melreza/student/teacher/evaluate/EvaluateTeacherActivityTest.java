/*
 * Writes a review from the teacher page under Robolectric against StubServer. It first checks the
 * prompts shown when nothing is chosen. It then fills the three pickers through pick and sends the
 * review, logging in when the server asks for it. The stored review is checked by querying the
 * server directly. Finally, the result is handed back to the page, which must show the new review
 * first.
 */
package com.melreza.student.teacher.evaluate;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.detail.TeacherPages;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/** Writing a review from the earlier version's teacher page: its three pickers, the prompts, the review on the page. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTeacherActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aReviewWithItsSubjectWayAndHoursIsSentAndShownOnThePage() throws Exception {
        TeacherDetailActivity page = TeacherPages.page(TeacherPages.home(), "王建国");
        page.findViewById(R.id.tv_jundge).performClick();
        // Kept so that the evaluate screen's result can later be routed back to the page.
        ShadowActivity.IntentForResult start = shadowOf(page).getNextStartedActivityForResult();
        EvaluateTeacherActivity evaluate = Robolectric.buildActivity(EvaluateTeacherActivity.class, start.intent).setup().get();

        // Nothing chosen: the screen asks for the subject first, and the way needs a subject.
        evaluate.findViewById(R.id.btn_submit).performClick();
        // With nothing chosen, the subject is asked for first, and the way row refuses to open
        // until a subject is set.
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        evaluate.findViewById(R.id.ll_tech_way).performClick();
        assertEquals("请先选择科目", ShadowToast.getTextOfLatestToast());

        // Subject position 1 is expected to give 物理, and class-hour position 10 is expected to
        // give 10小时以上. The way picker is opened only after the subject, because it needs one.
        pick(evaluate, R.id.ll_subject, SelectSubjectActivity.class, 1);
        pick(evaluate, R.id.ll_tech_way, SelectTechWayActivity.class, 0);
        pick(evaluate, R.id.ll_class_hour, SelectClassHourActivity.class, 10);
        assertEquals("物理", ((TextView) evaluate.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("10小时以上", ((TextView) evaluate.findViewById(R.id.tv_class_hour)).getText().toString());
        // This rating is expected to be stored by the server as judge 2.
        evaluate.findViewById(R.id.btn_normal).performClick();
        ((EditText) evaluate.findViewById(R.id.et_evaluate_content)).setText("物理讲得透彻，作业批改认真。");

        // Sent logged out, the server asks for a login; logged in, the review is taken.
        evaluate.findViewById(R.id.btn_submit).performClick();
        // A logged-out send gets an answer from the server, and the screen then starts the login
        // for a result. The test waits for that round trip before logging in.
        idleUntil(() -> shadowOf(evaluate).peekNextStartedActivityForResult() != null);
        TeacherPages.logIn(evaluate);
        evaluate.findViewById(R.id.btn_submit).performClick();
        // On success, the screen finishes itself and shows the success toast.
        idleUntil(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Without a judge filter, the server's first entry is expected to be the review just sent.
        JSONObject newest = new JSONObject(get("comment/teacher_credit?teacher_id=2001")).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("物理讲得透彻，作业批改认真。", newest.getString("content"));
        assertEquals("物理", newest.getString("subject_name"));
        assertEquals(2, newest.getInt("judge"));

        // The page reloads its reviews: the new one comes first.
        shadowOf(page).receiveResult(start.intent, shadowOf(evaluate).getResultCode(), null);
        ViewGroup credits = page.findViewById(R.id.layoutlistview_credit);
        // The new review must end up as the first row of the page's review list.
        idleUntil(() -> credits.getChildCount() > 0
                && ((TextView) credits.getChildAt(0).findViewById(R.id.content)).getText().toString().startsWith("物理讲得透彻"));
    }

    /** Opens a picker by its row and taps its item at the position; hands the choice back. */
    private static void pick(EvaluateTeacherActivity evaluate, int row, Class<? extends Activity> picker, int position) {
        // The picker is expected to finish on a single tap, so no confirm button is pressed. Its
        // class is checked first so that a wrong row fails clearly.
        evaluate.findViewById(row).performClick();
        ShadowActivity.IntentForResult start = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(picker.getName(), start.intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(picker, start.intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.llv)).getChildAt(position).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(evaluate).receiveResult(start.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static String get(String path) throws Exception {
        // Reads a raw server response as UTF-8 text.
        try (InputStream in = new URL("http://api.service.example/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
