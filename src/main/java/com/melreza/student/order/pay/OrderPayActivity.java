/*
 * Pays for a submitted order with account balance, Alipay or WeChat, using a SubmitOrderBean
 * passed in the starting intent. initData fills the teacher, subject, location, price, hours and
 * amount views from that bean and registers the WeChat API. A tap on a payment row selects only
 * that row's check image, and the pay button posts the order number to the server endpoint for the
 * selected method. Each reply arrives in onProgress, keyed by the request type given to post.
 * There it becomes a WeChat pay request, a background Alipay task, or a finished balance payment.
 */
package com.melreza.student.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.SubmitOrderBean;
import com.melreza.student.bean.WeiXinPaySignBean;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.pay.WxPayCallbackHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import image.ImageUrls;

public class OrderPayActivity extends BasisActivity implements View.OnClickListener {
	static final String TAG = OrderPayActivity.class.getSimpleName();

	/**
	 * Request type codes passed to post and switched on in onProgress to tell the three payment
	 * replies apart.
	 */
	static final int TYPE_ALIPAY = 1;
	static final int TYPE_BALANCE = 2;
	static final int TYPE_WEIXIN = 3;

	ImageView headImage;
	TextView teacherName, subjectName, classLocation;
	TextView priceText, classHourText, amountText;
	EditText inputEdit;
	LinearLayout balancePayLayout;
	TextView accountAmountText;

	SubmitOrderBean submitOrder;
	IWXAPI wxApi;

	/**
	 * Defaults to true when the "isFromOrderDetail" extra is absent; after a balance payment it
	 * decides between returning a result and opening the order detail.
	 */
	boolean fromOrderDetail = true;
	
	Handler handler = new PayHandler(this);
	
	private ImageView balanceCheck, alipayCheck, weixinCheck, unionpayCheck;

