/*
 * Lets a student build and submit a single lesson order for one teacher. onLoadData reads
 * teacherId and subjectId from the intent and fetches the teacher's subjects. The reply builds the
 * subject dialog, whose listener fills the mode buttons and calls selectMode, which sets the unit
 * price and address. PriceWatcher and ClassHourWatcher clamp their fields and call refreshPrice,
 * which also runs when a coupon or class pack comes back through onActivityResult. submitOrder
 * posts the choices, and a successful reply opens the payment screen. Returning from that screen
 * opens the order details and closes this one.
 */
package com.melreza.order.details.place.single;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.BigDecimalUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.basic.AppUtils;
import com.melreza.model.ClassPackItem;
import com.melreza.model.CouponItem;
import com.melreza.model.OrderItem;
import com.melreza.model.SubjectInfo;
import com.melreza.model.SubjectList;
import com.melreza.model.SubjectMode;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.order.details.PriceHourEditor;
import com.melreza.order.details.pay.PayOrderActivity;
import com.melreza.order.details.place.pack.PackListActivity;
import com.melreza.order.details.renew.RenewSubjectAdapter;
import com.melreza.student.R;
import com.melreza.user.wallet.coupon.CouponListActivity;
import com.melreza.widget.ListSelectDialog;

/**
 * 提交订单
 */
