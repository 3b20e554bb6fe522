/*
 * Watches page loads in a payment WebView and closes the activity once the return address is
 * reached.
 */
package com.melreza.order.details.pay;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页支付:支付结束后页面转到返回地址 qtj://pay_result?status=success|fail，
 * 成功时以RESULT_OK关闭支付页面，失败时直接关闭
 */
class YeePayWebViewClient extends WebViewClient
{
	/** 返回地址 */
	static final String RETURN_URL = "qtj://pay_result";

	private final Activity activity;

	YeePayWebViewClient(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// A prefix match, so a query after the address still matches. Returning true keeps the
		// WebView from loading the custom scheme.
		if (url != null && url.startsWith(RETURN_URL))
		{
			// "?status=fail" or a missing status finishes without setting a result here.
			if ("success".equals(Uri.parse(url).getQueryParameter("status")))
			{
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
			return true;
		}
		return false;
	}
}
