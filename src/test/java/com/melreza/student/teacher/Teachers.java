package com.melreza.student.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvebex.library.basis.widget.RefreshListView;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.teacher.list.TeacherListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Steps the earlier version's teacher tests share. */
public final class Teachers {

    private Teachers() {
    }

    /** Starts the screen of the Intent, as Android would. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The earlier home (city 北京, 52): its index tab's quick find, then that way (ll_subject, ll_area, ll_keyword). */
    public static Intent findWay(int way) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.iv_find_teacher_quick).performClick();
        Activity find = open(shadowOf(home).getNextStartedActivity());
        find.findViewById(way).performClick();
        return shadowOf(find).getNextStartedActivity();
    }

    /** The names of the teachers the screen's list (listview) shows, in order. */
    public static List<String> shown(Activity screen) {
        return shown((RefreshListView) screen.findViewById(R.id.listview));
    }

    /** The names of the teachers a list shows, in order. */
    public static List<String> shown(RefreshListView list) {
        List<String> names = new ArrayList<>();
        TeacherListAdapter adapter = (TeacherListAdapter) list.getListAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(adapter.getTeacher(i).getShowName());
        }
        return names;
    }

    /** The names of the teachers the server's teacher/index gives for the query. */
    public static List<String> server(String query) throws Exception {
        try (InputStream in = new URL("http://api.service.example/teacher/index?" + query).openStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                names.add(list.getJSONObject(i).getString("show_name"));
            }
            return names;
        }
    }
}
