/*
 * Logs in through Screens.homeLoggedIn, opens the course tab, and taps the second data row of the
 * page in front. shownList finds that page among the tab's child fragments. The first test walks
 * details, the confirm dialog, the payment prompt and the review screen. It checks the course
 * status and teacher income in the stub Store and the saved comment in LessonEndpoints. The second
 * test holds the course/detail route on a latch while the details screen is recreated, then checks
 * that the new instance gets its details.
 */
package com.melreza.home.schedule;

import static com.belvebex.library.MainLooper.answered;
import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.model.ScheduleItemBean;
import com.melreza.schedule.details.BaseScheduleDetailsActivity;
import com.melreza.schedule.details.ScheduleDetailsActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.evaluation.EditEvaluationActivity;
import com.melreza.widget.ConfirmDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stub.server.LessonEndpoints;
import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aLessonToConfirmIsConfirmedTheTeacherPaidAndTheReviewItPromptsForWritten() throws Exception {
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        home.findViewById(R.id.ll_course).performClick();
        // Counts the courses waiting for confirmation in the stub Store; the list must show more
        // items than this before a row is picked.
        int toConfirm = 0;
        for (JSONObject course : Store.courses) {
            toConfirm += course.getString("status").equals("wait") ? 1 : 0;
        }
        int lessons = toConfirm;
        idleUntil(() -> shownList(home) != null && shownList(home).getCount() > lessons);
        ListView list = shownList(home);
        // Header count plus one selects the second data item, e.g. with one header the tapped
        // position is 2.
        int row = list.getHeaderViewsCount() + 1;
        // Read before tapping so its course, teacher and order ids can be matched against the stub
        // records afterwards.
        ScheduleItemBean lesson = (ScheduleItemBean) list.getItemAtPosition(row);
        list.performItemClick(list.getChildAt(row), row, 0);

        ScheduleDetailsActivity details = Screens.next(home, ScheduleDetailsActivity.class);
        // The row's data shows 确认 at once; the button acts once course/detail has answered.
        idleUntil(() -> answered(details, BaseScheduleDetailsActivity.class, "scheduleDetails"));
        // The confirm button is expected visible for a waiting lesson.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_confirm).getVisibility());
        details.findViewById(R.id.btn_confirm).performClick();
        // The first dialog asks for confirmation; its confirm button sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Waits for a new ConfirmDialog distinct from the first, which is the payment prompt shown
        // after the server answers.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog() != confirm);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("课程已确认,老师收到了课酬￥300.00,老师教的怎么样？请给他评价吧", prompt.getText().toString());
        JSONObject course = null;
        // Keeps the last course whose id matches; if none matched it stays null and the status
        // check throws.
        for (JSONObject c : Store.courses) {
            course = c.getString("course_id").equals(lesson.getCourseId()) ? c : course;
        }
        assertEquals("confirm", course.getString("status"));
        for (JSONObject teacher : Store.teachers) {
            if (teacher.getString("teacher_id").equals(lesson.getUserId())) {
                // The teacher's stored income is expected to match the 300.00 in the prompt.
                assertEquals("300.00", teacher.getString("income"));
            }
        }

        // Accepting the prompt is expected to start the review screen for a result from details.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        EditEvaluationActivity review = Robolectric.buildActivity(EditEvaluationActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        for (int bar : new int[] { R.id.starbar_expertise, R.id.starbar_interaction, R.id.starbar_attitude, R.id.starbar_on_time }) {
            // Index 4 is the fifth star of each bar, which the saved on_time_score of 5 reflects.
            touch(review.findViewById(bar), 4);
        }
        ((EditText) review.findViewById(R.id.edit_content)).setText("讲得很清楚");
        review.findViewById(R.id.iv_top_right).performClick();
        idleUntil(review::isFinishing);
        JSONObject written = null;
        // Matches the comment by order_sn against the lesson's order id, keeping the last match.
        for (JSONObject comment : LessonEndpoints.comments) {
            written = comment.getString("order_sn").equals(lesson.getOrderId()) ? comment : written;
        }
        assertEquals("讲得很清楚", written.getString("content"));
        assertEquals(5, written.getInt("on_time_score"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLessonsDetailsTurnedBeforeTheyAnswerLoadAgain() throws Exception {
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        home.findViewById(R.id.ll_course).performClick();
        // More than headers + 1 items means the second data row exists before it is tapped.
        idleUntil(() -> shownList(home) != null && shownList(home).getCount() > shownList(home).getHeaderViewsCount() + 1);
        ListView list = shownList(home);
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(row), row, 0);

        // course/detail answers only once the screen has turned.
        Field routes = StubServer.class.getDeclaredField("ROUTES");
        routes.setAccessible(true);
        StubServer.Handler detail = ((Map<String, StubServer.Handler>) routes.get(null)).get("course/detail");
        CountDownLatch turned = new CountDownLatch(1);
        // The wrapper blocks on the latch, then delegates, so the server answers only after the
        // screen has been recreated.
        StubServer.route("course/detail", r -> {
            turned.await();
            return detail.handle(r);
        });
        ActivityController<ScheduleDetailsActivity> details = Robolectric.buildActivity(ScheduleDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The latch is released in finally so the blocked handler is let go even if recreate
        // throws.
        try {
            details.recreate();
        } finally {
            turned.countDown();
        }
        // details.get() returns the recreated instance, so the wait proves the new screen receives
        // its details.
        idleUntil(() -> answered(details.get(), BaseScheduleDetailsActivity.class, "scheduleDetails"));
    }

    /** The list of the page in front. */
    private static ListView shownList(HomeActivity home) {
        // The course pages live as child fragments of the fragment tagged "tab2".
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("tab2");
        for (Fragment fragment : tab == null ? Collections.<Fragment>emptyList() : tab.getChildFragmentManager().getFragments()) {
            // The visible-hint page is the one in front; a page without a view yet is passed over.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        // Null while the tab or its visible page is missing, which the callers' waits check for.
        return null;
    }

    /** Taps the star of the given index. */
    private static void touch(View bar, int star) {
        View view = ((ViewGroup) bar).getChildAt(star);
        // Centre of the star child, in the bar's own coordinates, since its bounds are relative to
        // the bar.
        float x = (view.getLeft() + view.getRight()) / 2f;
        float y = (view.getTop() + view.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; the test expects the bar to take the rating on touch down.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
