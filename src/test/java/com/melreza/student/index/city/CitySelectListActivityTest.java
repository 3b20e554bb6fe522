/*
 * Opens CitySelectListActivity the way home's city button does. Setup starts the stub server, sets
 * a location through the amap.location property, builds the home through TeacherPages, and builds
 * the city screen from the Intent that home started for a result. One test picks 上海 from the list
 * and hands the result back to home, then checks home's button, BasisApp.selectedCity and the
 * reloaded teachers. The other test picks the located city, and the property is cleared after each
 * test.
 */
package com.melreza.student.index.city;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.teacher.detail.TeacherPages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServer;

/** The earlier version's city choice, opened by the home's city button: from the list, or the located city. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectListActivityTest {

    private HomeActivity home;
    /**
     * Kept so that the city screen's result can be handed back to home for this same request.
     */
    private ShadowActivity.IntentForResult start;
    private CitySelectListActivity cities;

    @Before
    public void openTheCityChoice() throws Exception {
        StubServer.start();
        System.setProperty("amap.location", "31.2304,121.4737");
        home = TeacherPages.home();
        home.findViewById(R.id.btn_choise_city).performClick();
        start = shadowOf(home).getNextStartedActivityForResult();
        cities = Robolectric.buildActivity(CitySelectListActivity.class, start.intent).setup().get();
    }

    @After
    public void forgetTheLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void aCityPickedFromTheListBecomesTheHomesCity() {
        ListView list = cities.findViewById(R.id.city_lv);
        idleUntil(() -> list.getAdapter() != null);
        // Searches from the bottom, so the last row named 上海 is clicked.
        for (int i = list.getCount() - 1; i >= 0; i--) {
            if (((CityItemBean) list.getItemAtPosition(i)).getName().equals("上海")) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        // The finished screen's result is not passed to home on its own here, so it is delivered
        // explicitly with the original request's Intent.
        shadowOf(home).receiveResult(start.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海", ((TextView) home.findViewById(R.id.btn_choise_city)).getText().toString());
        assertEquals("321", BasisApp.selectedCity.getId());
        // The home shows the city's recommended teachers.
        ViewGroup left = home.findViewById(R.id.lv_teacher_left);
        // The teacher columns reload for city 321; the wait holds until the first name in the left
        // column is 周敏.
        idleUntil(() -> left.getChildCount() > 0
                && ((TextView) left.getChildAt(0).findViewById(R.id.tv_teacher_name)).getText().toString().equals("周敏"));
    }

    @Test
    public void theLocatedCityIsShownAndPicked() {
        TextView located = cities.findViewById(R.id.gps_city_name_tv);
        // The location lookup and the list load are both asynchronous, so the test waits for both
        // before clicking.
        idleUntil(() -> located.getText().toString().equals("上海市") && ((ListView) cities.findViewById(R.id.city_lv)).getAdapter() != null);
        located.performClick();
        assertEquals("321", ((CityItemBean) shadowOf(cities).getResultIntent().getSerializableExtra("city")).getId());
    }
}
