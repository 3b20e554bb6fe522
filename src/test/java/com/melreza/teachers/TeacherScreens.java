package com.melreza.teachers;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.melreza.home.HomeActivity;
import com.melreza.model.ListEntry2;
import com.melreza.student.R;
import com.melreza.teachers.details.TeacherDetailsActivity;
import com.melreza.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The way the teacher tests go through the app: home, its subject grid, the list, a teacher's page. */
public final class TeacherScreens {

    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
                .setup().get();
    }

    /** Logs user 1001 in through the login screen the me tab opens. */
    public static HomeActivity homeLoggedIn() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_me).performClick();
        ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start.intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(login::isFinishing);
        shadowOf(home).receiveResult(start.intent, Activity.RESULT_OK, null);
        idleUntil(() -> home.findViewById(R.id.ll_collection) != null);
        return home;
    }

    /** The list a cell of the home tab's subject grid opens (0: all subjects), with its first page loaded. */
    public static TeacherListActivity list(HomeActivity home, int cell) {
        home.findViewById(R.id.ll_index).performClick();
        ViewGroup grid = home.findViewById(R.id.gridview);
        idleUntil(() -> grid.getChildCount() > cell);
        grid.getChildAt(cell).performClick();
        TeacherListActivity list = Robolectric.buildActivity(TeacherListActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ListView listView = list.findViewById(R.id.listview);
        idleUntil(() -> listView.getCount() > 0);
        return list;
    }

    /** The page of the list's teacher at a row. */
    public static TeacherDetailsActivity page(TeacherListActivity list, int row) {
        ListView listView = list.findViewById(R.id.listview);
        listView.performItemClick(null, row, 0);
        return Robolectric.buildActivity(TeacherDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Taps the first qtj:// link of a command on the teacher's page (as the WebView asks for it, with the app's
     * headers); returns the Intent of the screen it opens. */
    public static Intent follow(TeacherDetailsActivity page, String command, Class<?> screen) throws Exception {
        WebView web = page.findViewById(R.id.webview);
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"(qtj://" + command + "\\?[^\"]*)\"").matcher(html);
        assertTrue(command, link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static List<String> names(ListView listView) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            names.add(((ListEntry2) listView.getItemAtPosition(i)).getTeacherName());
        }
        return names;
    }
}
