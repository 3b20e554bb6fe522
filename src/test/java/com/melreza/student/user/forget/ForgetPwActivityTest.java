/*
 * Walks the password reset from the login screen's forget link. A seeded user's mobile asks for an
 * SMS code, the code the stub recorded is typed back, and the set-password screen stores a new
 * password. Each screen is built from the intent its caller started for a result. Results are
 * passed back by hand, since each activity is built on its own.
 */
package com.melreza.student.user.forget;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.melreza.student.R;
import com.melreza.student.user.login.LoginActivity;
import com.melreza.student.user.register.SetPasswordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.server.AccountEndpoints;
import stub.server.Store;
import stub.server.StubServer;

/** The earlier version's password reset, opened from its login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwActivityTest {

    @Test
    public void theCodeFromTheServerLetsAKnownMobileSetANewPassword() throws Exception {
        StubServer.start();
        // Seeds user 1901 with an old password encrypted by the same Encryptor the assertion uses.
        // The test keeps this object, so the final check passes only if the reset changes it in
        // place inside Store.users.
        JSONObject user = new JSONObject().put("user_id", "1901").put("mobile", "13900001901").put("city_id", "52")
                .put("password", Encryptor.encrypt("old-password"));
        Store.users.put("1901", user);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();

        ((EditText) forget.findViewById(R.id.et_phone_number)).setText("13900001901");
        forget.findViewById(R.id.tv_send_msg_code).performClick();
        // The code is known only once the send request reaches the stub, which records it in
        // AccountEndpoints.codes under the mobile.
        idleUntil(() -> AccountEndpoints.codes.containsKey("13900001901"));
        ((EditText) forget.findViewById(R.id.et_msg_code)).setText(AccountEndpoints.codes.get("13900001901"));
        forget.findViewById(R.id.bt_next).performClick();
        // Peeks so the wait does not consume the record the next line takes.
        idleUntil(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(forget).getNextStartedActivityForResult();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next.intent).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("new-password");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("new-password");
        password.findViewById(R.id.bt_ok).performClick();
        idleUntil(password::isFinishing);

        assertEquals(Encryptor.encrypt("new-password"), user.getString("password"));
        // Passes the set-password screen's result code back to the reset screen, which must then
        // finish.
        shadowOf(forget).receiveResult(next.intent, shadowOf(password).getResultCode(), null);
        assertTrue(forget.isFinishing());
    }
}
