/*
 * Opens the teacher list through the quick find's subject way and checks that the course tab, each
 * filter picker and the sort tab change what it shows. After each change, showsTheServers fetches
 * the server's answer for the query that change should send and waits until the list shows exactly
 * those names. filter drives the round trip through the filter screen and one picker, handing both
 * results back by hand.
 */
package com.melreza.student.teacher.list;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.findWay;
import static com.melreza.student.teacher.Teachers.open;
import static com.melreza.student.teacher.Teachers.server;
import static com.melreza.student.teacher.Teachers.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.SubjectTypeItemBean;
import com.melreza.student.teacher.filter.TeacherFilterListActivity;
import com.melreza.student.widget.LayoutListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.server.StubServer;

/** The earlier version's teacher list, opened by the quick find's "by course" way in 北京 (52). */
@RunWith(RobolectricTestRunner.class)
public class TeacherListActivityTest {

    /**
     * The base query for city 52, first page of 20. Most filters append to it, but the area filter
     * replaces area_id.
     */
    private static final String CITY = "area_id=52&page=1&pagesize=20";
    private TeacherListActivity list;

    @Before
    public void openTheList() throws Exception {
        StubServer.start();
        // Every test starts from the city's unfiltered list being shown.
        list = open(findWay(R.id.ll_subject));
        showsTheServers(CITY);
    }

    @Test
    public void aSubjectPickedInTheCourseTabShowsItsTeachers() throws Exception {
        list.findViewById(R.id.ll_lesson).performClick();
        // The subjects are the first-level list inside the course popup.
        ListView subjects = list.subjectPopup.getContentView().findViewById(R.id.listview_first);
        idleUntil(() -> subjects.getAdapter().getCount() > 0);
        for (int i = 0; i < subjects.getAdapter().getCount(); i++) {
            // Every row named 数学 is clicked, and the list is expected to query subject_id=1.
            if (((SubjectTypeItemBean) subjects.getAdapter().getItem(i)).getName().equals("数学")) {
                subjects.performItemClick(null, i, i);
            }
        }
        assertEquals("数学", ((TextView) list.findViewById(R.id.tv_lesson)).getText().toString());
        showsTheServers(CITY + "&subject_id=1");
    }

    @Test
    public void eachPickerOfTheFilterNarrowsTheList() throws Exception {
        // Each call clears the filter first, so each query carries only that picker's parameters.
        // For example, ticking rows 1 and 3 of identity gives identity_id=1,3.
        filter(R.id.ll_sex, R.id.tv_sex, "女", 2);
        showsTheServers(CITY + "&sex=2");
        filter(R.id.ll_identity, R.id.tv_identity, "在校大学生/在职教师", 1, 3);
        showsTheServers(CITY + "&identity_id=1,3");
        filter(R.id.ll_seniory, R.id.tv_seniory, "9-12年", 4);
        showsTheServers(CITY + "&start_seniority=9&end_seniority=12");
        filter(R.id.ll_area, R.id.tv_area, "朝阳区/海淀区", 3, 4);
        showsTheServers("area_id=502,503&page=1&pagesize=20");
        filter(R.id.ll_tech_way, R.id.tv_tech_way, "学生上门", 2);
        showsTheServers(CITY + "&teaching_mode=2");
        filter(R.id.ll_tech_time, R.id.tv_tech_time, "周六/周日", 6, 7);
        showsTheServers(CITY + "&teaching_week=6,7");
        filter(R.id.ll_price_range, R.id.tv_price_range, "￥100-200", 3);
        showsTheServers(CITY + "&start_price=100&end_price=200");
    }

    @Test
    public void anOrderPickedInTheSortTabSortsTheList() throws Exception {
        list.findViewById(R.id.ll_order_way).performClick();
        ListView orders = list.orderWayPopup.getContentView().findViewById(R.id.listview);
        // Position 1 is expected to be 价格最低 and to sort by price_order=asc.
        orders.performItemClick(null, 1, 1);
        assertEquals("价格最低", ((TextView) list.findViewById(R.id.tv_order_way)).getText().toString());
        showsTheServers(CITY + "&price_order=asc");
        // The default order has no params: the list is the city's again.
        list.findViewById(R.id.ll_order_way).performClick();
        orders.performItemClick(null, 0, 0);
        showsTheServers(CITY);
    }

    /** Opens the filter, clears it, picks the rows of one picker (shown in labelView) and confirms both screens. */
    private void filter(int row, int labelView, String label, int... rows) throws Exception {
        list.findViewById(R.id.ll_filter).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(list).getNextStartedActivityForResult();
        TeacherFilterListActivity filter = open(toFilter.intent);
        filter.findViewById(R.id.tv_no_filter).performClick();
        filter.findViewById(row).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(filter).getNextStartedActivityForResult();
        Activity picker = open(toPicker.intent);
        LayoutListView items = picker.findViewById(R.id.llv);
        idleUntil(() -> items.getChildCount() > rows[rows.length - 1]);
        for (int i : rows) {
            items.getChildAt(i).performClick();
        }
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.btn_ok).performClick();
        }
        shadowOf(filter).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        filter.findViewById(R.id.btn_ok).performClick();
        shadowOf(list).receiveResult(toFilter.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The label is checked on the filter screen after both screens have confirmed.
        assertEquals(label, ((TextView) filter.findViewById(labelView)).getText().toString());
    }

    private void showsTheServers(String query) throws Exception {
        List<String> expected = server(query);
        // An empty expected list is rejected, so an empty list on screen can never pass as a
        // match.
        assertNotEquals(0, expected.size());
        idleUntil(() -> shown(list.listView).equals(expected));
    }
}
