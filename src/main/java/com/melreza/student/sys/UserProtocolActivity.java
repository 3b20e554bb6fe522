/*
 * Fetches the user-protocol article and shows it. initData calls requestProtocol, and onProgress
 * sets the screen title from the article's title and renders its HTML into the WebView. onFinish
 * and showError only defer to the base class.
 */
package com.melreza.student.sys;

import android.os.Bundle;
import android.webkit.WebView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ArticleBean;

public class UserProtocolActivity extends BasisActivity {

	static final String TAG = UserProtocolActivity.class.getSimpleName();
	
	WebView webView;
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_html_web);
		// No title is set here; onProgress sets it from the article once the reply arrives.
		initBackButton();
		
		webView = (WebView) findViewById(R.id.wv_content);
		
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		requestProtocol();
	}
	
	private void requestProtocol() {
		HttpParams params = new HttpParams();
		params.put("module", "user_protocol");
		get("http://api.tutorapp.example/article/page", params, ArticleBean.class);
	}

	@Override
	public void onProgress(int arg0, Object result) {
		super.onProgress(arg0, result);
		// Assumes the result is an ArticleBean, the type requested in requestProtocol.
		ArticleBean bean = (ArticleBean) result;
		System.out.println("title->"+bean.getTitle());
		setTitle(bean.getTitle());
		webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
	}

	@Override
	public void onFinish(int arg0, Object arg1) {
		super.onFinish(arg0, arg1);
	}
	
	@Override
	public void showError(int taskId, Throwable e) {
		super.showError(taskId, e);
	}
}
