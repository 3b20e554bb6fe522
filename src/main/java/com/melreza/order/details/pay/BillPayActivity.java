/*
 * Shows a bill payment page in a WebView. onInitViews inflates the layout and configures the
 * WebView, onLoadData loads the URL passed in the launching intent's extras, and Back steps
 * through the page history before leaving the screen. The webView field is only set in
 * onInitViews, so that call has to come before onLoadData or onBackPressed.
 */
package com.melreza.order.details.pay;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melreza.basic.BaseActivity;
import com.melreza.student.R;

public class BillPayActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onInitViews() {
        super.onInitViews();
        this.setContentView(R.layout.activity_billpay);

        this.setTitle(R.string.bill_pay);
        setLeftBack();

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new BillPayWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no extras there is no URL to show, so the screen closes at once.
        if (bundle == null) {
            finish();
        } else {
            String url = bundle.getString("url");

            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else {
            super.onBackPressed();
        }
    }
}
