/*
 * Opens home, taps its city name, and builds the picker from the intent home started for a result,
 * then waits for the picker's rows. A system property sets the device's coordinates and is cleared
 * after each test. A pick comes back as RESULT_OK with a CityInfo under "cityItemBean". The last
 * test hands that result back to home and checks the shown name, the saved CityInfo and the
 * teacher count against the stub Store.
 */
package com.melreza.city.filter;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.city.CityListAdapter;
import com.melreza.home.HomeActivity;
import com.melreza.model.CityInfo;
import com.melreza.student.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServer;
import stub.server.Store;

/** The home tab's city picker, opened by its city name. */
@RunWith(RobolectricTestRunner.class)
public class FilterCityActivityTest {

    private HomeActivity home;
    private ShadowActivity.IntentForResult pickerStart;
    private FilterCityActivity picker;
    private ListView list;

    @Before
    public void openThePickerFromHome() throws Exception {
        StubServer.start();
        // The device is in Shanghai (the location stand-in's setting).
        System.setProperty("amap.location", "31.2304,121.4737");
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
        home.findViewById(R.id.tv_city_name).performClick();
        // The for-result entry is kept because its intent is needed later to deliver the picker's
        // result back into home.
        pickerStart = shadowOf(home).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(FilterCityActivity.class, pickerStart.intent).setup().get();
        list = picker.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    @After
    public void clearLocation() {
        System.clearProperty("amap.location");
    }

    @Test
    public void typingPartOfANameListsTheCityAndATapPicksIt() {
        ((EditText) picker.findViewById(R.id.edit_keyword)).setText("上");
        // Typing swaps in a CityListAdapter, and exactly one child means a single matching row.
        idleUntil(() -> list.getAdapter() instanceof CityListAdapter && list.getChildCount() == 1);
        assertEquals("上海", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("321", picked().getCityId());
    }

    @Test
    public void theLocatedRowPicksTheCityOfTheDevice() {
        // The located row comes first and carries the longer name, while the returned CityInfo is
        // expected to hold the short name "上海".
        idleUntil(() -> "上海市".equals(((CityInfo) list.getItemAtPosition(0)).getCityName()));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // For the located row, the result is read only once the picker is finishing.
        idleUntil(picker::isFinishing);
        assertEquals("321", picked().getCityId());
        assertEquals("上海", picked().getCityName());
    }

    @Test
    public void thePickedCityShowsOnTheHomeTabWithItsTeachers() throws Exception {
        // Home starts on the default city, Beijing; pick Shanghai from the list.
        int row = 0;
        // The scan has no bound; it relies on the Shanghai row being present in the list.
        while (!"上海".equals(((CityInfo) list.getItemAtPosition(row)).getCityName())) {
            row++;
        }
        // Only the position matters to the item-click listener here, so no view is passed.
        list.performItemClick(null, row, 0);
        // Delivers the picker's code and intent to home as onActivityResult would.
        shadowOf(home).receiveResult(pickerStart.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
        // CityInfo.read() returns the persisted choice, so the pick must be saved as well as
        // shown.
        assertEquals("321", CityInfo.read().getCityId());

        TextView cityTeachers = home.findViewById(R.id.tv_city);
        idleUntil(() -> "上海老师".equals(cityTeachers.getText().toString()));
        int teachers = 0;
        // The expected number is derived from the stub Store: every teacher whose city_id is
        // "321".
        for (JSONObject teacher : Store.teachers) {
            teachers += teacher.getString("city_id").equals("321") ? 1 : 0;
        }
        assertEquals(String.valueOf(teachers), ((TextView) home.findViewById(R.id.tv_user_count)).getText().toString());
    }

    /**
     * The result code is asserted first, so a cancelled or unfinished pick fails there rather than
     * on a missing intent.
     */
    private CityInfo picked() {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return (CityInfo) shadowOf(picker).getResultIntent().getSerializableExtra("cityItemBean");
    }
}
