/*
 * Drives a logged-in user from home through settings and account settings to the change-password
 * screen, then submits twice against StubServer. The first try gives an old password unlike the
 * login one and expects the server's error toast with the screen still open. The second retypes
 * only the old password, keeps the new and confirm values from the first try, and expects the
 * screen to finish and user 1001's stored password to match the new one.
 */
package com.melreza.user.setting.account.password;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.open;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.belvebex.library.basic.gadget.Encryptor;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.setting.SettingActivity;
import com.melreza.user.setting.account.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void aWrongOldPasswordGetsTheServersMessageTheRightOneChangesIt() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        SettingActivity setting = open(home, R.id.ll_setting, SettingActivity.class);
        AccountSettingActivity account = open(setting, R.id.ll_account_setting, AccountSettingActivity.class);
        // The mobile shown on account settings must be the number logged in with before the test
        // goes on.
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.tv_mobile)).getText().toString());
        ChangePasswordActivity change = open(account, R.id.ll_change_password, ChangePasswordActivity.class);

        type(change, R.id.edit_old_password, "1234567");
        type(change, R.id.edit_new_password, "abcdef12");
        type(change, R.id.edit_confirm_password, "abcdef12");
        change.findViewById(R.id.btn_change).performClick();
        // The error text arrives with the server's reply, so the test waits for the toast instead
        // of checking right after the click.
        idleUntil(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new and confirm values typed above stay in their
        // fields.
        type(change, R.id.edit_old_password, "123456");
        change.findViewById(R.id.btn_change).performClick();
        idleUntil(change::isFinishing);
        // The stored password is compared in encrypted form, so the expected value goes through
        // Encryptor.encrypt as well.
        assertEquals(Encryptor.encrypt("abcdef12"), Store.users.get("1001").getString("password"));
    }
}
