package com.melreza.user;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melreza.city.all.AllCityActivity;
import com.melreza.home.HomeActivity;
import com.melreza.model.CityInfo;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The account tests' way through the app: home, its me tab, and the screens one opens. */
public final class Screens {

    public static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
    }

    /** Logged out, the me tab opens the login screen. */
    public static LoginActivity loginFromMeTab(HomeActivity home) {
        home.findViewById(R.id.ll_me).performClick();
        return next(home, LoginActivity.class);
    }

    /** Logs in through the login screen the me tab opens; the me tab is then shown. */
    public static ActivityController<HomeActivity> homeLoggedIn(String mobile, String password) {
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        home.findViewById(R.id.ll_me).performClick();
        ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
        logIn(Robolectric.buildActivity(LoginActivity.class, start.intent).setup().get(), mobile, password);
        shadowOf(home).receiveResult(start.intent, Activity.RESULT_OK, null);
        idleUntil(() -> home.findViewById(R.id.ll_setting) != null);
        return controller;
    }

    public static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.edit_mobile, mobile);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
    }

    /** The screen the given one started last, built from its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view of the screen and builds the screen it opens. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return next(from, type);
    }

    public static void type(Activity activity, int editId, String text) {
        ((EditText) activity.findViewById(editId)).setText(text);
    }

    /** Opens the city picker from a view of the form, picks its first city after the located one and hands it back; its id. */
    public static String pickCity(Activity form, int viewId) {
        AllCityActivity cities = open(form, viewId, AllCityActivity.class);
        ListView list = cities.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof CityInfo) || ((CityInfo) list.getItemAtPosition(row)).getCityId().equals("-1")) {
            row++;
        }
        list.performItemClick(null, row, 0);
        PlaceOrderActivityTest.reply(form, cities);
        return ((CityInfo) list.getItemAtPosition(row)).getCityId();
    }
}
