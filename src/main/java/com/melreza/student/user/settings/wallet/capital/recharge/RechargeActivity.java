/*
 * Takes an amount and one of three payment methods, posts a recharge order, then passes the
 * server's reply to the matching payment path. The three icons work as a single-choice group
 * through their selected state, and submitRecharge reads that state to set pay_type. onProgress
 * branches on the pay type the server returns. "alipay" runs startAlipay on a new thread, and
 * "weixin" builds a PayReq for the WeChat SDK registered in initData and sets a callback before
 * sending it. Any other pay type, including "upmp", gets no action in onProgress.
 */
package com.melreza.student.user.settings.wallet.capital.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.RechargeBean;
import com.melreza.pay.WxPayCallbackHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 充值，支付方式：支付宝、微信支付、银联支付
 */
public class RechargeActivity extends BasisActivity implements View.OnClickListener {

	private EditText amountEdit;
	private ImageView alipayIcon;
	private ImageView weixinIcon;
	private ImageView unionpayIcon;
	private IWXAPI wxApi; // 微信SDK接口对象

	Handler handler = new RechargeHandler(this);

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_recharge);
		setTitle(R.string.recharge);
		initBackButton();
		amountEdit = (EditText) findViewById(R.id.edit_cash);
		findViewById(R.id.ll_alipay).setOnClickListener(this);
		alipayIcon = (ImageView) findViewById(R.id.iv_alipay);
		findViewById(R.id.ll_weixin).setOnClickListener(this);
		weixinIcon = (ImageView) findViewById(R.id.iv_weixin);
		findViewById(R.id.ll_unionpay).setOnClickListener(this);
		unionpayIcon = (ImageView) findViewById(R.id.iv_unionpay);

		findViewById(R.id.btn_recharge).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The app has to be registered with the WeChat SDK before onProgress can call sendReq.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_alipay:
			// Each row tap selects its own icon and clears the other two, so at most one method is
			// selected at a time.
			alipayIcon.setSelected(true);
			weixinIcon.setSelected(false);
			unionpayIcon.setSelected(false);
			break;
		case R.id.ll_weixin:
			alipayIcon.setSelected(false);
			weixinIcon.setSelected(true);
			unionpayIcon.setSelected(false);
			break;
		case R.id.ll_unionpay:
			alipayIcon.setSelected(false);
			weixinIcon.setSelected(false);
			unionpayIcon.setSelected(true);
			break;
		case R.id.btn_recharge:
			submitRecharge();
			break;
		}
	}

	/**
	 * 提交充值
	 */
	private void submitRecharge() {
		String amount = amountEdit.getText().toString();
		// Only emptiness is checked here. The amount text is sent exactly as typed, with no
		// numeric parsing.
		if (TextUtils.isEmpty(amount)) {
			Toast.makeText(this, R.string.recharge_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!alipayIcon.isSelected() && !weixinIcon.isSelected() && !unionpayIcon.isSelected()) {
			Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
			return;
		}
		HttpParams params = new HttpParams();
		// The selection maps to "alipay", "weixin" or "upmp". Because only one icon can be
		// selected, exactly one branch fires once the check above has passed.
		if (alipayIcon.isSelected()) {
			params.put("pay_type", "alipay");
		} else if (weixinIcon.isSelected()) {
			params.put("pay_type", "weixin");
		} else if (unionpayIcon.isSelected()) {
			params.put("pay_type", "upmp");
		}
		params.put("amount", amount);
		post("https://api.student-app.example//account/recharge", params, RechargeBean.class);
	}

	@Override
	public void onProgress(int requestCode, Object data) {
		RechargeBean rechargeBean = (RechargeBean) data;
		// The branch follows the pay type returned by the server, not the local icon selection.
		if (rechargeBean.getPayType().equals("alipay")) {
			startAlipay(rechargeBean.getAlipaySign());
		} else if (rechargeBean.getPayType().equals("weixin")) {
			// 微信支付

			PayReq payRequest = new PayReq();
			payRequest.appId = rechargeBean.getAppId();
			payRequest.partnerId = rechargeBean.getPartnerId();
			payRequest.prepayId = rechargeBean.getPrePayId();
			payRequest.nonceStr = rechargeBean.getNonceStr();
			payRequest.timeStamp = rechargeBean.getTimeStamp();
			payRequest.packageValue = rechargeBean.getPackageName();
			payRequest.sign = rechargeBean.getSign();

			// 添加支付回调
			WxPayCallbackHolder.callback = new WxPayCallback(this);
			wxApi.sendReq(payRequest);
		}
	}

	private void startAlipay(String alipayParam) {
		// Each payment gets its own thread, so the payment call runs off the UI thread.
		Runnable payRunnable = new AlipayRunnable(this, alipayParam);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
