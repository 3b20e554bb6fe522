/*
 * Helper for the chat tests. open() starts the stub server, saves a LoginBean for user 1001 with
 * token token-1001, and reads it back into BasisApp.loginUser. It then builds HomeActivity and
 * switches to the message tab, waiting until the fragment tagged msg exists and its list has rows.
 * list() reaches that fragment's list, and tap() clicks a conversation by its shown name and
 * returns the Intent that home started for a result.
 */
package com.melreza.student.message;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.json.JSON;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.bean.MessageItemBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The earlier version's home with user 1001 logged in (by the session its login saves), on its message tab. */
public final class MessageTab {

    public static HomeActivity open() throws Exception {
        StubServer.start();
        JSON.parseObject("{\"token\":\"token-1001\",\"user_info\":{\"user_id\":\"1001\",\"realname\":\"张小明\","
                + "\"head_url\":\"http://api.tutor.example/images/avatar/1001.jpg\"}}", LoginBean.class).save(RuntimeEnvironment.getApplication());
        // Reading the saved session into the app's global login makes home treat the user as
        // logged in from setup onward.
        BasisApp.loginUser = LoginBean.read(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.rl_msg).performClick();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("msg") != null && list(home).getListAdapter().getCount() > 0);
        return home;
    }

    public static RefreshListView list(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("msg").getView().findViewById(R.id.listview);
    }

    /** Taps the conversation of that name; the Intent of the screen it starts. */
    public static Intent tap(HomeActivity home, String name) {
        RefreshListView list = list(home);
        // Every row with that name is clicked, not just the first; if none matches, nothing is
        // started, getNextStartedActivityForResult returns null, and reading .intent throws.
        for (int i = 0; i < list.getListAdapter().getCount(); i++) {
            if (name.equals(((MessageItemBean) list.getListAdapter().getItem(i)).getShowName())) {
                list.performItemClick(null, i, 0);
            }
        }
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }
}
