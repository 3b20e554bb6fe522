/*
 * Tests sign-up from the login screen's register link. Setup types a fresh mobile, answers the
 * city picker by hand with the first stored city, and asks for an SMS code, waiting until the stub
 * records one. One test types the recorded code and an invitation code, sets a password on the
 * next screen, and checks the new user, its session and the screen's result. The other types a
 * code that cannot match and expects the server's message.
 */
package com.melreza.student.user.register;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.AccountEndpoints;
import stub.server.Store;
import stub.server.StubServer;

/** The earlier version's sign-up, opened from its login screen: mobile, city and SMS code, then the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** A new mobile per test: the server's users last the whole run. */
    private final String mobile = String.format("139%08d", System.nanoTime() % 100000000);
    private RegisterActivity register;

    @Before
    public void openRegisterFromLogin() throws Exception {
        StubServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) register.findViewById(R.id.et_phone_number)).setText(mobile);
        // The city row starts a picker for a result. The test never builds the picker; it answers
        // it with RESULT_OK and a CityItemBean in the city extra.
        register.findViewById(R.id.ll_city).performClick();
        CityItemBean city = new CityItemBean();
        city.setId(Store.cities.get(0).getString("city_id"));
        city.setName(Store.cities.get(0).getString("name"));
        // Taking this record also removes it, so the later peek after bt_next sees only the
        // set-password start.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("city", city));
        register.findViewById(R.id.tv_send_msg_code).performClick();
        // The key is the mobile built above. For example, a nanoTime whose last eight digits are
        // 00000042 gives 13900000042.
        idleUntil(() -> AccountEndpoints.codes.containsKey(mobile));
    }

    @Test
    public void theCodeFromTheServerAndAPasswordMakeANewLoggedInStudent() {
        ((EditText) register.findViewById(R.id.edit_invitation)).setText("1001");
        ((EditText) register.findViewById(R.id.et_msg_code)).setText(AccountEndpoints.codes.get(mobile));
        // The invitation code typed above is user 1001's id, and it must be stored on the new user
        // as invite_code.
        register.findViewById(R.id.bt_next).performClick();
        idleUntil(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(register).getNextStartedActivityForResult();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next.intent).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("abc123");
        password.findViewById(R.id.bt_ok).performClick();
        idleUntil(password::isFinishing);

        // The new user's id is assigned by the stub, so it is found through the session the app's
        // token maps to.
        String id = Store.sessions.get(BasisApp.loginUser.getToken());
        assertEquals(mobile, Store.users.get(id).optString("mobile"));
        assertEquals(Encryptor.encrypt("abc123"), Store.users.get(id).optString("password"));
        assertEquals("1001", Store.users.get(id).optString("invite_code"));
        // Feeds the set-password result back; the register screen must then set RESULT_OK and
        // finish.
        shadowOf(register).receiveResult(next.intent, shadowOf(password).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        ((EditText) register.findViewById(R.id.et_msg_code)).setText("000000".equals(AccountEndpoints.codes.get(mobile)) ? "111111" : "000000");
        // The typed code is 000000, or 111111 if 000000 is the real code, so it never matches.
        register.findViewById(R.id.bt_next).performClick();
        idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(register.isFinishing());
    }
}
