package com.melreza.student.user.settings.wallet;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServer;

/** The wallet tests' way through the earlier app: its home, the user tab's login, and the screens one opens. */
public final class Wallet {

    /** Home with the user logged in through the user tab's login screen; the user tab shown. */
    public static HomeActivity homeLoggedIn(String mobile, String password) throws Exception {
        StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
        home.findViewById(R.id.ll_user).performClick();
        ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start.intent).setup().get();
        type(login, R.id.edit_mobile, mobile);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        shadowOf(home).receiveResult(start.intent, Activity.RESULT_OK, null);
        home.findViewById(R.id.ll_user).performClick();
        idleUntil(() -> home.findViewById(R.id.ll_wallet) != null);
        return home;
    }

    /** Clicks a view the screen shows and builds the screen it opens. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        assertTrue(from.findViewById(viewId).isShown());
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void reply(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
    }

    /** Types into a field the screen shows. */
    public static void type(Activity activity, int editId, String text) {
        assertTrue(activity.findViewById(editId).isShown());
        ((EditText) activity.findViewById(editId)).setText(text);
    }
}
