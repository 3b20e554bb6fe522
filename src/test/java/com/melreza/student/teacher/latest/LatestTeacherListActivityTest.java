/*
 * Starts the newest-teachers list directly with city 52 and waits until the names it shows equal
 * the server's first page, ordered by registration time descending.
 */
package com.melreza.student.teacher.latest;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.open;
import static com.melreza.student.teacher.Teachers.server;
import static com.melreza.student.teacher.Teachers.shown;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

/** The earlier version's newest teachers of 北京 (52) (opened only by the unused IndexFragment: started as declared). */
@RunWith(RobolectricTestRunner.class)
public class LatestTeacherListActivityTest {

    @Test
    public void theNewestTeachersComeFirstInTheLatestList() throws Exception {
        StubServer.start();
        LatestTeacherListActivity latest = open(new Intent(RuntimeEnvironment.getApplication(), LatestTeacherListActivity.class)
                .putExtra("cityId", "52"));
        // Must be the same query the screen sends: first page, 20 per page.
        List<String> expected = server("area_id=52&reg_time_order=desc&page=1&pagesize=20");
        idleUntil(() -> shown(latest.listView).equals(expected));
    }
}
