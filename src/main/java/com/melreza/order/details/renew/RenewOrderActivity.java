/*
 * Lets the student renew an existing order: the order passed in the launching intent fills the
 * subject, teaching mode, unit price and class hour fields. Tapping the top-right tick posts the
 * edited price and hours for that order. onLoadData fills the views that onInitViews binds. The
 * server's reply comes back through onTaskSuccess, which returns the order id to the caller as
 * RESULT_OK and closes the screen.
 */
package com.melreza.order.details.renew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.OrderItem;
import com.melreza.order.details.PriceHourEditor;
import com.melreza.student.R;

public class RenewOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout subjectLayout;
	private TextView subjectView;
	private TextView teachModeView;
	private PriceHourEditor priceEditor;

	private OrderItem orderItem;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_renew_order);
		setTitle(R.string.renew_order);
		setLeftBack();
		setRightImage(R.drawable.ic_tick, this);

		subjectLayout = (LinearLayout) findViewById(R.id.ll_subject);
		subjectView = (TextView) findViewById(R.id.tv_subject);
		teachModeView = (TextView) findViewById(R.id.tv_teach_mode);
		priceEditor = new PriceHourEditor(findViewById(R.id.ll_order_info));
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			// Without extras there is no order to renew, so the screen closes and no field is
			// filled.
			finish();
		} else {
			orderItem = (OrderItem) bundle.get("orderItemBean");
			// The subject name is set as a hint, not as the field's text.
			subjectView.setHint(orderItem.getSubjectName());
			teachModeView.setText(orderItem.getTeachModeDesc());
			priceEditor.setUnitPrice(orderItem.getUnitPrice());
			priceEditor.setClassHour(orderItem.getClassHour());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_right:
			submitRenewOrder();
			break;

		default:
			break;
		}
	}

	private void submitRenewOrder() {
		String price = priceEditor.getUnitPrice();
		String classHour = priceEditor.getClassHour();
		// Only the class hour is checked here; the price is sent as the editor returns it.
		if (TextUtils.isEmpty(classHour)) {
			showToast("请输入课时数");
		} else {
			HttpParams params = new HttpParams();
			params.put("order_sn", orderItem.getOrderId());
			params.put("price", price);
			params.put("class_hour", classHour);
			// The reply is parsed as an OrderItem and arrives in onTaskSuccess.
			post("https://api.tutoring.example/order/student_buy", params, OrderItem.class);
		}
	}

	@Override
	public void onTaskSuccess(int taskId, Object data) {
		OrderItem bean = (OrderItem) data;
		showToast(bean.getStatusInfo());
		Intent intent = new Intent();
		// The caller reads the renewed order's id under the key "orderId".
		intent.putExtra("orderId", bean.getOrderId());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
