/*
 * Checks the teacher reviews screen under Robolectric against StubServer. Each test first opens a
 * teacher page through TeacherPages. It then builds CreditActivity from the intent that the page's
 * credit link started. shown reads the review texts that a pager page's list holds. contents
 * fetches the review texts the server returns for a judge value. Each check waits, through
 * idleUntil, until the two lists are equal, rather than comparing once.
 */
package com.melreza.student.teacher.credit;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.detail.TeacherPages;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Reading a teacher's reviews from the earlier version's teacher page: all of them, and one judge's tab. */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test because every screen opened here loads its data from this
        // server.
        StubServer.start();
    }

    @Test
    public void theReviewsScreenShowsAllReviewsAndTheGoodOnesTab() throws Exception {
        TeacherDetailActivity page = TeacherPages.page(TeacherPages.home(), "王建国");
        page.findViewById(R.id.tv_credit).performClick();
        // Robolectric records started activities without launching them, so the test builds
        // CreditActivity itself from the intent the page started.
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ViewPager pager = credit.findViewById(R.id.vp_credit);

        // The first page must match what the server returns with the judge parameter left empty;
        // idleUntil keeps running the main looper until the lists are equal.
        List<String> all = contents("");
        idleUntil(() -> shown(pager, 0).equals(all));
        assertEquals("王建国", ((TextView) credit.findViewById(R.id.tv_name)).getText().toString());
        // The count label is built from the size of the full list, so five reviews would give "来自
        // 5 位家长的评价".
        assertEquals("来自 " + all.size() + " 位家长的评价", ((TextView) credit.findViewById(R.id.tv_comment_count)).getText().toString());

        // The good tab's list is page 1 of the pager, and it is compared with the server's list
        // for judge=3.
        credit.findViewById(R.id.tv_good).performClick();
        List<String> good = contents("3");
        idleUntil(() -> shown(pager, 1).equals(good));
    }

    /** The contents of the list on the pager's page. */
    private static List<String> shown(ViewPager pager, int page) {
        List<String> contents = new ArrayList<>();
        // A page the pager has not added yet gives an empty list, so idleUntil keeps polling
        // instead of failing on a missing child.
        if (pager.getChildCount() > page) {
            ListView list = pager.getChildAt(page).findViewById(R.id.listview);
            // A missing list ends the loop at once. Only CreditItemBean items are kept, so any
            // other adapter entries are ignored.
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.melreza.student.bean.CreditItemBean) {
                    contents.add(((com.melreza.student.bean.CreditItemBean) item).getContent());
                }
            }
        }
        return contents;
    }

    /** The contents of the teacher's reviews of the judge the server has. */
    private static List<String> contents(String judge) throws Exception {
        // Queries the server directly for teacher 2001 and keeps each data.list entry's content in
        // the server's order.
        try (InputStream in = new URL("http://api.service.example/comment/teacher_credit?teacher_id=2001&judge=" + judge).openStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
            List<String> contents = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                contents.add(list.getJSONObject(i).getString("content"));
            }
            return contents;
        }
    }
}
