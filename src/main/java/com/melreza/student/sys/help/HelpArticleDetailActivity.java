/*
 * Shows one help article. initData reads the articleId extra that HelpArticleListActivity puts on
 * the intent and requests that article's detail. onProgress renders the returned HTML into the
 * WebView.
 */
package com.melreza.student.sys.help;

import android.os.Bundle;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.HelpArticleDetailBean;

public class HelpArticleDetailActivity extends BasisActivity {

	WebView webView;
	String articleId;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_help_detail);
		initBackButton();
		setTitle("使用帮助");

		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// A missing extra leaves this null, and the request is built with it regardless.
		articleId = getIntent().getStringExtra("articleId");
		HttpParams params = new HttpParams();
		params.put("id", articleId);
		get("http://api.tutorapp.example/article/detail", params, HelpArticleDetailBean.class);
		System.out.println("articleId->" + articleId);
	}

	@Override
	public void onProgress(int arg0, Object result) {
		super.onProgress(arg0, result);
		HelpArticleDetailBean bean = (HelpArticleDetailBean) result;
		// The article id is passed as the base URL, so relative links in the HTML resolve against
		// it.
		webView.loadDataWithBaseURL(bean.getId(),bean.getContent(), "text/html", "utf-8", null);
	}
}
