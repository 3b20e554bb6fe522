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
	public void initViews() {
		super.initViews();
		
		setContentView(R.layout.activity_html_web);
		setTitle("了解更多");
		initBackButton();
		
		webView = (WebView) findViewById(R.id.wv_content);
	}
	
	@Override
	public void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		HttpParams params = new HttpParams();
		params.put("module", "learn_more");
		request("http://api.tutorapp.example/article/page", params, ArticleBean.class);
	}

	@Override
	public void onRequestSuccess(int arg0, Object result) {
		super.onRequestSuccess(arg0, result);
		ArticleBean bean = (ArticleBean) result;
		webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
	}
}
