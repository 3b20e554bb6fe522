/*
 * Opens the URL passed in the "url" extra in a WebView. TitleChromeClient sets the screen title
 * from the page, and PageLoadClient shows a loading dialog while pages load. Back presses step
 * through the WebView's history before leaving the screen.
 */
package com.melreza.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.melreza.basic.BaseActivity;
import com.melreza.student.R;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_web);
        setLeftBack();
        // This is a placeholder title until TitleChromeClient receives the page title.
        setTitle(R.string.view_details);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new PageLoadClient(this));
    }

    @Override
    public void onLoadData(Bundle savedInstance) {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen closes and nothing loads.
        if (bundle == null) {
            finish();
        } else {
            String url = bundle.getString("url");
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
