/*
 * Shows an order's payment summary and lets the user pay by one of six methods: account balance,
 * WeChat Pay, Alipay, UnionPay, Yeepay or help-pay. onLoadData fills the summary and requests the
 * account, whose response shows the balance and preselects balance or WeChat depending on whether
 * the balance covers the total. Each option click selects one layout, and the pay button sends a
 * request for the selected method, tagged with its request code. onTaskSuccess routes each
 * response by that code to a handler that finishes the screen or hands off to a payment SDK, a
 * worker thread, a WebView screen or a dialog.
 */
package com.melreza.order.details.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.model.AccountResponse;
import com.melreza.model.BaseResponse;
import com.melreza.model.OrderItem;
import com.melreza.model.PaySignBean;
import com.melreza.pay.WxPayCallbackHolder;
import com.melreza.student.R;
import com.melreza.widget.MessageDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 支付:选择支付方式
 */
public class PayBaseActivity extends BaseActivity implements View.OnClickListener
{
	/** 请求:账户信息 */
	private static final int REQ_ACCOUNT = 1;
	/** 请求:余额支付 */
	private static final int REQ_BALANCE_PAY = 2;
	/** 请求:微信下单 */
	private static final int REQ_WEIXIN_PAY = 3;
	/** 请求:支付宝下单 */
	private static final int REQ_ALIPAY_PAY = 4;
	/** 请求:银联支付下单 */
	private static final int REQ_UPAY_PAY = 5;
	/** 请求:易宝支付下单 */
	private static final int REQ_YEEPAY_PAY = 6;
	/** 请求:帮手代付 */
	private static final int REQ_TEACHER_HELP_PAY = 7;

	/** 头像 */
	private ImageView avatarView;
	/** 昵称 */
	private TextView nameView;
	/** 科目名称 */
	private TextView subjectView;
	/** 课时单价(元) */
	private TextView unitPriceView;
	/** 授课地址 */
	private TextView addressView;
	/** 课时数量 */
	private TextView classHourView;
	/** 合计金额(元) */
	private TextView totalPriceView;

	/** 按钮:余额支付 */
	protected LinearLayout balanceLayout;
	/** 图标:余额支付 */
	protected ImageView balanceIcon;
	/** 按钮:微信支付 */
	protected LinearLayout weixinLayout;
	/** 按钮:支付宝支付 */
	protected LinearLayout alipayLayout;
	/** 按钮:银联支付 */
	private LinearLayout upayLayout;
	/** 按钮:易宝支付 */
	private LinearLayout yeepayLayout;
	/** 按钮:帮手代付 */
	protected LinearLayout cashLayout;
	/** 图标:帮手代付 */
	protected ImageView cashIcon;
	/** 提示:帮手代付 */
	private TextView cashTipView;
	/** 余额支付金额 */
	private TextView balanceView;
	/** 订单项数据 */
	private OrderItem orderItem;
	/** 微信API */
	private IWXAPI wxApi;

