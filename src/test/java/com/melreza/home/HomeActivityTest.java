/*
 * Starts the stub server and builds HomeActivity with a plain intent. The first test checks the
 * home tab's city name, teacher count, banner count and subject grid against values computed from
 * the stub Store for city "321". The second checks that each login-only tab opens the login screen
 * when no one is logged in. texts() walks a view tree depth-first to read the grid's labels in
 * order.
 */
package com.melreza.home;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.model.CityInfo;
import com.melreza.student.R;
import com.melreza.user.login.LoginActivity;
import com.melreza.widget.ViewPagerIndicator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theHomeTabShowsTheBannersSubjectsAndTeachersOfTheCurrentCity() throws Exception {
        // The user picked Shanghai earlier.
        BasicApp.appConfig = new CityInfo("321", "上海");
        // Saved before home is built so that home reads Shanghai when it is created.
        BasicApp.appConfig.save();
        HomeActivity home = start();
        TextView teacherCount = home.findViewById(R.id.tv_user_count);
        ViewGroup grid = home.findViewById(R.id.gridview);
        // Both the teacher count and the subject grid must have filled before anything is
        // compared.
        idleUntil(() -> teacherCount.getText().length() > 0 && grid.getChildCount() > 0);

        int teachers = 0;
        for (JSONObject teacher : Store.teachers) {
            teachers += teacher.getString("city_id").equals("321") ? 1 : 0;
        }
        int banners = 0;
        for (JSONObject banner : Store.banners) {
            // A banner without a city_id counts as shown in Shanghai too.
            banners += banner.optString("city_id", "321").equals("321") ? 1 : 0;
        }
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals(String.valueOf(teachers), teacherCount.getText().toString());
        // The indicator should hold one entry per counted banner.
        assertEquals(banners, ((ViewPagerIndicator) home.findViewById(R.id.viewpager_indicator)).getCount());
        List<String> subjects = new ArrayList<>();
        texts(grid, subjects);
        // All subjects, then those Shanghai's teachers teach: English, chemistry, piano.
        assertEquals(List.of("全部科目", "英语", "化学", "钢琴"), subjects);
    }

    @Test
    public void aTabThatNeedsLoginOpensTheLoginScreenWhenLoggedOut() {
        HomeActivity home = start();
        // Each tab is tapped in turn, and each check consumes its own start, so one tab's login
        // screen cannot satisfy the next check.
        for (int tab : new int[] { R.id.ll_message, R.id.ll_course, R.id.ll_me }) {
            home.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    /** Home, as the launcher starts it. */
    private static HomeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static void texts(View view, List<String> texts) {
        // TextView is tested before ViewGroup; a view that is neither adds nothing, and views are
        // visited depth-first, so labels come out in grid order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
