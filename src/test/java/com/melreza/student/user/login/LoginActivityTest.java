/*
 * Tests the login screen opened from the home screen's user tab while no one is logged in,
 * covering the right password, a wrong one and empty fields. Setup keeps the home activity and the
 * record of what it started for a result, so a test can route the login result back to home. type
 * fills both fields and presses login.
 */
package com.melreza.student.user.login;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

/** The earlier version's login screen, opened by its home's user tab while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HomeActivity home;
    /**
     * Its intent builds the login screen, and it later routes the login result back to home.
     */
    private ShadowActivity.IntentForResult loginStart;
    private LoginActivity login;

    @Before
    public void openLoginFromTheUserTab() throws Exception {
        StubServer.start();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
        home.findViewById(R.id.ll_user).performClick();
        loginStart = shadowOf(home).getNextStartedActivityForResult();
        login = Robolectric.buildActivity(LoginActivity.class, loginStart.intent).setup().get();
    }

    @Test
    public void theRightPasswordLogsInAndTheUserTabShowsTheUser() throws Exception {
        JSONObject user = Store.users.get("1001");
        type(user.getString("mobile"), user.getString("_password"));
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token the app holds for the logged-in user must map to user 1001 in the stub's
        // session table.
        assertEquals("1001", Store.sessions.get(BasisApp.loginUser.getToken()));

        shadowOf(home).receiveResult(loginStart.intent, shadowOf(login).getResultCode(), null);
        home.findViewById(R.id.ll_user).performClick();
        String name = user.getString("realname");
        // tv_name is null until the user tab's content is inflated, so it is null-checked before
        // its text is read.
        idleUntil(() -> home.findViewById(R.id.tv_name) != null
                && ((TextView) home.findViewById(R.id.tv_name)).getText().toString().contains(name));
        // After login the user tab button is disabled.
        assertFalse(home.findViewById(R.id.ll_user).isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        type(Store.users.get("1001").getString("mobile"), "wrong-password");
        // String.valueOf turns a missing toast into the text null, so the wait ends only on this
        // exact message.
        idleUntil(() -> "密码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A failed login leaves no logged-in user.
        assertNull(BasisApp.loginUser);
    }

    @Test
    public void anEmptyFieldShowsTheScreensPrompt() {
        // The checks run with no wait, so the prompt toast must already be shown. An empty mobile
        // is checked first, then an empty password with a filled mobile.
        type("", "123456");
        assertEquals(login.getString(R.string.input_your_mobile), ShadowToast.getTextOfLatestToast());
        type("13800000001", "");
        assertEquals(login.getString(R.string.input_login_password), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private void type(String mobile, String password) {
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }
}
