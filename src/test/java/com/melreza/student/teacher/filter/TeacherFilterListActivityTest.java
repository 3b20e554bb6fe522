/*
 * Opens the filter screen the way the teacher list does, with cityId 52. It unticks the only
 * ticked identity option and confirms with nothing chosen. It then reopens the filter with the
 * "filter" extra that the first screen returned. The identity label must be empty both times.
 */
package com.melreza.student.teacher.filter;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.widget.LayoutListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.server.StubServer;

/** The filter screen, opened as the teacher list opens it (city 52, then with the filter it returned). */
@RunWith(RobolectricTestRunner.class)
public class TeacherFilterListActivityTest {

    @Test
    public void aPickerLeftWithNothingTickedShowsAnEmptyLabelAndTheFilterReopens() throws Exception {
        StubServer.start();
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), TeacherFilterListActivity.class).putExtra("cityId", "52");
        TeacherFilterListActivity filter = open(fromList);
        filter.findViewById(R.id.ll_identity).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(filter).getNextStartedActivityForResult();
        IdentityPickActivity picker = open(toPicker.intent);
        LayoutListView items = picker.findViewById(R.id.llv);
        // The picker loads its options, so the test waits for at least one row before tapping.
        idleUntil(() -> items.getChildCount() > 0);
        items.getChildAt(0).performClick(); // the ticked 不限, tapped off
        // Confirming with nothing ticked still returns a result, which is handed back to the
        // filter by hand.
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(filter).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("", ((TextView) filter.findViewById(R.id.tv_identity)).getText().toString());
        // Confirming sets the filter screen's result, including the "filter" extra read below.
        filter.findViewById(R.id.btn_ok).performClick();

        // The same intent is reused, now carrying the returned filter as well as cityId.
        TeacherFilterListActivity again = open(fromList.putExtra("filter", shadowOf(filter).getResultIntent().getSerializableExtra("filter")));
        assertEquals("", ((TextView) again.findViewById(R.id.tv_identity)).getText().toString());
    }
}
