/*
 * Exercises the teacher list against the stub server by comparing the names it shows with names
 * worked out from Store.teachers. It covers the first page of 20 for city 52, the next page after
 * a drag at the end, a subject, a price sort, area and identity filters, and keyword search
 * including the empty panel. Each test starts the server in @Before and reaches the list through
 * TeacherScreens, by the subject grid's first cell or the home search icon. Expected lists keep
 * the store's order, so the checks depend on the server returning teachers in that order.
 */
package com.melreza.teachers;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.teachers.TeacherScreens.home;
import static com.melreza.teachers.TeacherScreens.list;
import static com.melreza.teachers.TeacherScreens.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class TeacherListActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void allSubjectsListTheFirstPageOfTheCitysTeachers() throws Exception {
        ListView listView = list(home(), 0).findViewById(R.id.listview);
        // Cell 0 is all subjects, so the expectation is every city-52 teacher cut to the page size
        // of 20; subList throws if fewer than 20 exist.
        assertEquals(beijing(null).subList(0, 20), names(listView));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ListView listView = list(home(), 0).findViewById(R.id.listview);
        // At the page's last row the user drags on. (Robolectric's window is not in touch mode, so a
        // smooth scroll is pulled back to the selected first row by any layout pass on the way.)
        listView.setSelection(19);
        // Idling lays the list out at row 19 before the gesture, so the drag starts over the
        // page's last rows.
        shadowOf(Looper.getMainLooper()).idle();
        float x = listView.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down 10 px above the bottom, a move to 10 px from the top and an up make one upward
        // drag; the expectation is then every city-52 teacher, so the next page must have loaded.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, listView.getHeight() - 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, x, 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, 10, 0));
        assertListed(beijing(null), listView);
    }

    @Test
    public void aSubjectOfTheMenuNarrowsTheList() throws Exception {
        TeacherListActivity list = list(home(), 0);
        list.findViewById(R.id.ll_factor_subject).performClick();
        // The subject menu is a popup window, so its list is looked up in the latest popup's
        // content.
        ListView subjects = popupList(R.id.listview_first);
        // Row 4's title is checked first, so a change in menu order fails here rather than in the
        // list comparison; picking it should leave the teachers whose subject_ids hold "4".
        assertEquals("物理", title(subjects, 4));
        subjects.performItemClick(null, 4, 0);
        assertListed(beijing("4"), list.findViewById(R.id.listview));
    }

    @Test
    public void aSortOfTheMenuOrdersTheList() throws Exception {
        TeacherListActivity list = list(home(), 0);
        list.findViewById(R.id.ll_factor_sort).performClick();
        // Row 1 of the sort popup is the lowest-price order, as the label check below confirms.
        popupList(R.id.listview).performItemClick(null, 1, 0);
        List<JSONObject> byPrice = new ArrayList<>(Store.teachers);
        // A copy is sorted by min_price; List.sort is stable, so teachers with equal prices keep
        // store order, which the server's order for ties must match.
        byPrice.sort(Comparator.comparingDouble(t -> Double.parseDouble(t.optString("min_price"))));
        List<String> names = new ArrayList<>();
        for (JSONObject teacher : byPrice) {
            // Only the first 20 city-52 teachers in price order, one page, are expected.
            if (teacher.getString("city_id").equals("52") && names.size() < 20) {
                names.add(teacher.getString("show_name"));
            }
        }
        assertEquals("价格最低", ((TextView) list.findViewById(R.id.tv_factor_sort)).getText().toString());
        assertListed(names, list.findViewById(R.id.listview));
    }

    @Test
    public void theFilterNarrowsByAreaAndIdentity() throws Exception {
        TeacherListActivity list = list(home(), 0);
        list.findViewById(R.id.ll_factor_filter).performClick();
        // Area and identity are chosen inside the filter panel and take effect only with the
        // confirm tap.
        pick(list, R.id.ll_factor_area, R.id.listview_area, "朝阳区");
        pick(list, R.id.ll_factor_identity, R.id.listview_identity, "专职教师(女)");
        list.findViewById(R.id.tv_menu_confirm).performClick();
        // Chaoyang's women teachers employed full time.
        assertListed(List.of("陈静", "林雪"), list.findViewById(R.id.listview));
    }

    @Test
    public void aKeywordNarrowsTheListAndOneMatchingNothingShowsTheEmptyView() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.iv_search).performClick();
        // The search icon starts the list screen directly; search() then works on the latest
        // dialog shown.
        TeacherListActivity list = Robolectric.buildActivity(TeacherListActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        search("英语");
        // The keyword is expected to match the same teachers as subject id "2".
        assertListed(beijing("2"), list.findViewById(R.id.listview));

        // Tapping the keyword view brings up the dialog used for the second search.
        list.findViewById(R.id.tv_keyword).performClick();
        search("不存在的老师");
        // The empty panel shows the server's message.
        idleUntil(() -> shown(list.getWindow().getDecorView(), "没有找到符合条件的老师"));
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text; isShown also
     * needs every ancestor visible, so text in a hidden panel does not count.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString());
    }

    /** Beijing's teachers, all or those of a subject. */
    private static List<String> beijing(String subject) throws JSONException {
        List<String> names = new ArrayList<>();
        for (JSONObject teacher : Store.teachers) {
            if (teacher.getString("city_id").equals("52") && (subject == null || teacher.getJSONArray("subject_ids").toString().contains("\"" + subject + "\""))) {
                names.add(teacher.getString("show_name"));
            }
        }
        return names;
    }

    /**
     * Polls until the list equals the expectation; if the wait fails with an AssertionError,
     * assertEquals is run so the failure shows both lists.
     */
    private static void assertListed(List<String> expected, ListView listView) {
        try {
            idleUntil(() -> expected.equals(names(listView)));
        } catch (AssertionError e) {
            assertEquals(expected, names(listView));
        }
    }

    /**
     * Waits for any popup to exist, then reads the list from the newest one.
     */
    private static ListView popupList(int id) {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Opens a picker of the filter and taps the row showing the text. */
    private static void pick(TeacherListActivity list, int row, int listId, String text) {
        list.findViewById(row).performClick();
        ListView options = list.findViewById(listId);
        idleUntil(() -> options.getCount() > 0);
        for (int i = 0; i < options.getCount(); i++) {
            if (text.equals(title(options, i))) {
                options.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    private static String title(ListView listView, int row) {
        // Builds a fresh row view from the adapter rather than reading a laid-out child, so rows
        // that are off screen can be read too.
        return ((TextView) listView.getAdapter().getView(row, null, listView).findViewById(R.id.title)).getText().toString();
    }

    /** Types a keyword into the search dialog and submits it from the keyboard. */
    private static void search(String keyword) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edit_keyword);
        idleUntil(edit::hasFocus);
        edit.setText(keyword);
        // The search is submitted through the editor action, as the keyboard's search key does; no
        // button is tapped.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
