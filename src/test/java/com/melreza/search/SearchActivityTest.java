/*
 * Drives SearchActivity under Robolectric against the stub server. Each test submits keywords,
 * either through the editor or through a hot-keyword tag, then checks the Intent for
 * SearchResultListActivity and what SearchHistory.read() has stored. The history test then opens
 * the history page and clears it through its last row. The hot-keyword test also builds the result
 * screen from the started Intent and compares its teacher names with those the stub Store holds
 * for that subject in city 52.
 */
package com.melreza.search;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.model.SearchHistory;
import com.melreza.search.result.SearchResultListActivity;
import com.melreza.student.R;
import com.melreza.teachers.TeacherScreens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;
import stub.server.Store;

/** Keyword search: its history page, its hot keywords and its result. Nothing opens it, so it starts with a plain Intent. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        // Started before the activity is built so that requests the activity sends while being set
        // up are answered.
        StubServer.start();
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    @Test
    public void searchedKeywordsAreKeptNewestFirstOnceEachAndClearingEmptiesThem() {
        // 数学 is searched twice, so the stored history must keep it once and at the front: [数学,
        // 英语], not three entries.
        for (String keyword : new String[] { "数学", "英语", "数学" }) {
            EditText edit = search.findViewById(R.id.edit_keyword);
            edit.setText(keyword);
            // Submitting through the search editor action must start the result screen at once,
            // since getNextStartedActivity is read right after.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent started = shadowOf(search).getNextStartedActivity();
            assertEquals(SearchResultListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(keyword, started.getStringExtra("keyword"));
        }
        search.findViewById(R.id.tv_history).performClick();
        ListView history = search.findViewById(R.id.listview);
        // Three rows are expected: the two keywords plus a last row, which clears the history when
        // clicked below; after clearing, a single row remains.
        idleUntil(() -> history.getChildCount() == 3);
        assertEquals(List.of("数学", "英语"), SearchHistory.read().getList());
        assertEquals("数学", ((TextView) history.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("英语", ((TextView) history.getChildAt(1).findViewById(R.id.content)).getText().toString());

        history.getChildAt(2).performClick();
        idleUntil(() -> history.getChildCount() == 1);
        assertEquals(List.of(), SearchHistory.read().getList());
    }

    @Test
    public void tappingAHotKeywordSearchesForItAndListsItsTeachers() throws Exception {
        ViewGroup hotKeys = search.findViewById(R.id.alignlayout);
        // The hot keywords fill the layout asynchronously, so the tags are waited for before the
        // first one is read.
        idleUntil(() -> hotKeys.getChildCount() > 0);
        TextView hotKey = (TextView) hotKeys.getChildAt(0);
        String first = hotKey.getText().toString();

        hotKey.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first, started.getStringExtra("keyword"));
        // Tapping a hot keyword also records it in the history, here as its only entry.
        assertEquals(List.of(first), SearchHistory.read().getList());

        // The result screen lists the city's teachers of that subject.
        SearchResultListActivity result = Robolectric.buildActivity(SearchResultListActivity.class, started).setup().get();
        assertEquals(first, ((TextView) result.findViewById(R.id.tv_keyword)).getText().toString());
        // Finds the id of the subject whose title is the keyword; the last match wins, and subject
        // stays null when none matches.
        String subject = null;
        for (JSONObject each : Store.subjects) {
            subject = each.getString("title").equals(first) ? each.getString("id") : subject;
        }
        List<String> expected = new ArrayList<>();
        for (JSONObject teacher : Store.teachers) {
            // A teacher counts when its city is 52 and the JSON text of its subject_ids contains
            // the subject id in quotes, e.g. "3" matches ["3","12"] but not ["13"].
            if (teacher.getString("city_id").equals("52") && teacher.getJSONArray("subject_ids").toString().contains("\"" + subject + "\"")) {
                expected.add(teacher.getString("show_name"));
            }
        }
        ListView teachers = result.findViewById(R.id.listview);
        // The list loads asynchronously; the wait ends only when the shown names equal the
        // expected ones in the same order.
        idleUntil(() -> expected.equals(TeacherScreens.names(teachers)));
    }
}
