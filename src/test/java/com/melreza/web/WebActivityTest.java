/*
 * Starts the home screen with the saved city set to Beijing, waits for its banner pager, clicks
 * each of the first three banners, and collects the intents they start. Each intent then starts
 * its own screen. The first is a WebActivity whose WebView loads a page URL that the test also
 * fetches directly to check a heading. The second and third are ArticleActivity screens whose
 * titles and HTML come from the server.
 */
package com.melreza.web;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.model.CityInfo;
import com.melreza.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theHomeBannersOpenTheirWebPageAndTheirArticles() throws Exception {
        StubServer.start();
        // The city is saved before the home screen is built, so the home screen starts with it.
        BasicApp.appConfig = new CityInfo("52", "北京");
        BasicApp.appConfig.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ViewPager banners = home.findViewById(R.id.viewpager_banner);
        // The pager keeps only some pages as children, so the loop below builds each of the three
        // pages with instantiateItem instead of reading children.
        idleUntil(() -> banners.getChildCount() == 2);
        // Beijing's banners: a web page, an article module, and the invite article of every city.
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ((View) banners.getAdapter().instantiateItem(banners, i)).findViewById(R.id.image).performClick();
            // Each click starts one activity, taken in order, so list indexes 0 to 2 follow the
            // banner order.
            opened.add(shadowOf(home).getNextStartedActivity());
        }

        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened.get(0)).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://api.tutor.example/pages/summer-beijing.html", url);
        // Fetching the URL directly checks that the server serves the page the WebView was pointed
        // at.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>北京暑期名师推荐</h3>"));

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened.get(1)).setup().get();
        // The title is set once the article arrives from the server, so the wait is on the title.
        idleUntil(() -> "如何找到合适的老师？".equals(article.getTitle().toString()));
        assertEquals("<p>在首页选择科目，或在找老师页面按区域、身份、价格筛选，查看老师的介绍和评价后下单。</p>",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        ArticleActivity invite = Robolectric.buildActivity(ArticleActivity.class, opened.get(2)).setup().get();
        idleUntil(() -> "邀请好友得学习基金".equals(invite.getTitle().toString()));
        assertTrue(shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("邀请码"));
    }
}