public class PlaceOrderActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Ids for get/post network requests, routed in onTaskSuccess. The request codes 1, 2 and 3 passed
	 * to startActivityForResult are a separate numbering, handled in onActivityResult.
	 */
	private static final int REQUEST_SUBJECT_INFO = 1;
	private static final int REQUEST_SUBMIT_ORDER = 2;

	private LinearLayout subjectLayout;
	TextView subjectText;
	/**
	 * Three teaching-mode buttons; each visible one carries its SubjectMode as a tag, and the
	 * selected one is the mode sent with the order.
	 */
	TextView[] modeViews;
	/**
	 * Not editable by the user; selectMode fills it from the mode's price, and PriceWatcher then
	 * clamps it.
	 */
	EditText unitPriceEdit;

	private LinearLayout classPackLayout;
	private TextView classPackText;

	private LinearLayout classHourLayout;
	private Button increaseButton;
	/**
	 * Package-private; ClassHourWatcher reads and rewrites it. Pricing ignores it while a class
	 * pack is selected.
	 */
	EditText classHourEdit;
	private Button subtractButton;
	private TextView classHourText;

	// 优惠券
	private LinearLayout couponLayout;
	
	private TextView orderPriceText;
	private TextView discountPriceText;

	private LinearLayout addressLayout;
	private EditText addressEdit;

	private TextView payPriceText;
	private Button payButton;

	private String teacherId;
	private String subjectId;

	private SubjectList subjectList;

	/**
	 * Set by SubjectSelectListener; submitOrder sends nothing while it is null.
	 */
	SubjectInfo selectedSubject;

	/**
	 * When non-null, refreshPrice uses the pack's class hour in place of the typed hour and
	 * applies the pack's discount.
	 */
	private ClassPackItem selectedPack;
	/**
	 * refreshPrice drops it whenever the order total falls below the coupon's required order
	 * price.
	 */
	private CouponItem selectedCoupon;

	/**
	 * Null until the subject list arrives, so tapping the subject row before then does nothing.
	 */
	private ListSelectDialog subjectDialog;

	/**
	 * Kept from the submit reply and passed to the order details screen after payment.
	 */
	private OrderItem orderItem;

	private TextWatcher priceWatcher = new PriceWatcher(this);
	private TextWatcher classHourWatcher = new ClassHourWatcher(this);

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_place_order);
		setTitle(R.string.submit_order);
		setLeftBack();

		subjectLayout = (LinearLayout) findViewById(R.id.ll_subject);
		subjectLayout.setOnClickListener(this);
		subjectText = (TextView) findViewById(R.id.tv_subject);

		modeViews = new TextView[3];
		modeViews[0] = (TextView) findViewById(R.id.tv_mode_first);
		modeViews[0].setOnClickListener(this);
		modeViews[1] = (TextView) findViewById(R.id.tv_mode_second);
		modeViews[1].setOnClickListener(this);
		modeViews[2] = (TextView) findViewById(R.id.tv_mode_third);
		modeViews[2].setOnClickListener(this);
		unitPriceEdit = (EditText) findViewById(R.id.edit_unit_price);
		unitPriceEdit.addTextChangedListener(priceWatcher);
		unitPriceEdit.setEnabled(false);

		classPackLayout = (LinearLayout) findViewById(R.id.ll_class_pack);
		classPackLayout.setOnClickListener(this);
		classPackText = (TextView) findViewById(R.id.tv_class_pack);

		classHourLayout = (LinearLayout) findViewById(R.id.ll_class_hour);

		increaseButton = (Button) findViewById(R.id.btn_increase);
		increaseButton.setOnClickListener(this);
		classHourEdit = (EditText) findViewById(R.id.edit_class_hour);
		classHourEdit.addTextChangedListener(classHourWatcher);
		subtractButton = (Button) findViewById(R.id.btn_subtract);
		subtractButton.setOnClickListener(this);
		classHourText = (TextView) findViewById(R.id.tv_class_hour);

		couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
		couponLayout.setOnClickListener(this);
		
		orderPriceText = (TextView) findViewById(R.id.tv_order_price);
		discountPriceText = (TextView) findViewById(R.id.tv_discount_price);

		addressLayout = (LinearLayout) findViewById(R.id.ll_address);
		addressEdit = (EditText) findViewById(R.id.edit_address);

		payPriceText = (TextView) findViewById(R.id.tv_pay_price);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no teacher to order from, so the screen closes.
		if (bundle == null) {
			finish();
		} else {
			classHourEdit.setText("1");

			discountPriceText.setText("￥0");

			teacherId = bundle.getString("teacherId");
			subjectId = bundle.getString("subjectId");

			// The reply reaches onTaskSuccess under REQUEST_SUBJECT_INFO and builds the subject
			// dialog.
			HttpParams params = new HttpParams();
			params.put("teacher_id", teacherId);
			get("https://api.tutor.example/teacher/subject_info", params, SubjectList.class,
					REQUEST_SUBJECT_INFO);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_subject:
			if (subjectDialog != null) {
				subjectDialog.show();
			}
			break;
		case R.id.tv_mode_first:
			selectMode(0);
			break;
		case R.id.tv_mode_second:
			selectMode(1);
			break;
		case R.id.tv_mode_third:
			selectMode(2);
			break;
		case R.id.ll_class_pack:
			Intent packIntent = new Intent(this, PackListActivity.class);
			packIntent.putExtra("teacherId", teacherId);
			startActivityForResult(packIntent, 3);
			break;
		case R.id.btn_increase:
			increaseClassHour();
			break;
		case R.id.btn_subtract:
			decreaseClassHour();
			break;
		case R.id.ll_coupon:
			Intent couponIntent = new Intent(this, CouponListActivity.class);
			couponIntent.putExtra("isSelect", true);
			// Passes the unformatted total that refreshPrice stores in the tag. It is null if
			// refreshPrice has not yet run.
			couponIntent.putExtra("orderPrice", (String) orderPriceText.getTag());
			startActivityForResult(couponIntent, 1);
			break;
		case R.id.btn_pay:
			submitOrder();
			break;
		}
	}

	/**
	 * The view at index must already carry a SubjectMode tag. Mode "1" uses the student's saved
	 * address. Mode "2" uses the teacher's address from the subject list, with the row hidden and
	 * locked. Any other mode starts with a blank address.
	 */
	void selectMode(int index) {
		for (TextView view : modeViews) {
			view.setSelected(false);
		}
		modeViews[index].setSelected(true);

		SubjectMode mode = (SubjectMode) modeViews[index].getTag();
		// Setting the price fires PriceWatcher, which clamps it and recomputes the totals.
		unitPriceEdit.setText(mode.getPrice());
		// Re-enabled on every call because mode "2" disables it.
		addressEdit.setEnabled(true);
		if (mode.getModeId().equals("1")) {
			addressLayout.setVisibility(View.VISIBLE);
			addressEdit.setText(BasicApp.userSession.getUserInfo().getAddress());
		}
		else if (mode.getModeId().equals("2")) {
			addressLayout.setVisibility(View.GONE);
			addressEdit.setText(subjectList.getAddress());
			addressEdit.setEnabled(false);
		}
		else {
			addressLayout.setVisibility(View.VISIBLE);
			addressEdit.setText("");
		}
	}

	private void increaseClassHour() {
		// Unparseable text counts as 0. The new text fires ClassHourWatcher, which refreshes the
		// price.
		int num = 0;
		try {
			num = Integer.parseInt(classHourEdit.getText().toString());
		} catch (Exception e) {
		}
		if (num < PriceHourEditor.MAX_CLASS_HOUR) {
			classHourEdit.setText(String.valueOf(num + 1));
		}
	}

	private void decreaseClassHour() {
		int num = 0;
		try {
			num = Integer.parseInt(classHourEdit.getText().toString());
		} catch (Exception e) {
		}
		if (num > PriceHourEditor.MIN_CLASS_HOUR) {
			classHourEdit.setText(String.valueOf(num - 1));
		}
	}

	/**
	 * The order total is unit price times hours. A coupon is subtracted from it, and then a pack
	 * discount scales the rest in tenths. Example: price 50 for 3 hours gives 150. A 20 coupon
	 * that needs 100 leaves 130. A pack discount of 8 gives 130 × 8 × 0.1 = 104, so the discount
	 * shown is 46.
	 */
	final void refreshPrice() {
		String price = unitPriceEdit.getText().toString();
		if (TextUtils.isEmpty(price))
			price = "0";
		String hour = "1";
		if (selectedPack != null) {
			hour = selectedPack.getClassHour();
		}
		else {
			hour = classHourEdit.getText().toString();
		}
		
		String orderPriceStr = BigDecimalUtils.multiply(price, hour);
		String payPriceStr = orderPriceStr;
		if (selectedCoupon != null) {
			// A coupon whose minimum order price exceeds the new total is removed, and the full
			// total is paid.
			if (Double.parseDouble(orderPriceStr) < selectedCoupon.getOrderPrice()) {
				selectedCoupon = null;
			}
			else {
				payPriceStr = BigDecimalUtils.subtract(orderPriceStr, selectedCoupon.getMoney());
			}
		}
		// A pack discount of 0 means no discount. getDiscount must return numeric text, or
		// parseDouble throws.
		if (selectedPack != null && Double.parseDouble(selectedPack.getDiscount()) != 0) {
			payPriceStr = BigDecimalUtils.multiply(payPriceStr, selectedPack.getDiscount());
			payPriceStr = BigDecimalUtils.multiply(payPriceStr, "0.1");
		}
		orderPriceText.setText(AppUtils.formatPrice(orderPriceStr));
		orderPriceText.setTag(orderPriceStr);
		
		// The discount shown is the total minus the amount paid, covering the coupon and the pack
		// together.
		String discountPriceStr = BigDecimalUtils.subtract(orderPriceStr, payPriceStr);
		discountPriceText.setText(AppUtils.formatPrice(discountPriceStr));

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("支付金额：");
		// Only the amount after the label is coloured, from p to the end.
		int p = builder.length();
		builder.append(AppUtils.formatPrice(payPriceStr));
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.color_E)), p, builder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		payPriceText.setText(builder);
	}

	/**
	 * Checks the subject, then the mode, then the address, and stops with a toast at the first one
	 * missing.
	 */
	private void submitOrder() {
		String address = addressEdit.getText().toString();
		String classHour = classHourEdit.getText().toString();

		if (selectedSubject != null) {
			SubjectMode mode = null;
			// The mode is taken from the first selected button; with none selected, the order is
			// not sent.
			for (TextView view : modeViews) {
				if (view.isSelected()) {
					mode = (SubjectMode) view.getTag();
					break;
				}
			}
			if (mode == null) {
				showToast("请选择上课方式");
				return;
			}

			if (TextUtils.isEmpty(address)) {
				showToastRes(R.string.input_class_address);
				return;
			}
			HttpParams params = new HttpParams();
			params.put("teacher_id", teacherId);
			params.put("subject_id", selectedSubject.getSubjectId());
			params.put("address", address);
			params.put("teaching_mode", mode.getModeId());
			// The typed class hour is sent even when a pack is selected; the pack id is sent
			// alongside it.
			params.put("class_hour", classHour);
			params.put("realname", BasicApp.userSession.getUserInfo().getRealName());
			if (selectedCoupon != null) {
				params.put("coupon_code_id", selectedCoupon.getId());
			}
			if (selectedPack != null) {
				params.put("pack_id", selectedPack.getPackId());
			}
			post("https://api.tutor.example/order/submit", params, OrderItem.class,
					REQUEST_SUBMIT_ORDER);
		} else {
			showToastRes(R.string.select_subject);
		}
	}

	@Override
	public void onTaskSuccess(int requestId, Object response) {
		switch (requestId) {
		case REQUEST_SUBJECT_INFO:
			initSubjectDialog((SubjectList) response);
			break;
		case REQUEST_SUBMIT_ORDER:
			// The order is kept for onActivityResult, where request code 2 handles the return from
			// payment.
			orderItem = (OrderItem) response;
			showToast(orderItem.getStatusInfo());
			Intent intent = new Intent(this, PayOrderActivity.class);
			intent.putExtra("orderItemBean", orderItem);
			startActivityForResult(intent, 2);
			break;
		}
	}

	private void initSubjectDialog(SubjectList list) {
		subjectList = list;
		subjectDialog = new ListSelectDialog(this, new RenewSubjectAdapter(this,
				subjectList), new SubjectSelectListener(this));
		// 根据传递过来的subjectId重新选择科目
		int index = subjectList.getList().indexOf(new SubjectInfo(subjectId));
		if (index < 0) {
			index = 0;
		}
		subjectDialog.select(index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Code 1 is the coupon list; a cancelled pick keeps the previous coupon.
			if (resultCode == RESULT_OK) {
				selectedCoupon = (CouponItem) data.getSerializableExtra("couponItemBean");
				refreshPrice();
			}
		}
		else if (requestCode == 2) { // 提交订单到支付订单
			if (orderItem != null) {
				Intent intent = new Intent(this, OrderDetailsActivity.class);
				intent.putExtra("orderItemBean", orderItem);
				startActivity(intent);
			}
			finish();
		}
		else {
			if (requestCode == 3 && resultCode == RESULT_OK) { // 选择课时包
				selectedPack =  (ClassPackItem) data.getSerializableExtra("packItemBean");
				// A pack marked as none is treated as no pack, which brings back the hour stepper.
				if (selectedPack != null && selectedPack.isNone()) {
					selectedPack = null;
				}
				if (selectedPack == null) {
					classPackText.setText("");
					classHourLayout.setVisibility(View.VISIBLE);
					classHourText.setVisibility(View.GONE);
				}
				else {
					classPackText.setText(selectedPack.getDiscountDesc());
					classHourLayout.setVisibility(View.GONE);
					classHourText.setVisibility(View.VISIBLE);
					classHourText.setText(selectedPack.getClassHour());
				}
				refreshPrice();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
