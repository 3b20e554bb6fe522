/*
 * Holds the shared navigation steps for the teacher tests. home builds the home screen. page finds
 * a recommended teacher by name in either column and builds the detail page from the intent the
 * home started. logIn fills in the login screen that an activity started for a result, submits it
 * and hands the result back. The steps must be called in this order, since each one reads the
 * intent that the previous click recorded.
 */
package com.melreza.student.teacher.detail;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way the earlier version's teacher tests go: home, a recommended teacher's page, the login it asks for. */
public final class TeacherPages {

    /**
     * Only holds static helpers, so it is never instantiated.
     */
    private TeacherPages() {
    }

    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
    }

    /** The page of the home's recommended teacher of that name, loaded. */
    public static TeacherDetailActivity page(HomeActivity home, String name) {
        ViewGroup left = home.findViewById(R.id.lv_teacher_left);
        ViewGroup right = home.findViewById(R.id.lv_teacher_right);
        // Waits only until the left column has rows; the right column is read as it stands at that
        // moment.
        idleUntil(() -> left.getChildCount() > 0);
        for (ViewGroup column : new ViewGroup[] { left, right }) {
            for (int i = 0; i < column.getChildCount(); i++) {
                // Clicks every row in either column whose name label matches; the page is then
                // built from the next intent that the home started.
                if (((TextView) column.getChildAt(i).findViewById(R.id.tv_teacher_name)).getText().toString().equals(name)) {
                    column.getChildAt(i).performClick();
                }
            }
        }
        TeacherDetailActivity page = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // Returns only after the detail page has loaded and filled its name label.
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_name)).length() > 0);
        return page;
    }

    /** Logs in as 13800000001 through the login screen the activity opened, and hands it the result. */
    public static void logIn(Activity activity) {
        // Takes the pending for-result intent, and receiveResult later needs this same intent to
        // route the answer back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Waits both for the login screen to finish and for the app-wide loginUser to be set,
        // since either can happen first.
        idleUntil(() -> login.isFinishing() && BasisApp.loginUser != null);
        // Robolectric does not route results between activities by itself, so the login's code and
        // data are handed to the caller here.
        shadowOf(activity).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }
}
