/*
 * Opens the reviews screen through the link on the first teacher's page. It checks that the good,
 * medium and bad tabs each list only reviews with their own judgement text, and that the total
 * heading equals the rows of the three tabs together.
 */
package com.melreza.teachers.details.evaluation;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.teachers.TeacherScreens.follow;
import static com.melreza.teachers.TeacherScreens.home;
import static com.melreza.teachers.TeacherScreens.list;
import static com.melreza.teachers.TeacherScreens.page;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.model.EvaluationItem;
import com.melreza.student.R;
import com.melreza.user.evaluation.EvaluationViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherEvaluationActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aTeachersReviewsShowByTabUnderTheirTotal() throws Exception {
        TeacherEvaluationActivity reviews = Robolectric.buildActivity(TeacherEvaluationActivity.class,
                follow(page(list(home(), 0), 0), "teacher_comment_list", TeacherEvaluationActivity.class)).setup().get();
        // The total is filled once the screen's data has loaded, so it marks the screen as ready.
        TextView total = reviews.findViewById(R.id.tv_total_count);
        idleUntil(() -> total.getText().length() > 0);
        ViewPager pager = reviews.findViewById(R.id.viewpager);
        int[] tabs = { R.id.tv_good, R.id.tv_normal, R.id.tv_bad };
        String[] judges = { "好评", "中评", "差评" };
        int count = 0;
        for (int i = 0; i < tabs.length; i++) {
            reviews.findViewById(tabs[i]).performClick();
            // Tab i is shown by pager page i + 1, so each tab's fragment is read directly through
            // the adapter.
            ListView rows = ((EvaluationViewPagerAdapter) pager.getAdapter()).getItem(i + 1).getView().findViewById(R.id.listview);
            // Each tab must hold at least one review, or this wait fails.
            idleUntil(() -> rows.getCount() > 0);
            for (int row = 0; row < rows.getCount(); row++) {
                assertEquals(judges[i], ((EvaluationItem) rows.getItemAtPosition(row)).getJudgeDesc());
            }
            count += rows.getCount();
        }
        // The heading must equal the sum over the three tabs, so a review counted in none of them
        // would break this check.
        assertEquals("共" + count + "条评价", total.getText().toString());
    }
}
