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
	public void initViews() {
		super.initViews();
		
		setContentView(R.layout.activity_html_web);
		initBackButton();
		
		webView = (WebView) findViewById(R.id.wv_content);
		
	}
	
	@Override
	public void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		requestProtocol();
	}
	
	private void requestProtocol() {
		HttpParams params = new HttpParams();
		params.put("module", "user_protocol");
		request("http://api.tutorapp.example/article/page", params, ArticleBean.class);
	}

	@Override
	public void onRequestSuccess(int arg0, Object result) {
		super.onRequestSuccess(arg0, result);
		ArticleBean bean = (ArticleBean) result;
		System.out.println("title->"+bean.getTitle());
		setTitle(bean.getTitle());
		webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
	}

	@Override
	public void onRequestFailed(int arg0, Object arg1) {
		super.onRequestFailed(arg0, arg1);
	}
	
	@Override
	public void onRequestError(int taskId, Throwable e) {
		super.onRequestError(taskId, e);
	}
}
