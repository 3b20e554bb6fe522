/*
 * Loads one help article by the id passed in the intent extras and renders its HTML in a WebView.
 * The request goes out in onLoadData, and the response arrives in onTaskSuccess. That method
 * replaces the screen title with the article title and makes the WebView visible.
 */
package com.melreza.user.setting.about.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.ArticleDetail;
import com.melreza.student.R;

public class HelpDetailsActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_help_details);
		setTitle(R.string.use_help);
		setLeftBack();

		webView = (WebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());
		// JavaScript is enabled, and the wide viewport together with overview mode lets pages laid
		// out for wider screens be zoomed out to fit.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no article id to request, so the screen closes instead of
		// posting.
		if (bundle == null) {
			finish();
		} else {
			String helpId = bundle.getString("id");
			HttpParams params = new HttpParams();
			params.put("id", helpId);
			post("http://api.tutor.example/article/detail", params, ArticleDetail.class);
		}
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		ArticleDetail articleDetail = (ArticleDetail) result;
		setTitle(articleDetail.getTitle());
		webView.loadDataWithBaseURL(null, articleDetail.getContent(), "text/html", "UTF-8", null);
		webView.setVisibility(View.VISIBLE);
	}
}
