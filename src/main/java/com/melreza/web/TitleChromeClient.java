/*
 * Copies each page title the WebView reports into the owning WebActivity's title, replacing the
 * placeholder set at startup.
 */
package com.melreza.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final WebActivity activity;

    TitleChromeClient(WebActivity a) {
        activity = a;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setTitle(title);
    }

}
