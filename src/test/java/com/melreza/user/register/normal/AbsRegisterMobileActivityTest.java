/*
 * Robolectric tests of mobile registration, reached from the login screen that the me tab opens,
 * with Beijing preset as the city. A code is requested and read back from the stub, which leads on
 * to the password screen. The new account then logs in from the same login screen and keeps the
 * city id. Other tests check that a wrong code shows the server's message and that a ten-digit
 * mobile is refused on the screen. requestCode is the step that gets a code.
 */
package com.melreza.user.register.normal;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.next;
import static com.melreza.user.Screens.open;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.model.CityInfo;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.AccountEndpoints;
import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class AbsRegisterMobileActivityTest {

    /**
     * A mobile not among the stub's users, used only by the successful registration.
     */
    private static final String MOBILE = "13900000123";

    private LoginActivity login;
    private AbsRegisterMobileActivity register;

    /** The user picked Beijing earlier; the login screen the me tab opens offers to register. */
    @Before
    public void openRegisterFromTheLoginScreen() throws Exception {
        StubServer.start();
        // Set before the screens open; the new account is expected to keep city id 52.
        BasicApp.appConfig = new CityInfo("52", "北京");
        login = Screens.loginFromMeTab(Screens.home().get());
        register = open(login, R.id.tv_register, AbsRegisterMobileActivity.class);
    }

    @Test
    public void registerWithTheCodeFromTheServerThenLogInWithTheNewPassword() throws Exception {
        type(register, R.id.edit_code, requestCode(MOBILE));
        register.findViewById(R.id.btn_confirm).performClick();
        // The code is checked by the server, so the test waits until the password screen has been
        // started.
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterPasswordActivity password = next(register, RegisterPasswordActivity.class);
        type(password, R.id.edit_password, "secret88");
        type(password, R.id.edit_confirm_password, "secret88");
        password.findViewById(R.id.btn_confirm).performClick();
        idleUntil(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        // Finishing registration also leaves a session holding the new mobile.
        assertEquals(MOBILE, BasicApp.userSession.getUserInfo().getMobile());

        // The login screen it was opened from takes the new password.
        Screens.logIn(login, MOBILE, "secret88");
        // Looks up the stub's record through the session token, which maps to the new user's id.
        JSONObject user = Store.users.get(Store.sessions.get(BasicApp.userSession.getToken()));
        assertEquals(MOBILE, user.getString("mobile"));
        assertEquals("52", user.getString("city_id"));
    }

    @Test
    public void aWrongCodeGetsTheServersMessage() {
        // Another new mobile: the one above may be registered already.
        String code = requestCode("13900000124");
        // Chooses a code that is surely wrong: if the real one were 000000 it types 111111, and
        // otherwise 000000.
        type(register, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No next screen is started after a rejected code.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void anInvalidMobileGetsTheScreensPrompt() {
        // Ten digits, one short, so the send-code button stays disabled.
        type(register, R.id.edit_mobile, "1390000012");
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        type(register, R.id.edit_code, "123456");
        register.findViewById(R.id.btn_confirm).performClick();
        // The bad mobile is caught on the screen, with no request, so the prompt is checked at
        // once.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    /** Asks for a code; the server keeps the one it printed. */
    private String requestCode(String mobile) {
        type(register, R.id.edit_mobile, mobile);
        register.findViewById(R.id.tv_code).performClick();
        TextView send = register.findViewById(R.id.tv_code);
        idleUntil(() -> send.getText().toString().endsWith("秒后重新发送"));
        return AccountEndpoints.codes.get(mobile);
    }
}
