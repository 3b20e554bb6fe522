/*
 * Requests the article whose module is user_protocol and shows its HTML body in a WebView, which
 * is made visible only once content is loaded.
 */
package com.melreza.user.setting.about.service;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.model.Article;
import com.melreza.student.R;

/**
 * 服务协议：服务器上模块为user_protocol的文章
 */
public class ServiceActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_service);
		setTitle(R.string.service_agreement);
		setLeftBack();

		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		HttpParams params = new HttpParams();
		params.put("module", "user_protocol");
		get(AppUtils.ARTICLE_PAGE_URL, params, Article.class);
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		Article article = (Article) result;
		// With a null base URL, relative links and images in the HTML have nothing to resolve
		// against. The body is read as UTF-8 HTML.
		webView.loadDataWithBaseURL(null, article.getContent(), "text/html", "UTF-8", null);
		// This runs only on success, so a failed request never shows the view.
		webView.setVisibility(View.VISIBLE);
	}
}
