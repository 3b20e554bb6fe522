/*
 * Drives the keyword search screen against StubServer. A typed keyword goes in through the
 * keyboard's search action, the list screen is built from the intent it starts, and that screen's
 * rows are compared with server(...) for the same query. The first hot-keyword chip is then
 * checked against the hot-keyword endpoint and clicked. Both searches must end up in the history,
 * newest first.
 */
package com.melreza.student.teacher.search;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.findWay;
import static com.melreza.student.teacher.Teachers.open;
import static com.melreza.student.teacher.Teachers.server;
import static com.melreza.student.teacher.Teachers.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.teacher.list.TeacherListActivity;
import com.melreza.student.widget.AlignLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/** Finding teachers by keyword, opened by the quick find's "keyword" way in 北京 (52). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aTypedOrHotKeywordListsItsTeachersAndGoesIntoTheHistory() throws Exception {
        StubServer.start();
        SearchActivity search = open(findWay(R.id.ll_keyword));
        EditText edit = search.findViewById(R.id.edit_keyword);
        edit.setText("王");
        // Fires the editor action directly, so the screen's search listener runs with no key
        // event; it must start the list screen with a keyword extra.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent toList = shadowOf(search).getNextStartedActivity();
        assertEquals("王", toList.getStringExtra("keyword"));
        TeacherListActivity list = open(toList);
        // The page loads asynchronously; comparing before rows appear would see an empty list.
        idleUntil(() -> shown(list).size() > 0);
        // The keyword is URL-encoded as UTF-8 so the expected query string matches the one the
        // list screen sends, here area 52, page 1, 20 per page.
        assertEquals(server("area_id=52&page=1&pagesize=20&keyword=" + URLEncoder.encode("王", "UTF-8")), shown(list));

        // The hot keywords are the server's; a click on the first searches it.
        String hot;
        try (InputStream in = new URL("http://api.service.example/other/get_hot_keyword").openStream()) {
            // Takes data.list from the JSON body; element 0 is what the first chip must show.
            JSONArray hots = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
            hot = hots.getString(0);
        }
        AlignLayout hotKeys = search.findViewById(R.id.alignlayout);
        // Waits for the chips to be added; child 0 is missing before that.
        idleUntil(() -> hotKeys.getChildCount() > 0);
        TextView first = hotKeys.getChildAt(0).findViewById(R.id.content);
        assertEquals(hot, first.getText().toString());
        first.performClick();
        assertEquals(hot, shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

        // Newest first in the history.
        ListView history = search.findViewById(R.id.listview);
        // Index 0 is the hot keyword clicked last and index 1 the keyword typed first, so each new
        // search goes to the front.
        assertEquals(hot, history.getAdapter().getItem(0));
        assertEquals("王", history.getAdapter().getItem(1));
    }
}
