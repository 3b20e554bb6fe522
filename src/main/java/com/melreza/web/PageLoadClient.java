/*
 * Connects WebView page loading to the owning WebActivity: each time a page starts loading, its
 * loading dialog is shown, and when the page finishes it is hidden.
 */
package com.melreza.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {

    final WebActivity activity;

    PageLoadClient(WebActivity a) {
        activity = a;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoadingDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoadingDialog();
    }

}
