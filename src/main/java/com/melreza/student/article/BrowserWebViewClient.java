/*
 * Keeps every followed link inside the same WebView. It loads the link there and returns true so
 * nothing else handles it.
 */
package com.melreza.student.article;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页中的链接在本页面中打开
 */
class BrowserWebViewClient extends WebViewClient {

	BrowserWebViewClient(ArticleBrowserActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
