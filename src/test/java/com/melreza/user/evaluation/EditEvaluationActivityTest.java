/*
 * Robolectric tests of the review editor, run logged in as user 13800000001 against the stub
 * server. The first test opens a review from the normal tab of the my-reviews screen, changes its
 * rating and text, and checks the stub's stored comment. The second opens the editor for a new
 * review with only an order id and checks that sending without stars is refused. shownList finds
 * the list of whichever tab fragment is visible.
 */
package com.melreza.user.evaluation;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.melreza.home.HomeActivity;
import com.melreza.model.EvaluationItem;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.LessonEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditEvaluationActivityTest {

    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        StubServer.start();
        // Logs in before each test so that the reviews screen and the edit request carry a
        // session.
        home = Screens.homeLoggedIn("13800000001", "123456").get();
    }

    @Test
    public void aReviewFromTheNormalTabOfMyReviewsIsEdited() throws Exception {
        EvaluationListActivity reviews = Screens.open(home, R.id.ll_evaluation, EvaluationListActivity.class);
        reviews.findViewById(R.id.tv_normal).performClick();
        // shownList is null until a visible fragment has a view, so it is checked before the
        // count, and the wait lasts until that list has rows.
        idleUntil(() -> shownList(reviews) != null && shownList(reviews).getCount() > 0);
        ListView list = shownList(reviews);
        EvaluationItem item = (EvaluationItem) list.getItemAtPosition(0);
        // The first review on the normal tab is expected to carry judge code 2.
        assertEquals(2, item.getJudgeCode());
        list.performItemClick(list.getChildAt(0), 0, 0);

        EditEvaluationActivity edit = Screens.next(reviews, EditEvaluationActivity.class);
        // The editor opens filled with the review's existing text.
        assertEquals(item.getContent(), ((EditText) edit.findViewById(R.id.edit_content)).getText().toString());
        // After saving, the stub's comment is expected to hold judge 3, which this click sets.
        edit.findViewById(R.id.tv_good).performClick();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("后来每次都很准时");
        // The top-right icon sends the edit; the screen finishes once the server has accepted it.
        edit.findViewById(R.id.iv_top_right).performClick();
        idleUntil(edit::isFinishing);
        // The stub keeps every comment it holds; only the one whose comment_id matches the edited
        // review is checked.
        for (JSONObject comment : LessonEndpoints.comments) {
            if (comment.getString("comment_id").equals(item.getId())) {
                assertEquals(3, comment.getInt("judge"));
                assertEquals("后来每次都很准时", comment.getString("content"));
            }
        }
    }

    @Test
    public void aNewReviewWithNoStarsGetsThePrompt() {
        // An intent with only an order id, and no existing review, opens the editor for a new
        // review.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEvaluationActivity.class).putExtra("orderId", "150601000001");
        EditEvaluationActivity edit = Robolectric.buildActivity(EditEvaluationActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("不错");
        edit.findViewById(R.id.iv_top_right).performClick();
        // The prompt is checked at once, with no wait: the missing rating is caught on the screen
        // before any request.
        assertEquals("请对专业知识进行评分", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * Returns the list view of the first fragment that is marked visible to the user and has a
     * view, or null when none has one yet.
     */
    private static ListView shownList(EvaluationListActivity reviews) {
        for (Fragment fragment : reviews.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }
}
