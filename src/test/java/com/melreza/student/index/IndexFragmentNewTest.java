/*
 * Opens HomeActivity and compares its index tab with what the stub server returns for city id 52.
 * The subject grid's titles are compared with home's subject_list, and the two teacher columns
 * with the list of six recommended teachers. Both replies are fetched directly through data().
 * texts() walks the view tree and collects, in order, the text of every view with a given id,
 * which is how the grid and the columns are read.
 */
package com.melreza.student.index;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** The earlier version's index tab shows what the server has for the city (北京, 52, the first run's city). */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentNewTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theIndexTabShowsTheSubjectsAndRecommendedTeachersOfTheCity() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // Fetched straight from the server, so the expected values do not depend on what the
        // screen shows.
        JSONArray subjects = data("student/home?city_id=52").getJSONArray("subject_list");
        JSONArray teachers = data("teacher/recommended_teacher_list?num=6&city_id=52").getJSONArray("list");
        // Waits until every subject and at least one teacher are shown, since both lists fill only
        // after their requests return.
        idleUntil(() -> texts(home.findViewById(R.id.gv_subject), R.id.title).size() == subjects.length()
                && texts(home.findViewById(R.id.lv_teacher_left), R.id.tv_teacher_name).size() > 0);

        assertEquals("北京", ((TextView) home.findViewById(R.id.btn_choise_city)).getText().toString());
        List<String> subjectTitles = new ArrayList<>();
        for (int i = 0; i < subjects.length(); i++) {
            subjectTitles.add(subjects.getJSONObject(i).getString("title"));
        }
        assertEquals(subjectTitles, texts(home.findViewById(R.id.gv_subject), R.id.title));
        // The teachers alternate between the left and the right column.
        List<String> left = texts(home.findViewById(R.id.lv_teacher_left), R.id.tv_teacher_name);
        List<String> right = texts(home.findViewById(R.id.lv_teacher_right), R.id.tv_teacher_name);
        for (int i = 0; i < teachers.length(); i++) {
            // Teacher i is expected in the left column when i is even, at row i / 2; e.g. i = 4 is
            // left.get(2) and i = 3 is right.get(1).
            assertEquals(teachers.getJSONObject(i).getString("show_name"), (i % 2 == 0 ? left : right).get(i / 2));
        }
        // The sizes must add up, so neither column holds rows beyond the server's list.
        assertEquals(teachers.length(), left.size() + right.size());
        // The city's teachers and students are counted.
        assertTrue(home.findViewById(R.id.ll_user_count).getVisibility() == View.VISIBLE);
    }

    /** The texts of the views of that id under the group, in order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // A view with the id is cast to TextView and its children are not searched; other groups
        // are walked depth-first, so texts come in view order.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The "data" of the server's reply to a GET. */
    private static JSONObject data(String path) throws Exception {
        try (InputStream in = new URL("http://api.service.example/" + path).openStream()) {
            // Only the reply's data object is returned; a reply without one makes getJSONObject
            // throw a JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }
}
