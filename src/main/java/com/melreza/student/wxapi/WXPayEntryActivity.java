/*
 * Receives the payment response that the WeChat API delivers to this activity. Each incoming
 * intent, whether it starts the activity or arrives later, is passed to handleIntent, which calls
 * onResp. The response goes to the callback waiting in WxPayCallbackHolder, and then the activity
 * closes.
 */
package com.melreza.student.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melreza.pay.WxPayCallbackHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信按 <应用包名>.wxapi.WXPayEntryActivity 调起，结果交给等待中的回调并清空，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// 不是微信的回调则无事可做
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the newest intent rather than the one that first started the
		// activity.
		setIntent(intent);
		if (!wxApi.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 为支付成功，-1 错误，-2 用户取消
		WxPayCallbackHolder.PayResultCallback callback = WxPayCallbackHolder.callback;
		// The callback is cleared before it runs, so a result is delivered at most once, and a
		// callback registered inside onPayResult is kept.
		WxPayCallbackHolder.callback = null;
		if (callback != null) {
			// Only errCode 0 reports true; both cancel and error report false.
			callback.onPayResult(resp.errCode == 0);
		}
		// The activity finishes whether or not a callback was waiting.
		finish();
	}
}
