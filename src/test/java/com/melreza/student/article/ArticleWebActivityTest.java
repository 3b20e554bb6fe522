/*
 * Opens HomeActivity against the stub server, waits for its banner pager, and clicks three banners
 * chosen by their open way or open content. Each click's started Intent is used to build the
 * screen it opens. Two of them are ArticleWebActivity screens, whose WebView is loaded with HTML
 * data that is checked for known text. The third is an ArticleBrowserActivity, whose WebView loads
 * the banner's URL; that URL is also fetched to confirm the page carries the banner's title.
 * position() and click() find a banner and tap its image without swiping the pager.
 */
package com.melreza.student.article;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.index.BannerViewPageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/** The earlier version's articles, opened by the index tab's banners: two served by article/page, one a web page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleWebActivityTest {

    @Test
    public void theBannersOpenTheirArticleAndTheirWebPage() throws Exception {
        StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.banner_vp);
        // Waits until the banner data has arrived and the adapter holds more than one page.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        BannerViewPageAdapter banners = (BannerViewPageAdapter) pager.getAdapter();

        click(pager, position(banners, "page"));
        ArticleWebActivity article = Robolectric.buildActivity(ArticleWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("如何找到合适的老师", ((TextView) article.findViewById(R.id.tv_topbar_title)).getText().toString());
        // The article content arrives after the screen opens, so the WebView's loadDataWithBaseURL
        // call is awaited before its data is read.
        idleUntil(() -> shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("在首页选择科目"));

        click(pager, position(banners, "invite_rules"));
        ArticleWebActivity invite = Robolectric.buildActivity(ArticleWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("邀请码"));

        int browser = position(banners, "browser");
        click(pager, browser);
        ArticleBrowserActivity page = Robolectric.buildActivity(ArticleBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The browser screen loads the banner's open content itself as the URL.
        assertEquals(banners.getBanner(browser).getOpenContent(), url);
        // The same URL is read over the network from the stub server and must contain the banner
        // title inside an h3 element.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + banners.getBanner(browser).getTitle() + "</h3>"));
    }

    /** The first banner opened that way, or with that content. */
    private static int position(BannerViewPageAdapter banners, String openWayOrContent) {
        // Stops at the first banner whose open way or open content equals the argument, so a
        // single key can match either field.
        int position = 0;
        while (!banners.getBanner(position).getOpenWay().equals(openWayOrContent) && !banners.getBanner(position).getOpenContent().equals(openWayOrContent)) {
            position++;
        }
        return position;
    }

    private static void click(ViewPager pager, int position) {
        ((View) pager.getAdapter().instantiateItem(pager, position)).findViewById(R.id.iv_banner_photo).performClick();
    }
}
