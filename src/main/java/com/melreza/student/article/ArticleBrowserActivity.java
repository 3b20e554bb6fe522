/*
 * Shows a web page whose address and optional title come from the launching intent, in a WebView
 * with a BrowserWebViewClient. The back key steps back through the page history.
 */
package com.melreza.student.article;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;

public class ArticleBrowserActivity extends BasisActivity {

    String title;
    String url;
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_web);
        initBackButton();

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new BrowserWebViewClient(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        title = getIntent().getStringExtra("title");
        if(title != null) {
            setTitle(title);
        }
        url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded, and JavaScript stays at the WebView default of
        // off.
        if(url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only once the WebView has no earlier page.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
