/*
 * Robolectric tests of the about screen, reached from the me tab's setting row while logged in as
 * user 13800000001 against the stub server. One opens the help list and checks that the second
 * article's details show its title. The other checks that empty feedback is refused on the screen,
 * while text is sent and stored by the stub under user 1001.
 */
package com.melreza.user.setting.about;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.next;
import static com.melreza.user.Screens.open;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.setting.SettingActivity;
import com.melreza.user.setting.about.feedback.FeedbackActivity;
import com.melreza.user.setting.about.help.HelpDetailsActivity;
import com.melreza.user.setting.about.help.HelpListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity about;

    /** Logged in, the me tab's setting row, then about us. */
    @Before
    public void openAboutFromTheSettings() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        // Opens the settings screen from home, then about us from the settings screen.
        about = open(open(home, R.id.ll_setting, SettingActivity.class), R.id.ll_about_us, AboutActivity.class);
    }

    @Test
    public void readAHelpArticle() throws Exception {
        HelpListActivity help = open(about, R.id.ll_help, HelpListActivity.class);
        ListView list = help.findViewById(R.id.listview);
        // The second article is used, so the list must hold more than one row.
        idleUntil(() -> list.getAdapter().getCount() > 1);
        JSONObject article = Store.articles.get(1);
        // Header rows count as positions, so the article's index 1 is shifted by the number of
        // headers; with one header the click is at position 2.
        list.performItemClick(null, 1 + list.getHeaderViewsCount(), 0);
        HelpDetailsActivity details = next(help, HelpDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_top_title);
        // The details title matches the article once it has loaded.
        idleUntil(() -> title.getText().toString().equals(article.optString("title")));
    }

    @Test
    public void sendFeedbackButNotAnEmptyOne() throws Exception {
        FeedbackActivity feedback = open(about, R.id.ll_feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.iv_top_right).performClick();
        // Empty feedback is refused on the screen, with no request, so the prompt is checked at
        // once.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.edit_content, "希望增加夜间课程");
        feedback.findViewById(R.id.iv_top_right).performClick();
        idleUntil(feedback::isFinishing);
        // The stub appends each feedback it receives, so the newest one is last.
        JSONObject sent = Store.feedback.get(Store.feedback.size() - 1);
        assertEquals("希望增加夜间课程", sent.getString("content"));
        // The feedback is stored under user 1001, the logged-in user.
        assertEquals("1001", sent.getString("user_id"));
    }
}
