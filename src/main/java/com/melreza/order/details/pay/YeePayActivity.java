/*
 * Shows the Yeepay payment page, whose url arrives in the intent extras, inside a
 * JavaScript-enabled WebView sized to fit the screen. Page handling goes through
 * YeePayWebViewClient, and back steps through the page history before leaving.
 */
package com.melreza.order.details.pay;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melreza.basic.BaseActivity;
import com.melreza.student.R;

/**
 * 易宝支付
 */
public class YeePayActivity extends BaseActivity
{
	/** 控件:支付页面 */
	private WebView webView;

	@Override
	public void onInitViews()
	{
		super.onInitViews();
		setContentView(R.layout.activity_yeepay);
		setTitle(R.string.yeepay_pay);
		setLeftBack();

		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new YeePayWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState)
	{
		super.onLoadData(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras == null)
		{
			finish();
		}
		else
		{
			String url = extras.getString("url");

			webView.loadUrl(url);
		}
	}

	/**
	 * Back leaves the activity only when the WebView has no earlier page; after two page loads,
	 * the first back returns to the first page.
	 */
	@Override
	public void onBackPressed()
	{
		if (webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}
}
