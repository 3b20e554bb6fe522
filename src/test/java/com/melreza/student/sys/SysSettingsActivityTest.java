/*
 * Exercises the settings screen's links. Before each test, UserTab.open logs in with a phone
 * number and password and returns the home screen. The home screen's settings row leads to
 * SysSettingsActivity, which is kept in a field. The help test checks the list's second article
 * and its loaded HTML. The about test checks the agreement and the know-more content in their
 * WebViews. The feedback test checks that an empty entry is refused and that a filled one lands in
 * the Store with the user's id.
 */
package com.melreza.student.sys;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.sys.help.HelpArticleDetailActivity;
import com.melreza.student.sys.help.HelpArticleListActivity;
import com.melreza.student.user.settings.UserTab;
import com.melreza.student.widget.CustomRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** The earlier version's system settings, opened from its user tab: help, about with its agreement, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SysSettingsActivityTest {

    /**
     * Set again in openSettings before every test, so no two tests share a screen.
     */
    private SysSettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        HomeActivity home = UserTab.open("13800000001", "123456");
        home.findViewById(R.id.ll_sys_set).performClick();
        settings = UserTab.next(home, SysSettingsActivity.class);
    }

    @Test
    public void aHelpArticleIsPickedFromTheListAndRead() {
        settings.findViewById(R.id.ll_use_help).performClick();
        HelpArticleListActivity help = UserTab.next(settings, HelpArticleListActivity.class);
        CustomRefreshListView list = help.findViewById(R.id.listview);
        idleUntil(() -> list.getListAdapter().getCount() == 5);
        // Header views take the first adapter positions, so the second article sits at the header
        // count plus one. With one header, that is position 2.
        int second = list.getHeaderViewsCount() + 1;
        // getView builds the row at that position, so its title can be read without the list being
        // laid out.
        assertEquals("如何支付订单？", ((TextView) list.getAdapter().getView(second, null, list).findViewById(R.id.title)).getText().toString());
        list.performItemClick(null, second, 0);
        HelpArticleDetailActivity detail = UserTab.next(help, HelpArticleDetailActivity.class);
        // The article reaches the WebView through loadDataWithBaseURL. The test waits until the
        // shadow has recorded such a call before it reads the data.
        idleUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("微信、支付宝"));
    }

    @Test
    public void aboutShowsTheAgreementAndMore() {
        settings.findViewById(R.id.ll_about_us).performClick();
        AboutActivity about = UserTab.next(settings, AboutActivity.class);
        about.findViewById(R.id.btn_use_clause).performClick();
        UserProtocolActivity protocol = UserTab.next(about, UserProtocolActivity.class);
        // The test waits on the agreement's title before checking the WebView's data on the next
        // line.
        idleUntil(() -> "用户服务协议".equals(((TextView) protocol.findViewById(R.id.tv_topbar_title)).getText().toString()));
        assertTrue(shadowOf((WebView) protocol.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("不得私下交易"));

        // The about screen is still open behind the agreement, so its second button is clicked on
        // the same instance.
        about.findViewById(R.id.btn_know_more).performClick();
        KnowMoreActivity more = UserTab.next(about, KnowMoreActivity.class);
        idleUntil(() -> shadowOf((WebView) more.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) more.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("找到合适的好老师"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = UserTab.next(settings, FeedbackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // An empty submit shows a toast and leaves the screen open. Only the second, filled submit
        // finishes it.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望能按区域找老师");
        feedback.findViewById(R.id.btn_submit).performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The last feedback entry is the one this submit added. Its user_id shows the server tied
        // it to the logged-in user.
        assertEquals("1001", Store.feedback.get(Store.feedback.size() - 1).optString("user_id"));
    }
}
