/*
 * Confirms held lessons on the schedule tab's second page and follows the review prompt. The login
 * is a LoginBean that carries only user 1001's token, placed in BasisApp.loginUser. The confirm
 * page's fragment is found by the tag FragmentPagerAdapter gives position 1. Each confirm must
 * remove a row, set the course's status in the Store and show a prompt with the teacher's fee.
 * Accepting the prompt starts the review for the order, and the review submitted there is checked
 * in LessonEndpoints.comments.
 */
package com.melreza.student.schedule.list;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.order.evaluate.OrderEvaluateActivity;
import com.melreza.student.widget.CustomRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.LessonEndpoints;
import stub.server.StubServer;
import stub.server.Store;

/** The earlier version's course tab, its to-confirm page: confirming a held lesson, then the review it prompts for. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListFragmentTest {

    @Test
    public void confirmingAHeldLessonPaysTheTeacherAndTheReviewItOffersIsKept() throws Exception {
        StubServer.start();
        LoginBean session = new LoginBean();
        session.setToken(Store.users.get("1001").getString("token"));
        BasisApp.loginUser = session;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.ll_schedule).performClick();
        idleUntil(() -> home.findViewById(R.id.btn_confirm) != null);
        home.findViewById(R.id.btn_confirm).performClick();
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>.
        // Position 1 is the second page, the one btn_confirm switches to.
        String tag = "android:switcher:" + R.id.vp_schedule + ":1";
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        CustomRefreshListView list = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.schdule_listview);
        // Two held lessons wait at the start, and each confirm should drop one.
        idleUntil(() -> list.getListAdapter().getCount() == 2);

        // 4002: the first held lesson of order 150601000001 (王建国, 150 an hour, 2 hours).
        list.performItemClick(null, 0, 0);
        // The item click opens a confirm dialog, and tv_confirm in that dialog sends the
        // confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> list.getListAdapter().getCount() == 1);
        assertEquals("confirm", course("4002").getString("status"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The fee is the hourly rate times the lesson's hours: 150 × 2 = 300.00.
        assertEquals("课程已确认,老师收到了课酬￥300.00,老师教的怎么样？请给他评价吧",
                ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());

        // Declined, the prompt comes back with the next lesson's own fee: 4003, held for one hour.
        prompt.findViewById(R.id.tv_cancel).performClick();
        // The hours are changed in the Store before the confirm, so the fee follows them: 150 × 1
        // gives the 150.00 checked below.
        course("4003").put("course_hour", 1);
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> list.getListAdapter().getCount() == 0);
        // The same prompt dialog object is read again. The test therefore expects the dialog's
        // text to be updated in place, not a new dialog.
        assertEquals("课程已确认,老师收到了课酬￥150.00,老师教的怎么样？请给他评价吧",
                ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());

        prompt.findViewById(R.id.tv_confirm).performClick();
        // Accepting must start the review for a result, carrying the lesson's order number, and
        // must close the prompt.
        Intent review = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OrderEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("150601000001", review.getStringExtra("orderSn"));
        assertFalse(prompt.isShowing());

        // The review screen is built from the captured Intent, the same Intent the home screen
        // asked to start.
        OrderEvaluateActivity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class, review).setup().get();
        evaluate.findViewById(R.id.btn_good).performClick();
        ((EditText) evaluate.findViewById(R.id.evaluate_edit)).setText("讲得很清楚");
        evaluate.findViewById(R.id.btn_submit).performClick();
        idleUntil(evaluate::isFinishing);
        JSONObject comment = LessonEndpoints.comments.get(LessonEndpoints.comments.size() - 1);
        assertEquals("150601000001 3 讲得很清楚", comment.getString("order_sn") + " " + comment.getInt("judge") + " " + comment.getString("content"));
    }

    /**
     * Finds a course in the shared Store by course_id and returns null if none matches. A wrong id
     * then makes the caller's getString throw a NullPointerException.
     */
    private static JSONObject course(String id) throws Exception {
        for (JSONObject course : Store.courses) {
            if (course.getString("course_id").equals(id)) {
                return course;
            }
        }
        return null;
    }
}
