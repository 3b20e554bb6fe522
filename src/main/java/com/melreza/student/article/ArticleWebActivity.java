/*
 * Fetches an article from the url in the launching intent, passing the module extra as a
 * parameter, and renders the returned HTML content in a WebView.
 */
package com.melreza.student.article;

import android.os.Bundle;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ArticleBean;

public class ArticleWebActivity extends BasisActivity {

    String title;
    String module;
    String url;
    ArticleBean article;
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_web);
        initBackButton();

        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        title = getIntent().getStringExtra("title");
        module = getIntent().getStringExtra("module");
        url = getIntent().getStringExtra("url");
        if(title != null) {
            setTitle(title);
        }

        HttpParams params = new HttpParams();
        params.put("module", module);
        get(url, params, ArticleBean.class);
    }

    @Override
    public void onProgress(int scene, Object result) {
        super.onProgress(scene, result);
        article = (ArticleBean) result;
        // With a null base URL, relative links and images in the content are not resolved against
        // any site; the markup is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
    }

}
