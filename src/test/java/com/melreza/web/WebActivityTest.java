package com.melreza.web;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theHomeBannersOpenTheirWebPageAndTheirArticle() throws Exception {
        StubServer.start();
        BasicApp.appConfig = new CityInfo("52", "北京");
        BasicApp.appConfig.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ViewPager banners = home.findViewById(R.id.viewpager_banner);
        idleUntil(() -> banners.getChildCount() == 2);
        // Beijing's first banner is a web page, its second an article module.
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).findViewById(R.id.image).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }

        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened.get(WebActivity.class.getName())).setup().get();
        assertEquals("http://api.tutor.example/pages/summer-beijing.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened.get(ArticleActivity.class.getName())).setup().get();
        idleUntil(() -> "如何找到合适的老师？".equals(article.getTitle().toString()));
        assertEquals("<p>在首页选择科目，或在找老师页面按区域、身份、价格筛选，查看老师的介绍和评价后下单。</p>",
                shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
