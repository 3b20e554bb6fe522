/*
 * Loads an article by module name from the server and renders its HTML body in a WebView. Callers
 * pass TITLE_EXTRA as a provisional title and TYPE_EXTRA as the module. When the response arrives,
 * onTaskSuccess replaces the title with the article's own title and loads the content as inline
 * HTML.
 */
package com.melreza.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.Article;
import com.melreza.student.R;

public class ArticleActivity extends BaseActivity {

    /**
     * These are the extra keys callers use; AddCouponActivity sets both when it opens the coupon
     * help.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String TYPE_EXTRA = "type";

    private WebView webView;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_article);
        setLeftBack();
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void onLoadData(Bundle savedInstance) {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen closes and no request is made.
        if (bundle == null) {
            finish();
        } else {
            setTitle(bundle.getString(TITLE_EXTRA));
            String type = bundle.getString(TYPE_EXTRA);
            HttpParams params = new HttpParams();
            params.put("module", type);
            get("http://api.tutorapp.example/article/page", params, Article.class);
        }
    }

    @Override
    public void onTaskSuccess(int requestCode, Object result) {
        Article article = (Article) result;
        setTitle(article.getTitle());
        // The content is loaded from a string as UTF-8 HTML, not fetched from a URL.
        webView.loadDataWithBaseURL(null, article.getContent(), "text/html", "UTF-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A color value of 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        webView.setVisibility(View.VISIBLE);
    }

}
