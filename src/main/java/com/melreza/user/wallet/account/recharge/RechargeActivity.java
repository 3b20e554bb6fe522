/*
 * Lets the user enter an amount, pick one of four payment channels and top up the wallet.
 * submitRecharge posts the amount and channel to the recharge endpoint, and the PaySignBean answer
 * arrives in onTaskSuccess. That method dispatches on the pay type to the YeePay page, the WeChat
 * SDK, an Alipay worker thread or the UnionPay plugin. Each channel reports back by its own route:
 * onActivityResult for YeePay and UnionPay, RechargeHandler for Alipay, and RechargeResultListener
 * through a static callback holder for WeChat. A successful payment sets RESULT_OK and finishes
 * the activity.
 */
package com.melreza.user.wallet.account.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.PaySignBean;
import com.melreza.order.details.pay.YeePayActivity;
import com.melreza.pay.WxPayCallbackHolder;
import com.melreza.student.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The selected state of these layouts is the chosen channel; each option click selects one and
	 * clears the other three.
	 */
	private LinearLayout yeepayLayout, weixinLayout, alipayLayout, upayLayout;
	private EditText cashInput;

	/** 微信支付 */
	private IWXAPI wxApi;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_recharge);
		setTitle(R.string.recharge);
		setLeftBack();

		cashInput = (EditText) findViewById(R.id.edit_cash);
		yeepayLayout = (LinearLayout) findViewById(R.id.ll_yeepay);
		yeepayLayout.setOnClickListener(this);
		weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
		weixinLayout.setOnClickListener(this);
		// WeChat starts selected, so a recharge can be submitted without touching the options.
		weixinLayout.setSelected(true);
		alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
		alipayLayout.setOnClickListener(this);
		upayLayout = (LinearLayout) findViewById(R.id.ll_upay);
		upayLayout.setOnClickListener(this);

		findViewById(R.id.btn_recharge).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// The API object is registered here, before payWithWeixin can call sendReq on it.
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			submitRecharge();
			break;
		case R.id.ll_yeepay:
			yeepayLayout.setSelected(true);
			weixinLayout.setSelected(false);
			alipayLayout.setSelected(false);
			upayLayout.setSelected(false);
			break;
		case R.id.ll_weixin:
			yeepayLayout.setSelected(false);
			weixinLayout.setSelected(true);
			alipayLayout.setSelected(false);
			upayLayout.setSelected(false);
			break;
		case R.id.ll_alipay:
			yeepayLayout.setSelected(false);
			weixinLayout.setSelected(false);
			alipayLayout.setSelected(true);
			upayLayout.setSelected(false);
			break;
		case R.id.ll_upay:
			yeepayLayout.setSelected(false);
			weixinLayout.setSelected(false);
			alipayLayout.setSelected(false);
			upayLayout.setSelected(true);
			break;
		}
	}

	private void submitRecharge() {
		String cash = cashInput.getText().toString();
		if (TextUtils.isEmpty(cash)) {
			showToastRes(R.string.input_recharge_cash);
			return;
		}
		if (!yeepayLayout.isSelected() && !weixinLayout.isSelected()
				&& !alipayLayout.isSelected() && !upayLayout.isSelected()) {
			showToast("请选择支付方式");
			return;
		}
		HttpParams params = new HttpParams();
		if (yeepayLayout.isSelected()) {
			params.put("pay_type", "yeepay");
		} else if (weixinLayout.isSelected()) {
			params.put("pay_type", "weixin");
		} else if (alipayLayout.isSelected()) {
			params.put("pay_type", "alipay");
		} else if (upayLayout.isSelected()) {
			// The server name for UnionPay is upmp.
			params.put("pay_type", "upmp");
		}
		params.put("amount", cash);
		post("https://api.tutorapp.example/account/recharge", params, PaySignBean.class);
	}

	@Override
	public void onTaskSuccess(int type, Object result) {
		PaySignBean bean = (PaySignBean) result;
		// Any pay type other than the first three, upmp included, goes to UnionPay.
		if (bean.getPayType().equals("yeepay")) {
			startYeePay(bean);
		} else if (bean.getPayType().equals("weixin")) {
			payWithWeixin(bean);
		} else if (bean.getPayType().equals("alipay")) {
			payWithAlipay(bean);
		} else {
			payWithUnionPay(bean);
		}
	}

	private void startYeePay(PaySignBean bean) {
		Intent intent = new Intent(this, YeePayActivity.class);
		intent.putExtra("url", bean.getPayUrl());
		// Request code 1 marks the YeePay page; onActivityResult treats every other code as a
		// UnionPay result.
		startActivityForResult(intent, 1);
	}

	private void payWithWeixin(PaySignBean bean) {
		// The holder field is static, so each WeChat payment replaces the listener left by any
		// earlier one.
		WxPayCallbackHolder.callback = new RechargeResultListener(this);
		// Every field is copied as-is from the server's signed response; nothing is signed on the
		// client.
		PayReq req = new PayReq();
		req.appId = bean.getAppId();
		req.partnerId = bean.getPartnerId();
		req.prepayId = bean.getPrePayId();
		req.nonceStr = bean.getNonceStr();
		req.timeStamp = bean.getTimeStamp();
		req.packageValue = bean.getPackageName();
		req.sign = bean.getSign();
		wxApi.sendReq(req);
	}

	private void payWithAlipay(PaySignBean bean) {
		// The handler is built here on the main thread, so its handleMessage runs there even
		// though the payment runs on the new thread.
		RechargeHandler handler = new RechargeHandler(this);
		new Thread(new AlipayTask(this, bean, handler)).start();
	}

	private void payWithUnionPay(PaySignBean bean) {
		// 开始支付接口
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
				bean.getTn(), bean.getMode());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from the YeePay page closes this screen; any other result leaves the user
		// here to retry.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			// result delivered by the UnionPay plugin
			if (data == null) {
				return;
			}
			// Only success, fail and cancel are handled; any other value shows no toast and keeps
			// the screen open.
			String result = data.getExtras().getString("pay_result");
			if (result.equalsIgnoreCase("success")) {
				showToast("支付成功");
				setResult(RESULT_OK);
				finish();
			} else if (result.equalsIgnoreCase("fail")) {
				showToast("支付失败");
			} else if (result.equalsIgnoreCase("cancel")) {
				showToast("取消支付");
			}
		}
	}

}
