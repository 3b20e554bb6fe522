/*
 * Builds and submits a lesson order for one teacher. The user picks a subject, a teaching mode, an
 * hour count, an optional package and an optional coupon; each picker is another activity whose
 * result returns through onActivityResult by request code (25 subject, 26 mode, 29 address, 291
 * package, 292 coupon). Every change ends in refreshAmounts, which recomputes the three amount
 * labels from the shared selection fields and also sets payAmount and discountAmountLimit for
 * submitOrder and the coupon list. Changing subject, mode, package or hour count clears the coupon
 * first. The submit response opens the payment screen and fills a blank name or location on the
 * logged-in user.
 */
package com.melreza.student.order.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.DiscountCouponItemBean;
import com.melreza.student.bean.DiscountPackItemBean;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.bean.SubjectTechWayBean;
import com.melreza.student.bean.SubmitOrderBean;
import com.melreza.student.bean.TeacherTechSubjectBean;
import com.melreza.student.order.pay.OrderPayActivity;
import com.melreza.student.teacher.detail.classPackage.ClassPackageListActivity;
import com.melreza.student.user.settings.info.ChoiseAddressFromMapActivity;
import com.melreza.student.user.settings.wallet.coupon.DiscountCouponListActivity;

import util.NumberUtil;

import java.util.ArrayList;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BasisActivity implements View.OnClickListener {

	/** 最小课时数 */
	private static final int CLASSHOURMIN = 1;
	
	/**
	 * Read from resources in initData and used by the spannable amount labels; they stay 0 until
	 * then.
	 */
	int mainColor;
	int highlightColor;
	int priceColor;
	
	/** 文字大小 */
	float largeTextSize, smallTextSize;
	
	/** 科目、授课方式、购买课时数 */
	LinearLayout layoutLesson;
	TextView lessonText;
	TextView classHourText;
	Button decreaseButton;	//减少
	Button increaseButton;	//增加
	TextView priceText;
	LinearLayout layoutDiscountPack;
	TextView techWayText;
	
	LinearLayout realNameLayout;
	EditText nameEdit;
	ImageView nameDivider;
	
	LinearLayout addressLayout;
	TextView addressText;
	
	/** 折扣套餐 */
	DiscountPackItemBean discountPack;
	
	TextView orderAmountText;	//订单金额，等于课时费乘以课时数
	TextView discountText;		//显示折扣
	TextView saveAmountText;	//优惠金额
	TextView payAmountText;		//支付金额
	
	TextView discountCouponText;
	/**
	 * Selected coupon or null; cleared before every subject, mode, package or hour change, since
	 * discountAmountLimit, which the coupon list is opened with, depends on those.
	 */
	DiscountCouponItemBean discountCoupon;
	
	/** 优惠券的优惠金额限制，优惠券最多能优惠的金额 */
	double discountAmountLimit;
	
	/** 支付金额 */
	double payAmount;
	
	/**
	 * Taken from the launching intent; sent as teacher_id and passed on to the package list.
	 */
	private String teacherId;
	/**
	 * Stays null if the extra is missing or the cast throws, and openSubjectList then does
	 * nothing.
	 */
	private ArrayList<TeacherTechSubjectBean> techSubjects;
	private TeacherTechSubjectBean selectedSubject;
	/**
	 * Its price drives every amount and its mode type decides whether the address row is needed.
	 */
	private SubjectTechWayBean selectedTechWay;//目前选择的授课方式
	/**
	 * The hour buttons keep this between 1 and 999; a selected package overwrites it with the
	 * package's hour count.
	 */
	private int classHourCount = CLASSHOURMIN;
	
	/**
	 * Controls the address row's visibility, whether submitOrder demands an address, and whether
	 * onOrderSubmitted stores the location.
	 */
	boolean needAddress = true;	//是否需要显示位置信息
	/**
	 * Checked by both hour buttons but only ever set to true here; a selected package blocks hour
	 * changes by hiding the buttons instead.
	 */
	boolean canChangeCount = true;	//是否可以改变购买课时数
	
	/**
	 * loadUserInfo, reached from initData, writes into nameEdit and classHourText, so these views
	 * must be bound before it runs.
	 */
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_submit_order);
		setTitle("提交订单");
		initBackButton();
		
		lessonText = (TextView) findViewById(R.id.tv_lesson);
		techWayText = (TextView) findViewById(R.id.tv_tech_way);
		discountCouponText = (TextView) findViewById(R.id.tv_discount_coupon);

		classHourText = (TextView) findViewById(R.id.tv_tech_class_hour);
		
		increaseButton = (Button) findViewById(R.id.btn_increase);
		increaseButton.setOnClickListener(this);
		
		decreaseButton = (Button) findViewById(R.id.btn_decrese);
		decreaseButton.setOnClickListener(this);
		
		realNameLayout = (LinearLayout) findViewById(R.id.ll_real_name);
		
		nameEdit = (EditText) findViewById(R.id.et_name);
		nameDivider = (ImageView) findViewById(R.id.iv_name_bottom_divider);
		
		addressLayout = (LinearLayout) findViewById(R.id.ll_address);
		addressText = (TextView) findViewById(R.id.tv_address);
		
		priceText = (TextView) findViewById(R.id.tv_price);
		discountText = (TextView) findViewById(R.id.tv_discount);
		
		orderAmountText = (TextView) findViewById(R.id.tv_order_amount);
		saveAmountText = (TextView) findViewById(R.id.tv_save_amount);
		payAmountText = (TextView) findViewById(R.id.tv_pay_amount);
		
		findViewById(R.id.ll_lesson).setOnClickListener(this);
		findViewById(R.id.ll_tech_way).setOnClickListener(this);
		findViewById(R.id.ll_address).setOnClickListener(this);
		findViewById(R.id.ll_discount_pack).setOnClickListener(this);
		findViewById(R.id.ll_choise_discount_coupon).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle data) {
		super.initData(data);

		mainColor = getResources().getColor(R.color.color_B);
		highlightColor = getResources().getColor(R.color.color_E);
		priceColor = getResources().getColor(R.color.color_H);
		largeTextSize = getResources().getDimension(R.dimen.dimens_C);
		smallTextSize = getResources().getDimension(R.dimen.dimens_E);
		
		teacherId = getIntent().getStringExtra("teacherId");
		
		// Unchecked cast of the serialized list; any failure is logged and leaves techSubjects
		// null.
		try {
			techSubjects = (ArrayList<TeacherTechSubjectBean>) getIntent().getSerializableExtra("techSubjectList");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadUserInfo();

	}
	
	/**
	 * 加载用户数据（姓名、服务所在地）
	 */
	private void loadUserInfo() {
		//重置数据
		needAddress = true;
		// Reset to one hour with the address shown; selectedTechWay is kept, so when it is
		// non-null the address rule is worked out again below.
		canChangeCount = true;
		setClassHour(CLASSHOURMIN);
		
		// Picks up the reset hour count together with the current mode, package and coupon.
		refreshAmounts();
		
		//获取用户姓名
		try {
			// Only an empty name box is filled, so a name the user typed survives a reset after a
			// package is cleared.
			if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
				// A null login user or user info throws; it is caught and logged and the box stays
				// as it was.
				nameEdit.setText(BasisApp.loginUser.getUserInfo().getRealName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (selectedTechWay != null) {
			try {
				// The address is hidden only for a non-1 mode when the user already has a stored
				// location; type 1 always shows it. selectTechWay hides it for types 2 and 3
				// whether or not a location is stored.
				if (selectedTechWay.getTechModeType() != 1
						&& !StringUtils.isEmpty(BasisApp.loginUser.getUserInfo().getLocation())) {
					//授课方式类型不为1，且用户已有位置信息
					needAddress = false;
				} else {
					needAddress = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setAddressVisible(needAddress);
	}
	
	/**
	 * 打开科目列表
	 */
	private void openSubjectList() {
		// With no subjects passed in, tapping the row does nothing.
		if (techSubjects == null || techSubjects.size() < 1) {
			return;
		}
		Intent intent = new Intent(this, TechSubjectListActivity.class);
		if (selectedSubject != null) {
			intent.putExtra("selectSubjectId", selectedSubject.getSubjectId());
		}
		intent.putExtra("subjectList", techSubjects);
		startActivityForResult(intent, 25);
	}
	
	/**
	 * The divider under the name row is shown and hidden together with the address row. The click
	 * listener is attached again on show because selectTechWay removes it for types 2 and 3.
	 */
	private void setAddressVisible(boolean visible) {
		if (visible) {
			nameDivider.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.VISIBLE);
			addressLayout.setOnClickListener(this);
		} else {
			nameDivider.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置购课的课时
	 * @param classHour
	 */
	private void setClassHour(int classHour) {
		// Only updates the count and its label; callers call refreshAmounts themselves.
		classHourCount = classHour;
		classHourText.setText(classHour + "");
	}
	
	/**
	 * 打开授课方式列表
	 */
	private void openTechWayList() {
		// No list opens until a subject with at least one mode is chosen.
		if (selectedSubject == null || selectedSubject.getList() == null || selectedSubject.getList().size() < 1) {
			return;
		}
		Intent intent = new Intent(this, TechModeListActivity.class);
		if (selectedTechWay != null) {
			// The mode type number is the selection key; the list reads it with -1 as its default.
			intent.putExtra("selectedTechWay", selectedTechWay.getTechModeType());
		}
		intent.putExtra("techWayList", selectedSubject.getList());	//当前选择的科目下的（授课方式）列表
		startActivityForResult(intent, 26);
	}

	/**
	 * 打开本老师的套餐List
	 */
	private void openDiscountPackList() {
		Intent intent = new Intent(this, ClassPackageListActivity.class);
		intent.putExtra("teacherId", teacherId);
		// An empty string is sent when no package is chosen.
		intent.putExtra("selectedDiscountPackId", discountPack == null ? "" : discountPack.getId());
		startActivityForResult(intent, 291);
	}
	
	/**
	 * 打开优惠券列表
	 */
	private void openDiscountCouponList() {
		// Both checks are needed because the coupon limit comes from the mode price and the hour
		// count.
		if (selectedSubject == null) {
			showToast("请选择授课科目");
			return;
		}
		if (selectedTechWay == null) {
			showToast("请选择授课方式");
			return;
		}
		Intent intent = new Intent(this, DiscountCouponListActivity.class);
		// Truncated to int, e.g. a limit of 149.5 is passed as 149; the value is the one left by
		// the last refreshPayAmount.
		intent.putExtra("discountAmountLimit", (int)discountAmountLimit);
		intent.putExtra("usageState", 1);
		startActivityForResult(intent, 292);
	}
	
	/**
	 * 打开服务所在地选择器
	 */
	private void openAddressPicker() {
		Intent intent = new Intent(this, ChoiseAddressFromMapActivity.class);
		intent.putExtra("title", "选择上课地址");
		startActivityForResult(intent, 29);
	}
	
	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Checks run in this order and the first failure shows a toast and returns without
		// posting.
		String realName = nameEdit.getText().toString().trim();
		String address = addressText.getText().toString().trim();
		if (selectedSubject == null) {
			showToast("请选择授课科目");
			return;
		}
		if (selectedTechWay == null) {
			showToast("请选择授课方式");
			return;
		}
		if (StringUtils.isEmpty(realName)) {
			showToast("请填写学生姓名");
			return;
		}
		// The address is required only when needAddress is set; otherwise whatever text the hidden
		// row holds is still sent.
		if (needAddress && StringUtils.isEmpty(address)) {
			showToast("请输入位置信息");
			return;
		}
		// Rejects a payment below one cent, e.g. a 200 coupon on a 150 course gives -50 and is
		// refused here.
		if (payAmount < 0.01) {
			showToast("支付金额必须大于0,请重新选择优惠券");
			return;
		}
		HttpParams params = new HttpParams();
		params.put("teacher_id", teacherId);
		params.put("subject_id", selectedSubject.getSubjectId());
		params.put("teaching_mode", selectedTechWay.getTechModeType());
		params.put("realname", realName);
		params.put("address", address);
		params.put("class_hour", classHourCount);
        // pack_id and coupon_code_id are sent only when selected.
        if (discountPack != null) {
        	params.put("pack_id", discountPack.getId());
        }
        if (discountCoupon != null) {
        	params.put("coupon_code_id", discountCoupon.getCodeID());
        }
        // The response comes back through onProgress and is handled as a SubmitOrderBean.
        post("https://api.tutor-app.example/order/submit", params, SubmitOrderBean.class);
	}
	
	/**
	 * The three refreshes read the same fields; the last one also updates payAmount and
	 * discountAmountLimit.
	 */
	private void refreshAmounts() {
		refreshOrderAmount();
		refreshSaveAmount();
		refreshPayAmount();
	}
	
	/**
	 * 刷新订单金额：订单金额=价格*课时数
	 */
	private void refreshOrderAmount() {
		// The price string is parsed with Double.valueOf, so a non-numeric price throws; e.g.
		// price "80" with 3 hours gives 240, shown as "订单金额:￥240.00", and no mode gives 0.
		double orderAmount = selectedTechWay == null ? 0 : Double.valueOf(selectedTechWay.getPrice())
				* classHourCount;
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("订单金额:");
		// The prefix "订单金额:" is five characters, so index 5 is where the ￥ sign starts.
		builder.setSpan(new ForegroundColorSpan(mainColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("￥" + NumberUtil.format(orderAmount, 2));
		builder.setSpan(new ForegroundColorSpan(mainColor), 5, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(mainColor), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		orderAmountText.setText(builder);
	}
	
	/**
	 * 刷新折扣文本（折扣不包括优惠券，如果没有折扣会显示“无折扣”，否则为“折扣:折扣值”）
	 */
	private void refreshDiscountText() {
		// 0 stands for "no package" as well as a package without a discount; both show "无折扣".
		double discount = discountPack != null ? discountPack.getDiscount() : 0;
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (discount == 0) {
			builder.append("无折扣");
		} else {
			builder.append("折扣:");
			builder.setSpan(new ForegroundColorSpan(mainColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(discount + "");
			// Colours the last three characters, e.g. "8.5" in "折扣:8.5".
			builder.setSpan(new ForegroundColorSpan(highlightColor), builder.length() - 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		discountText.setText(builder);
	}
	
	/**
	 * 刷新优惠的金额
	 */
	private void refreshSaveAmount() {
		double packSaveAmount = 0;	//优惠套餐节省的金额
		// Package saving = price × hours × (10 − discount) / 10; e.g. price 100, 10 hours,
		// discount 8 gives 1000 × 2 / 10 = 200.
		if (discountPack != null && selectedTechWay != null && discountPack.getDiscount() > 0) {
			packSaveAmount = Double.valueOf(selectedTechWay.getPrice())
					* classHourCount * (10 - discountPack.getDiscount()) / 10;
		}
		
		double couponSaveAmount = 0;
		if (discountCoupon != null) {
			// The coupon amount is added in full here; refreshPayAmount subtracts it the same way.
			couponSaveAmount = Double.valueOf(discountCoupon.getDiscountAmount());
		}
		double saveAmount = packSaveAmount + couponSaveAmount;
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("优惠金额:" + "￥" + "-" + NumberUtil.format(saveAmount, 2));
		// "优惠金额:" takes indexes 0–4 and ￥ sits at 5, so the highlight starts at the minus sign.
		builder.setSpan(new ForegroundColorSpan(highlightColor), 6, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		saveAmountText.setText(builder);
	}
	
	/**
	 * 刷新支付的金额：支付金额=价格*课时数*套餐折扣/10-优惠券优惠金额
	 */
	private void refreshPayAmount() {
		// Course fee before any discount; it is 0 with no mode selected.
		double usePackAmount = selectedTechWay != null ? Double.valueOf(selectedTechWay.getPrice())
				* classHourCount : 0;			//课程费用
		if (discountPack != null && discountPack.getDiscount() != 0) {
			usePackAmount *= discountPack.getDiscount() / 10;
		}
		// The coupon limit is the amount after the package discount and before any coupon.
		discountAmountLimit = usePackAmount;	//优惠券可以优惠的金额上限
		double discountCouponAmount = 0;		//优惠券优惠的金额
		if (discountCoupon != null) {
			discountCouponAmount = Double.valueOf(discountCoupon.getDiscountAmount());
		}
		// e.g. price 100, 10 hours, no package and a 50 coupon gives 1000 − 50 = 950.
		payAmount = usePackAmount - discountCouponAmount;

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("支付金额:");
		// The five-character label gets the small size and main colour; from index 5 (the ￥ sign)
		// the amount gets the large size and price colour.
		builder.setSpan(new AbsoluteSizeSpan((int)smallTextSize), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(mainColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("￥" + NumberUtil.format(payAmount, 2));
		builder.setSpan(new AbsoluteSizeSpan((int)largeTextSize), 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(priceColor), 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		payAmountText.setText(builder);
	}
	
	/**
	 * Requires a non-null subject, since its name is read at once.
	 */
	public void selectSubject(TeacherTechSubjectBean subject) {
		selectedSubject = subject;
		setLessonName(selectedSubject.getSubjectName());
		// Picking the first tech way also refreshes the price and amounts. A subject with no tech
		// ways clears the tech way and price and refreshes the amounts.
		if (subject.getList() != null && subject.getList().size() > 0) {
			//默认选择第一个授课方式
			selectTechWay(subject.getList().get(0));
		} else {
			selectedTechWay = null;
			techWayText.setText(null);
			priceText.setText(null);
			refreshAmounts();
		}
	}
	
	private void setLessonName(String lessonName) {
		lessonText.setText(lessonName);
	}
	
	/**
	 * Updates the mode, its price and the amounts, then sets the address row by mode type: type 1
	 * shows it, types 2 and 3 hide it, and any other type leaves the address state unchanged.
	 */
	public void selectTechWay(SubjectTechWayBean techWay) {
		selectedTechWay = techWay;
		techWayText.setText(techWay.getModeName());
		
		//选择授课方式后设置课程单价
		setPriceText(selectedTechWay.getPrice());
		
		refreshAmounts();
		
		switch (techWay.getTechModeType()) {
		case 1:
			needAddress = true;
			setAddressVisible(needAddress);
			
			//获取用户位置信息
			if (StringUtils.isEmpty(addressText.getText().toString().trim())) {
				try {
					setAddressText(BasisApp.loginUser.getUserInfo().getLocation());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			break;
		case 2:
		case 3:
			needAddress = false;
			setAddressVisible(needAddress);
			// Detaching the listener keeps the hidden row from opening the picker;
			// setAddressVisible(true) attaches it again.
			findViewById(R.id.ll_address).setOnClickListener(null);
			
			break;
		}
	}
	
	/**
	 * Clearing the package brings back the hour buttons, and loadUserInfo resets to one hour and
	 * refreshes amounts and address; choosing one hides the buttons and fixes the hours at the
	 * package's count.
	 */
	private void selectDiscountPack(DiscountPackItemBean discountPack) {
		this.discountPack = discountPack;
		if (discountPack == null) {
			decreaseButton.setVisibility(View.VISIBLE);
			increaseButton.setVisibility(View.VISIBLE);
			
			refreshDiscountText();
			
			loadUserInfo();
		} else {
			decreaseButton.setVisibility(View.GONE);
			increaseButton.setVisibility(View.GONE);
			
			// e.g. a 20-hour package sets the count to 20, and it stays there while the buttons
			// are hidden.
			setClassHour(discountPack.getClassHour());
			
			refreshDiscountText();	//折扣刷新
			refreshAmounts();
		}
	}
	
	/**
	 * Only stores the coupon and its label; the amounts are refreshed by the caller or by the
	 * selection that follows.
	 */
	private void selectDiscountCoupon(DiscountCouponItemBean discountCoupon) {
		this.discountCoupon = discountCoupon;
		if (discountCoupon == null) {
			discountCouponText.setText(null);
		} else {
			discountCouponText.setText(discountCoupon.getName());
		}
	}
	
	private void setPriceText(String price) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(price + "");
		// The colour spans only the price, so the "元/小时" suffix keeps the default colour.
		builder.setSpan(new ForegroundColorSpan(highlightColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("元/小时");
		priceText.setText(builder);
	}
	
	private void setAddressText(String address) {
		addressText.setText(address);
	}

	@Override
	public void onProgress(int requestType, Object response) {
		super.onProgress(requestType, response);
		onOrderSubmitted((SubmitOrderBean) response);
	}
	
	private void onOrderSubmitted(SubmitOrderBean submitOrderBean) {
		showToast(submitOrderBean.getStatusInfo());
		openOrderPay(submitOrderBean);
		
		//更新姓名地址
		LoginBean loginUser = BasisApp.loginUser;
		//更新姓名
		if(StringUtils.isEmpty(loginUser.getUserInfo().getRealName()))
			loginUser.getUserInfo().setRealName(nameEdit.getText().toString().trim());
		//更新地址
		if (needAddress && StringUtils.isEmpty(loginUser.getUserInfo().getLocation()))
			loginUser.getUserInfo().setLocation(addressText.getText().toString().trim());
		// Persists the updated login user so the next order can prefill from it.
		loginUser.save(this);
	}
	
	private void openOrderPay(SubmitOrderBean submitOrderBean) {
		Intent intent = new Intent(this, OrderPayActivity.class);
		intent.putExtra("isFromOrderDetail", false);
		intent.putExtra("submitOrder", submitOrderBean);
		startActivityForResult(intent, 19);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves every selection untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 25:
				//选择科目										
				try {
					// The coupon is cleared first so the refresh inside selectSubject computes
					// without it.
					selectDiscountCoupon(null);		//切换科目后将优惠券置空
					selectSubject((TeacherTechSubjectBean) data.getSerializableExtra("subject"));				
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 26:
				//选择授课方式
				try {
					selectDiscountCoupon(null);		//切换授课方式后将优惠券置空
					selectTechWay((SubjectTechWayBean) data.getSerializableExtra("techWay"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 29:
				//选择上课位置地址
				try {
					// Only the address label changes; the amounts stay as they are.
					setAddressText(data.getStringExtra("address"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 291:
				//选择了折扣套餐
				try {
					// Cleared before the package so the refresh that follows excludes the old
					// coupon.
					selectDiscountCoupon(null);
					selectDiscountPack((DiscountPackItemBean) data.getSerializableExtra("discountPack"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 292:
				//选择了优惠券
				try {
					selectDiscountCoupon((DiscountCouponItemBean) data.getSerializableExtra("discountCoupon"));
					// Needed because selectDiscountCoupon does not recompute the amounts itself.
					refreshAmounts();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_lesson:
			//授课科目
			openSubjectList();
			break;
		case R.id.ll_tech_way:
			//授课方式
			openTechWayList();
			break;
		case R.id.ll_discount_pack:
			//弹出该老师的套餐列表
			openDiscountPackList();
			break;
		case R.id.btn_decrese:
			//减少一个课时
			if(canChangeCount && classHourCount - 1 > 0){
				selectDiscountCoupon(null);	//切换课时后将优惠券置空
				classHourCount -= 1;
				setClassHour(classHourCount);
				refreshAmounts();
			}
			break;
		case R.id.btn_increase:
			//增加一个课时
			if (canChangeCount && classHourCount + 1 <= 999) {
				selectDiscountCoupon(null);	//切换课时后将优惠券置空
				classHourCount += 1;
				setClassHour(classHourCount);
				refreshAmounts();
			}
			break;
		case R.id.ll_address:
			openAddressPicker();
			break;
		case R.id.ll_choise_discount_coupon:
			//选择优惠券
			openDiscountCouponList();
			break;
		case R.id.btn_submit:
			submitOrder();
			break;
		}
	}

}
