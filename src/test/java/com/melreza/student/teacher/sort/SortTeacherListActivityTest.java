/*
 * Opens the rankings screen from the home screen's ranking button. It checks that the loaded list
 * equals what server(...) gives for area 52 in rankings order, and that row labels count ranks
 * from one.
 */
package com.melreza.student.teacher.sort;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.open;
import static com.melreza.student.teacher.Teachers.server;
import static com.melreza.student.teacher.Teachers.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

/** The earlier version's teacher rankings of 北京 (52), opened by its index tab. */
@RunWith(RobolectricTestRunner.class)
public class SortTeacherListActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theIndexTabsRankingsListTheTeachersInRankOrder() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // The click must start the rankings screen; the started intent is built into a real
        // activity.
        home.findViewById(R.id.iv_teacher_sort).performClick();
        SortTeacherListActivity rankings = open(shadowOf(home).getNextStartedActivity());
        // Computed once, so each poll below compares against the same list instead of calling
        // server(...) again.
        List<String> expected = server("area_id=52&is_rankings_order=1&page=1&pagesize=20");
        idleUntil(() -> shown(rankings.listView).equals(expected));
        // Builds the row for position 2 with no recycled view; its rank must read 3, the position
        // plus one.
        TextView rank = rankings.rankAdapter.getView(2, null, rankings.listView).findViewById(R.id.tv_rank);
        assertEquals("3", rank.getText().toString());
    }
}
