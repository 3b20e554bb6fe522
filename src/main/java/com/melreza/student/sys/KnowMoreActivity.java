/*
 * Loads the learn-more article and renders it. initData requests the article page with module
 * learn_more, and onProgress writes the returned HTML into the WebView found in initView.
 */
package com.melreza.student.sys;

import android.os.Bundle;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ArticleBean;

public class KnowMoreActivity extends BasisActivity {
	
	static final String TAG = KnowMoreActivity.class.getSimpleName();

	WebView webView;
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_html_web);
		setTitle("了解更多");
		initBackButton();
		
		webView = (WebView) findViewById(R.id.wv_content);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		HttpParams params = new HttpParams();
		params.put("module", "learn_more");
		get("http://api.tutorapp.example/article/page", params, ArticleBean.class);
	}

	@Override
	public void onProgress(int arg0, Object result) {
		super.onProgress(arg0, result);
		ArticleBean bean = (ArticleBean) result;
		// With a null base URL the HTML is shown as UTF-8 text with no page address for its
		// relative links to resolve against. initView must have run first so that webView is set.
		webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
	}
}
