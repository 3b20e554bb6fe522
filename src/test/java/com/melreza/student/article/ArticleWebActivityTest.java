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

import stub.server.StubServer;

/** The earlier version's articles, opened by the index tab's banners: one served by article/page, one a web page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleWebActivityTest {

    @Test
    public void theBannersOpenTheirArticleAndTheirWebPage() throws Exception {
        StubServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ViewPager pager = home.findViewById(R.id.banner_vp);
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        BannerViewPageAdapter banners = (BannerViewPageAdapter) pager.getAdapter();

        click(pager, position(banners, "page"));
        ArticleWebActivity article = Robolectric.buildActivity(ArticleWebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("如何找到合适的老师", ((TextView) article.findViewById(R.id.tv_topbar_title)).getText().toString());
        idleUntil(() -> shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("在首页选择科目"));

        int browser = position(banners, "browser");
        click(pager, browser);
        ArticleBrowserActivity page = Robolectric.buildActivity(ArticleBrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(banners.getBanner(browser).getOpenContent(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static int position(BannerViewPageAdapter banners, String openWay) {
        int position = 0;
        while (!banners.getBanner(position).getOpenWay().equals(openWay)) {
            position++;
        }
        return position;
    }

    private static void click(ViewPager pager, int position) {
        ((View) pager.getAdapter().instantiateItem(pager, position)).findViewById(R.id.iv_banner_photo).performClick();
    }
}
