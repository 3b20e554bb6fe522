/*
 * Robolectric test of the forgotten-password flow against the stub server. A code is requested for
 * user 13800000002 and read back from the stub, which leads on to the reset screen. Once the new
 * password is saved, the login screen that was opened first logs in with it.
 */
package com.melreza.user.forget;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.next;
import static com.melreza.user.Screens.open;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.AccountEndpoints;
import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ForgetMobileActivityTest {

    @Test
    public void resetAForgottenPasswordWithTheCodeThenLogInWithIt() throws Exception {
        StubServer.start();
        // Starts from a home screen with no session, where the me tab opens the login screen.
        LoginActivity login = Screens.loginFromMeTab(Screens.home().get());
        ForgetMobileActivity forget = open(login, R.id.tv_forget, ForgetMobileActivity.class);
        type(forget, R.id.edit_mobile, "13800000002");
        forget.findViewById(R.id.tv_code).performClick();
        TextView send = forget.findViewById(R.id.tv_code);
        // The send button's countdown text appears only after the code request has been answered.
        idleUntil(() -> send.getText().toString().endsWith("秒后重新发送"));
        // The stub server keeps each code it sends, keyed by mobile, so the test can type the real
        // one.
        type(forget, R.id.edit_code, AccountEndpoints.codes.get("13800000002"));
        forget.findViewById(R.id.btn_confirm).performClick();
        // The confirm click is checked by the server first, so the test waits until the reset
        // screen has been started.
        idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);

        ForgetPasswordActivity reset = next(forget, ForgetPasswordActivity.class);
        type(reset, R.id.edit_password, "newpass66");
        type(reset, R.id.edit_confirm_password, "newpass66");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The reset screen finishes once the new password is saved.
        idleUntil(reset::isFinishing);

        Screens.logIn(login, "13800000002", "newpass66");
        // The session token must map to user 1002, the owner of that mobile.
        assertEquals("1002", Store.sessions.get(BasicApp.userSession.getToken()));
    }
}