	/**
	 * All six option layouts and the pay button share onClick. No option is selected until the
	 * account response arrives, so an early pay tap sends nothing.
	 */
	@Override
	public void onInitViews()
	{
		setContentView(R.layout.activity_pay_order);
		setTitle(R.string.pay_order);
		setLeftBack();

		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);
		subjectView = (TextView) findViewById(R.id.tv_subject);
		unitPriceView = (TextView) findViewById(R.id.tv_unit_price);
		addressView = (TextView) findViewById(R.id.tv_address);
		classHourView = (TextView) findViewById(R.id.tv_class_hour);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		balanceLayout = (LinearLayout) findViewById(R.id.ll_balance);
		balanceLayout.setOnClickListener(this);
		balanceIcon = (ImageView) findViewById(R.id.iv_balance);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
		weixinLayout.setOnClickListener(this);
		alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
		alipayLayout.setOnClickListener(this);
		upayLayout = (LinearLayout) findViewById(R.id.ll_upay);
		upayLayout.setOnClickListener(this);
		yeepayLayout = (LinearLayout) findViewById(R.id.ll_yeepay);
		yeepayLayout.setOnClickListener(this);
		cashLayout = (LinearLayout) findViewById(R.id.ll_cash);
		cashLayout.setOnClickListener(this);
		cashIcon = (ImageView) findViewById(R.id.iv_cash);
		cashTipView = (TextView) findViewById(R.id.tv_cash_tip);

		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	/**
	 * Ends by requesting the account; choosing the default payment method waits for that response
	 * in showAccountBalance.
	 */
	@Override
	public void onLoadData(Bundle savedInstanceState)
	{
		Bundle extras = getIntent().getExtras();
		if (extras == null)
		{
			finish();
		}
		else
		{
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
			// Registration uses the same app id string as creation, and it happens before any
			// sendReq in startWeixinPay.
			wxApi.registerApp("YOUR_WX_APP_ID");

			// The OrderItem under "orderItemBean" is required here, because each summary line
			// below reads from it.
			orderItem = (OrderItem) extras.get("orderItemBean");
			//头像加载
			AppUtils.loadAvatar(avatarView, orderItem.getAvatar());
			//昵称
			nameView.setText(orderItem.getUserName());
			//科目
			subjectView.setText(orderItem.getSubjectName());
			//课时单价
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("￥");
			builder.append(orderItem.getUnitPrice());
			// The color span covers the whole string, currency symbol included.
			builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E)), 0, builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			unitPriceView.setText(builder);
			//授课地址
			addressView.setText("授课地址：" + orderItem.getAddress());
			//课时数量
			classHourView.setText(orderItem.getClassHour() + "小时");
			//合计金额
			totalPriceView.setText("￥" + orderItem.getTotalPrice());

