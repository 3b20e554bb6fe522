/*
 * Builds AllCityListActivity against the stub server, with a location set through the
 * amap.location system property; the @After method clears the property so it does not reach other
 * tests. The first screen waits for its list and for the located city name, picks the located
 * city, and checks the city id in the result Intent. A second screen, built from the same Intent,
 * picks 北京 from the list.
 */
package com.melreza.student.city;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.CityItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The earlier version's list of all cities (as its callers open it): picking one, and the located city. */
@RunWith(RobolectricTestRunner.class)
public class AllCityListActivityTest {

    @After
    public void forgetTheLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void aCityIsPickedFromTheListOrAsTheLocatedOne() throws Exception {
        StubServer.start();
        // The test expects these coordinates to resolve to 上海市, whose city id in the result must
        // be 321.
        System.setProperty("amap.location", "31.2304,121.4737");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCityListActivity.class);
        AllCityListActivity cities = Robolectric.buildActivity(AllCityListActivity.class, intent).setup().get();
        ListView list = cities.findViewById(R.id.listview);
        TextView located = cities.findViewById(R.id.gps_city_name_tv);
        idleUntil(() -> list.getAdapter() != null && located.getText().toString().equals("上海市"));
        located.performClick();
        assertTrue(cities.isFinishing());
        // The located city comes back as a CityItemBean extra named city, and the activity
        // finishes.
        assertEquals("321", ((CityItemBean) shadowOf(cities).getResultIntent().getSerializableExtra("city")).getId());

        // Opened again (the list now from its cache), a city of the list is picked.
        AllCityListActivity again = Robolectric.buildActivity(AllCityListActivity.class, intent).setup().get();
        ListView list2 = again.findViewById(R.id.listview);
        // Searches from the bottom, so the last row named 北京 is clicked; performItemClick with a
        // null view still reaches the item listener.
        for (int i = list2.getCount() - 1; i >= 0; i--) {
            if ("北京".equals(((CityItemBean) list2.getItemAtPosition(i)).getName())) {
                list2.performItemClick(null, i, i);
                break;
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The row picked from the list returns id 52 in the same city extra.
        assertEquals("52", ((CityItemBean) shadowOf(again).getResultIntent().getSerializableExtra("city")).getId());
    }
}
