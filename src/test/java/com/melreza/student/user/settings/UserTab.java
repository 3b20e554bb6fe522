package com.melreza.student.user.settings;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.user.login.LoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.server.Store;
import stub.server.StubServer;

/** The earlier version's home on its user tab, logged in through its login screen. */
public final class UserTab {

    public static HomeActivity open(String mobile, String password) throws Exception {
        StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.ll_user).performClick();
        ShadowActivity.IntentForResult loginStart = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginStart.intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        shadowOf(home).receiveResult(loginStart.intent, Activity.RESULT_OK, null);
        home.findViewById(R.id.ll_user).performClick();
        idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserCenterFragment && f.isVisible()));
        return home;
    }

    /** A new user of the server (id 19xx, mobile 139000019xx, password abc123), logged in on the user tab. */
    public static HomeActivity openAsNewUser(String id) throws Exception {
        StubServer.start();
        Store.users.put(id, new JSONObject().put("user_id", id).put("mobile", "1390000" + id).put("city_id", "52")
                .put("realname", "新同学" + id).put("password", Encryptor.encrypt("abc123")));
        return open("1390000" + id, "abc123");
    }

    /** What the user did elsewhere in the app: a request to the server in the logged-in user's name. */
    public static void call(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.melreza.com/" + pathAndQuery).openConnection();
        connection.setRequestProperty("APP-TOKEN", BasisApp.loginUser.getToken());
        connection.getInputStream().close();
    }

    /** The screen the activity started last, built from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