	@Override
	public void onInit(Bundle savedInstanceState) {
		// The extras are read before super.onInit, so submitOrder and fromOrderDetail are already
		// set when super.onInit runs.
		fromOrderDetail = getIntent().getBooleanExtra("isFromOrderDetail", true);
		submitOrder = (SubmitOrderBean)getIntent().getSerializableExtra("submitOrder");
		super.onInit(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_pay);
		setTitle("支付");
		initBackButton();

		headImage = (ImageView) findViewById(R.id.iv_head);
		teacherName = (TextView) findViewById(R.id.tv_teacher_name);
		subjectName = (TextView) findViewById(R.id.tv_subject);
		classLocation = (TextView) findViewById(R.id.tv_loc);

		priceText = (TextView) findViewById(R.id.tv_price);
		classHourText = (TextView) findViewById(R.id.tv_class_hour);
		amountText = (TextView) findViewById(R.id.tv_amount);

		balancePayLayout = (LinearLayout) findViewById(R.id.ll_acount_pay);
		balancePayLayout.setOnClickListener(this);
		accountAmountText = (TextView) findViewById(R.id.tv_account_amount);
		
		balanceCheck = (ImageView)findViewById(R.id.iv_balance);

		findViewById(R.id.ll_alipay).setOnClickListener(this);
		alipayCheck = (ImageView) findViewById(R.id.iv_alipay);

		findViewById(R.id.ll_weixin).setOnClickListener(this);
		weixinCheck = (ImageView) findViewById(R.id.iv_weixin);
		
		findViewById(R.id.ll_unionpay).setOnClickListener(this);
		unionpayCheck = (ImageView) findViewById(R.id.iv_unionpay);

		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// The WeChat API object is created and registered under the same app id before any pay
		// request is sent through it in onProgress.
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		wxApi.registerApp("WX_APP_ID_PLACEHOLDER");

		accountAmountText.setText(String.valueOf(submitOrder.getAccountAmount()));
		
		// The head image is requested with sizing arguments 40 and 40, with placeholder drawables
		// while it loads and if loading fails.
		DisplayView displayView = new DisplayView(headImage, ImageUrls.buildSized(submitOrder.getHeadUrl(), 40, 40));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(this));
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(this));
		BasisApp.bitmapHandler.loadBitmap(displayView);

		teacherName.setText(submitOrder.getTeacherName());

		// Subject and address are optional in the bean; when they are null, the views keep their
		// layout text.
		if (submitOrder.getSubjectName() != null) {
			subjectName.setText(submitOrder.getSubjectName());
		}

		// Price is shown per hour, for example a price of 100 displays as "￥100/小时"; the total
		// amount is shown separately from the bean's own amount value.
		priceText.setText("￥" + submitOrder.getPrice() + "/小时");

		if (submitOrder.getClassAddress() != null) {
			classLocation.setText(submitOrder.getClassAddress());
		}

		classHourText.setText(String.valueOf(submitOrder.getClassHour()));
		amountText.setText("￥" + submitOrder.getAmount());
	}

	/*----------请求回调---------*/
	@Override
	public void onProgress(int type, Object bean) {
		super.onProgress(type, bean);

		// type is the request type passed to post in submitPay, so it selects how the reply object
		// is read.
		switch (type) {
			case TYPE_WEIXIN:
				// The WeChat reply was parsed as WeiXinPaySignBean because that class was passed
				// to post; its fields are copied one for one into the SDK's PayReq.
				WeiXinPaySignBean wxSign = (WeiXinPaySignBean) bean;

				PayReq wxReq = new PayReq();
				wxReq.appId = wxSign.getAppId();
				wxReq.partnerId = wxSign.getPartnerId();
				wxReq.prepayId = wxSign.getPrePayId();
				wxReq.nonceStr = wxSign.getNonceStr();
				wxReq.timeStamp = wxSign.getTimeStamp();
				wxReq.packageValue = wxSign.getPackageName();
				wxReq.sign = wxSign.getSign();

				// The static callback holder is set before sendReq, so a callback for this
				// activity is in place before the WeChat request is sent.
				WxPayCallbackHolder.callback = new WeiXinPayCallback(this);
				wxApi.sendReq(wxReq);
				break;

			case TYPE_ALIPAY:
				// For Alipay, the reply's result data string is handed to the background task as
				// the pay info.
				String payInfo = ((BasisBean) bean).getResultData();
				startAlipay(payInfo);
				break;

			case TYPE_BALANCE:

				// If reading the status info throws, a fixed success message is shown instead, and
				// the flow still finishes below.
				try {
					String message = ((BasisBean) bean).getStatusInfo();
					showToast(message);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("余额支付成功");
				}

				// When opened from the order detail, the screen returns RESULT_OK to it; otherwise
				// it opens the detail for this order itself.
				if (fromOrderDetail) {
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					openOrderDetail();
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each payment row selects its own check image and clears the other three, so at most one
		// method is selected; none is selected at first.
		switch (v.getId()) {
			case R.id.ll_acount_pay:
				balanceCheck.setSelected(true);
				alipayCheck.setSelected(false);
				weixinCheck.setSelected(false);
				unionpayCheck.setSelected(false);
				break;

			case R.id.ll_alipay:
				balanceCheck.setSelected(false);
				alipayCheck.setSelected(true);
				weixinCheck.setSelected(false);
				unionpayCheck.setSelected(false);
				break;

			case R.id.ll_weixin:
				balanceCheck.setSelected(false);
				alipayCheck.setSelected(false);
				weixinCheck.setSelected(true);
				unionpayCheck.setSelected(false);
				break;

			case R.id.ll_unionpay:
				balanceCheck.setSelected(false);
				alipayCheck.setSelected(false);
				weixinCheck.setSelected(false);
				unionpayCheck.setSelected(true);
				break;

			case R.id.btn_pay:
				submitPay();
				break;
		}
	}

	private void startAlipay(String alipayInfo) {
		// The Alipay task runs on a new thread, so its work stays off the main thread.
		new Thread(new AlipayPayTask(this, alipayInfo)).start();
	}

	final void openOrderDetail() {
		// Opens the detail for the paid order and finishes this screen, so Back does not return to
		// payment.
		Intent intent = new Intent(this, OrderDetailActivity.class);
		intent.putExtra("orderSn", submitOrder.getOrderSn());
		startActivity(intent);
		finish();
	}

	private void submitPay() {
		// No request is made without an order bean.
		if (submitOrder == null) {
			return;
		}

		// With no method selected, only the toast is shown; otherwise the branches are tried in
		// the order balance, Alipay, WeChat, and each posts just order_sn.
		if (balanceCheck.isSelected() || alipayCheck.isSelected() || weixinCheck.isSelected() || unionpayCheck.isSelected()) {
			if (balanceCheck.isSelected()) {
				HttpParams params = new HttpParams();
				params.put("order_sn", submitOrder.getOrderSn());
				post("http://api.tutoring.example/order/balance_pay", params, TYPE_BALANCE);
			} else if (alipayCheck.isSelected()) {
				HttpParams params = new HttpParams();
				params.put("order_sn", submitOrder.getOrderSn());
				post("http://api.tutoring.example/order/get_alipay_sign", params, TYPE_ALIPAY);
			} else if (weixinCheck.isSelected()) {
				HttpParams params = new HttpParams();
				params.put("order_sn", submitOrder.getOrderSn());
				// Only the WeChat request names a reply class; the balance and Alipay replies are
				// read as BasisBean in onProgress.
				post("http://api.tutoring.example/order/get_app_weixin_sign", params, WeiXinPaySignBean.class, TYPE_WEIXIN);
			}
		} else {
			Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
