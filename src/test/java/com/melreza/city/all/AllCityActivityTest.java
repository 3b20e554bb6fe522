/*
 * Opens the full city list against the stub server before each test and waits until its rows are
 * laid out. One test drags the side letter index to C, taps the top row, and checks the CityInfo
 * returned under "cityItemBean". The other types a name with no match and expects an empty list.
 */
package com.melreza.city.all;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.melreza.model.CityInfo;
import com.melreza.student.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stub.server.StubServer;

/** The full city list with its letter index; the register, profile and card screens open it with a plain Intent. */
@RunWith(RobolectricTestRunner.class)
public class AllCityActivityTest {

    private AllCityActivity activity;
    private ListView list;

    @Before
    public void openTheList() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(AllCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllCityActivity.class)).setup().get();
        list = activity.findViewById(R.id.listview);
        // The list fills only after the server answers, so the wait needs both an adapter and at
        // least one laid-out child before positions can be measured.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    @Test
    public void touchingALetterOfTheIndexScrollsToItsCitiesAndATapPicksOne() {
        // The index runs down the right edge: "#" (GPS), "通" (opened cities), then the letters.
        String[] sections = (String[]) ((SectionIndexer) list.getAdapter()).getSections();
        // Five pixels in from the right edge lands on the letter index strip.
        float x = list.getWidth() - 5;
        // Targets the middle of C's slot: (section index + 0.5) / section count × list height;
        // with "#", "通" and 26 letters, C is index 4, so a 1400-px list gives 1400 × 4.5 / 28 =
        // 225.
        float y = list.getHeight() * (Arrays.asList(sections).indexOf("C") + 0.5f) / sections.length;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held down until the list has scrolled, then lifted.
        idleUntil(() -> list.getFirstVisiblePosition() > 0);
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        // C's first city (CHANGSHA) is now the top row.
        idleUntil(() -> "长沙".equals(((CityInfo) list.getItemAtPosition(list.getFirstVisiblePosition())).getCityName()));

        // Taps the row now at the top, which should be C's first city.
        list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("197", ((CityInfo) shadowOf(activity).getResultIntent().getSerializableExtra("cityItemBean")).getCityId());
    }

    @Test
    public void aNameThatMatchesNothingShowsAnEmptyList() {
        ((EditText) activity.findViewById(R.id.edit_keyword)).setText("拉萨");
        // Search results use an adapter that is not a SectionIndexer, so the swap marks the
        // filtered list as in place; a count of 0 then means nothing matched.
        idleUntil(() -> !(list.getAdapter() instanceof SectionIndexer));
        assertEquals(0, list.getCount());
    }
}
