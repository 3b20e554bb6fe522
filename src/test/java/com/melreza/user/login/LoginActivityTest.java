/*
 * Robolectric tests of the login screen, which a home screen with no session opens for a result
 * from the me tab. A right password ends the login screen with RESULT_OK and a session for user
 * 1001; after that result is delivered, the me tab shows the user's name and balance. A wrong
 * password shows the server's message, and empty fields show the screen's own prompts. The type
 * helper fills both fields and presses login.
 */
package com.melreza.user.login;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;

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

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HomeActivity home;
    /**
     * Kept so that the login result can be handed back to the home screen that asked for it.
     */
    private ShadowActivity.IntentForResult loginStart;
    private LoginActivity login;

    /** Logged out, the me tab opens the login screen. */
    @Before
    public void openLoginFromTheMeTab() throws Exception {
        StubServer.start();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
        // With no session, the me tab starts the login screen for a result instead of showing the
        // profile.
        home.findViewById(R.id.ll_me).performClick();
        loginStart = shadowOf(home).getNextStartedActivityForResult();
        login = Robolectric.buildActivity(LoginActivity.class, loginStart.intent).setup().get();
    }

    @Test
    public void theRightPasswordLogsInAndTheMeTabShowsTheUser() throws Exception {
        JSONObject user = Store.users.get("1001");
        // The stub's user record keeps the password under _password, so the test signs in with the
        // real values.
        type(user.getString("mobile"), user.getString("_password"));
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The new token maps to user 1001 in the stub's session table.
        assertEquals("1001", Store.sessions.get(BasicApp.userSession.getToken()));

        // Hands the login result back to the home screen, as the system would when the login
        // screen closes.
        shadowOf(home).receiveResult(loginStart.intent, shadowOf(login).getResultCode(), null);
        // The name view exists only once the home screen shows the logged-in me tab.
        idleUntil(() -> home.findViewById(R.id.tv_name) != null);
        TextView name = home.findViewById(R.id.tv_name);
        assertEquals(user.getString("realname"), name.getText().toString());
        assertEquals(user.getString("balance"), ((TextView) home.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        type(Store.users.get("1001").getString("mobile"), "wrong-password");
        // The message comes from the server, so the test waits for the toast.
        idleUntil(() -> "密码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A failed login leaves no session.
        assertEquals(null, BasicApp.userSession);
    }

    @Test
    public void anEmptyFieldShowsTheScreensPrompt() {
        // Empty fields are caught on the screen before any request, so each prompt is checked at
        // once, with no wait.
        type("", "123456");
        assertEquals(login.getString(R.string.input_your_mobile), ShadowToast.getTextOfLatestToast());
        type("13800000001", "");
        assertEquals(login.getString(R.string.input_login_password), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /**
     * Every call also presses login, so each use is a full attempt.
     */
    private void type(String mobile, String password) {
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }
}