			get("https://api.app.example/account/get_student_account", AccountResponse.class, REQ_ACCOUNT);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each option case marks its own layout selected and clears the other five, so after any
		// option tap exactly one layout is selected. The help-pay tip is visible only for that
		// option.
		switch (v.getId())
		{
			//支付按钮
			case R.id.btn_pay:
				pay();
				break;
			//余额支付
			case R.id.ll_balance:
				balanceLayout.setSelected(true);
				weixinLayout.setSelected(false);
				alipayLayout.setSelected(false);
				upayLayout.setSelected(false);
				yeepayLayout.setSelected(false);
				cashLayout.setSelected(false);
				cashTipView.setVisibility(View.GONE);
				break;
			//微信支付
			case R.id.ll_weixin:
				balanceLayout.setSelected(false);
				weixinLayout.setSelected(true);
				alipayLayout.setSelected(false);
				upayLayout.setSelected(false);
				yeepayLayout.setSelected(false);
				cashLayout.setSelected(false);
				cashTipView.setVisibility(View.GONE);
				break;
			//支付宝支付
			case R.id.ll_alipay:
				balanceLayout.setSelected(false);
				weixinLayout.setSelected(false);
				alipayLayout.setSelected(true);
				upayLayout.setSelected(false);
				yeepayLayout.setSelected(false);
				cashLayout.setSelected(false);
				cashTipView.setVisibility(View.GONE);
				break;
			//银联支付
			case R.id.ll_upay:
				balanceLayout.setSelected(false);
				weixinLayout.setSelected(false);
				alipayLayout.setSelected(false);
				upayLayout.setSelected(true);
				yeepayLayout.setSelected(false);
				cashLayout.setSelected(false);
				cashTipView.setVisibility(View.GONE);
				break;
			//易宝支付
			case R.id.ll_yeepay:
				balanceLayout.setSelected(false);
				weixinLayout.setSelected(false);
				alipayLayout.setSelected(false);
				upayLayout.setSelected(false);
				yeepayLayout.setSelected(true);
				cashLayout.setSelected(false);
				cashTipView.setVisibility(View.GONE);
				break;
			//帮手代付
			case R.id.ll_cash:
				balanceLayout.setSelected(false);
				weixinLayout.setSelected(false);
				alipayLayout.setSelected(false);
				upayLayout.setSelected(false);
				yeepayLayout.setSelected(false);
				cashLayout.setSelected(true);
				cashTipView.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * 开始支付
	 */
	private void pay()
	{
		// Checks run in a fixed order and the first selected layout wins; with none selected, no
		// request is sent.
		if (balanceLayout.isSelected())
		{
			payWithBalance();
		}
		else if (weixinLayout.isSelected())
		{
			payWithWeixin();
		}
		else if (alipayLayout.isSelected())
		{
			payWithAlipay();
		}
		else if (upayLayout.isSelected())
		{
			payWithUnionPay();
		}
		else if (yeepayLayout.isSelected())
		{
			payWithYeepay();
		}
		else if (cashLayout.isSelected())
		{
			payTeacherHelp();
		}
	}

	/**
	 * 余额支付
	 */
	private void payWithBalance()
	{
		HttpParams params = new HttpParams();
		// Each payment request carries only the order number, and the request code chosen in each
		// method decides which handler in onTaskSuccess gets the response.
		params.put("order_sn", orderItem.getOrderId());
		get("https://api.app.example/order/balance_pay", params, REQ_BALANCE_PAY);
	}

	/**
	 * 微信支付
	 */
	private void payWithWeixin()
	{
		HttpParams params = new HttpParams();
		params.put("order_sn", orderItem.getOrderId());
		get("https://api.app.example/order/get_app_weixin_sign", params, PaySignBean.class, REQ_WEIXIN_PAY);
	}

	/**
	 * 支付宝支付
	 */
	private void payWithAlipay()
	{
		HttpParams params = new HttpParams();
		params.put("order_sn", orderItem.getOrderId());
		get("https://api.app.example/order/get_alipay_sign", params, REQ_ALIPAY_PAY);
	}

	/**
	 * 银联
	 */
	private void payWithUnionPay()
	{
		HttpParams params = new HttpParams();
		params.put("order_sn", orderItem.getOrderId());
		get("https://api.app.example/order/get_upmp_sign", params, PaySignBean.class, REQ_UPAY_PAY);
	}

	/**
	 * 易宝支付
	 */
	private void payWithYeepay()
	{
		HttpParams params = new HttpParams();
		params.put("order_sn", orderItem.getOrderId());
		get("https://api.app.example/order/get_app_yeepay_sign", params, PaySignBean.class, REQ_YEEPAY_PAY);
	}

	/**
	 * 帮手代付
	 */
	private void payTeacherHelp()
	{
		HttpParams params = new HttpParams();
		params.put("order_sn", orderItem.getOrderId());
		// Unlike the other five methods, this one uses post, and its response text is shown in a
		// confirmation dialog.
		post("https://api.app.example/order/set_teacher_help_pay", params, PaySignBean.class, REQ_TEACHER_HELP_PAY);
	}

	@Override
	public void onTaskSuccess(int requestCode, Object resultObject)
	{
		// Each cast matches the response class passed with that request; the balance and Alipay
		// requests pass none, and their results are cast to BaseResponse.
		switch (requestCode)
		{
			case REQ_ACCOUNT:
				showAccountBalance((AccountResponse) resultObject);
				break;

			case REQ_BALANCE_PAY:
				onBalancePaid((BaseResponse) resultObject);
				break;

			case REQ_WEIXIN_PAY:
				startWeixinPay((PaySignBean) resultObject);
				break;

			case REQ_ALIPAY_PAY:
				startAlipayPay((BaseResponse) resultObject);
				break;

			case REQ_UPAY_PAY:
				startUnionPay((PaySignBean) resultObject);
				break;

			case REQ_YEEPAY_PAY:
				startYeepayPay((PaySignBean) resultObject);
				break;

			case REQ_TEACHER_HELP_PAY:
				showTeacherHelpConfirm((PaySignBean) resultObject);
				break;
		}
	}

	/**
	 * 显示账户余额
	 */
	protected void showAccountBalance(AccountResponse response)
	{
		//1.显示余额文字信息
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Span positions with a balance of "25.00": color A covers 0 to 4 for the label, start is
		// 4, middle is 9 after "(当前余额", color E covers 9 to 15 for the amount, and after ")" the
		// size span covers 4 to 16.
		builder.append("余额支付");
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A)), 0, builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int start = builder.length();
		builder.append("(当前余额");
		int middle = builder.length();
		builder.append("￥");
		builder.append(response.getAccountInfo().getAvailableBalance());
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E)), middle, builder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(")");
		builder.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dimens_F)), start,
				builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		balanceView.setText(builder);
		//2.默认支付方式
		double total = 0, balance = 0;
		// If the total fails to parse, both values stay 0 and balance pay stays enabled. If only
		// the balance fails, it counts as 0 against the total.
		try
		{
			total = Double.parseDouble(orderItem.getTotalPrice());
			balance = Double.parseDouble(response.getAccountInfo().getAvailableBalance());
		}
		catch (Exception ignored)
		{
		}
		// A total of 300 against a balance of 250 disables balance pay and preselects WeChat. A
		// total of 250 against 250 enables and preselects balance, because the check is strictly
		// greater.
		if (total > balance)
		{
			balanceLayout.setEnabled(false);
			weixinLayout.setSelected(true);
		}
		else
		{
			balanceLayout.setEnabled(true);
			balanceLayout.setSelected(true);
		}
	}

	/**
	 * 余额支付成功
	 */
	private void onBalancePaid(BaseResponse hb_baseResponse)
	{
		showToast(hb_baseResponse.getStatusInfo());
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 微信支付
	 */
	private void startWeixinPay(PaySignBean paySignBean)
	{
		// The static holder keeps a PayResultListener wrapping this activity, and it is set before
		// sendReq is called.
		WxPayCallbackHolder.callback = new PayResultListener(this);
		PayReq payRequest = new PayReq();
		payRequest.appId = paySignBean.getAppId();
		payRequest.partnerId = paySignBean.getPartnerId();
		payRequest.prepayId = paySignBean.getPrePayId();
		payRequest.nonceStr = paySignBean.getNonceStr();
		payRequest.timeStamp = paySignBean.getTimeStamp();
		payRequest.packageValue = paySignBean.getPackageName();
		payRequest.sign = paySignBean.getSign();
		wxApi.sendReq(payRequest);
	}

	/**
	 * 支付宝支付
	 */
	private void startAlipayPay(BaseResponse hb_baseResponse)
	{
		// The Alipay PayTask runs on a new thread rather than the UI thread, and it receives the
		// order response and the PayResultHandler built here.
		PayResultHandler payResultHandler = new PayResultHandler(this);
		Runnable payRunnable = new PayTask(this, hb_baseResponse, payResultHandler);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 银联支付
	 */
	private void startUnionPay(PaySignBean paySignBean)
	{
		// The UnionPay SDK is started with the tn and mode from the sign response. Its result
		// comes back through onActivityResult as a pay_result extra, which the last branch
		// handles.
		UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, paySignBean.getTn(), paySignBean.getMode());
	}

	/**
	 * 易宝支付
	 */
	private void startYeepayPay(PaySignBean paySignBean)
	{
		Intent intent = new Intent(this, YeePayActivity.class);
		intent.putExtra("url", paySignBean.getPayUrl());
		// onActivityResult checks request code 1 first, and only RESULT_OK from YeePayActivity
		// closes this screen.
		startActivityForResult(intent, 1);
	}

	/**
	 * 帮手代付提示
	 */
	private void showTeacherHelpConfirm(PaySignBean paySignBean)
	{
		// The server's status text becomes the dialog message, and PayDismissListener receives the
		// dismissal.
		MessageDialog dialog = new MessageDialog(this, paySignBean.getStatusInfo(), getString(R.string.confirm),
				new PayDismissListener(this));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Branch order: code 1 is Yeepay, the login code goes to the base class, and any other
		// result with data is read for pay_result. Results without data, and unknown pay_result
		// values, change nothing.
		if (requestCode == 1)
		{
			if (resultCode == RESULT_OK)
			{
				setResult(RESULT_OK);
				finish();
			}
		}
		else if (requestCode == loginRequestCode)
		{
			// 登录返回:交给基类重新加载或回首页
			super.onActivityResult(requestCode, resultCode, data);
		}
		else if (data != null)
		{
			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");

			if (result != null)
			{
				// Matching ignores case, so "SUCCESS" also counts. Only success finishes with
				// RESULT_OK, while fail and cancel just show a toast.
				if (result.equalsIgnoreCase("success"))
				{
					showToast("支付成功");
					setResult(RESULT_OK);
					finish();
				}
				else if (result.equalsIgnoreCase("fail"))
				{
					showToast("支付失败");
				}
				else if (result.equalsIgnoreCase("cancel"))
				{
					showToast("取消支付");
				}
			}
		}
	}
}
