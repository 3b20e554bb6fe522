/*
 * Lets the student cancel an order. It shows the order number, teacher and subject from the
 * Intent, lets the student pick a reason from a dialog, and posts the cancellation. onInit reads
 * the extras, initView binds the views, and initData shows the order and builds the reason adapter
 * that the dialog later uses. A reason that needs typed text reveals an input, which must hold 1
 * to 500 characters after trimming. When the server replies, the activity shows its status
 * message, sets RESULT_OK and finishes.
 */
package com.melreza.student.order.cancel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CancelFactorItem;
import com.melreza.student.widget.CancelFactorDialog;

import java.util.ArrayList;

/**
 * 取消订单界面
 */
public class CancelOrderActivity extends BasisActivity implements TextWatcher, View.OnClickListener {
	static final String TAG = CancelOrderActivity.class.getSimpleName();
	TextView orderSnView;
	TextView teacherNameView;
	TextView subjectNameView;
	TextView cancelFactorView;
	LinearLayout editLayout;
	EditText otherReasonEdit;
	CancelFactorAdapter factorAdapter;
	ArrayList<CancelFactorItem> cancelFactors;
	String orderSn;
	String teacherName;
	String subjectName;
	CancelFactorDialog factorDialog;
	CancelFactorItem selectedFactor;

	@Override
	public void onInit(Bundle savedInstanceState) {
		// The extras are read before super.onInit, and showOrderInfo and the adapter use them, so
		// they must be set before initData runs.
		orderSn = getIntent().getStringExtra("orderSn");
		teacherName = getIntent().getStringExtra("teacherName");
		subjectName = getIntent().getStringExtra("subjectName");
		// This is null if the caller sent no list, and it is passed to the adapter as is.
		cancelFactors = getIntent().getParcelableArrayListExtra("cancelFactorList");
		super.onInit(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_cancel_order);
		setTitle("取消订单");
		initBackButton();

		orderSnView = (TextView) findViewById(R.id.tv_order_sn);
		teacherNameView = (TextView) findViewById(R.id.tv_teacher_name);
		subjectNameView = (TextView) findViewById(R.id.tv_subject_name);

		cancelFactorView = (TextView) findViewById(R.id.tv_cancel_facor);
		cancelFactorView.setText(R.string.cancel_factor_choise_notice);
		editLayout = (LinearLayout) findViewById(R.id.ll_edit);
		otherReasonEdit = (EditText) findViewById(R.id.et_other_cancel_factor);
		otherReasonEdit.addTextChangedListener(this);
		findViewById(R.id.ll_choise_cancel_foctor).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choise_cancel_foctor:
			showFactorDialog();
			break;
		case R.id.btn_cancel:
			submitCancel(selectedFactor);
			break;
		default:
			break;
		}
	}

	private void showFactorDialog() {
		// The dialog is built once with the adapter as it is at first use and reused on later
		// opens.
		if (factorDialog == null) {
			factorDialog = new CancelFactorDialog(this, factorAdapter, new CancelFactorSelectListener(this));
			factorDialog.setTitle("取消订单");
			factorDialog.setMessage(R.string.cancel_order_notice);
		}
		factorDialog.show();
	}

	void updateSelectedFactor(CancelFactorItem item) {
		// The choice is remembered for submitCancel; switching reasons hides or shows the input
		// but keeps any text already typed.
		selectedFactor = item;
		cancelFactorView.setText(item.getContent());
		if (item.isNeedInputText()) {
			editLayout.setVisibility(View.VISIBLE);
		} else {
			editLayout.setVisibility(View.GONE);
		}
	}

	private void submitCancel(CancelFactorItem item) {
		// With no reason chosen, only a toast is shown and no request is sent.
		if (item == null) {
			showToast("请选择取消订单原因");
		} else {
			// Trimmed before checking, so text of only spaces counts as empty, and a 502-character
			// entry with one space at each end passes as 500 characters.
			String otherReason = otherReasonEdit.getText().toString().trim();
			if (item.isNeedInputText()) {
				if (StringUtils.isEmpty(otherReason)) {
					showToast("请输入取消原因的其他原因");
					return;
				} else if (otherReason.length() > 500) {
					showToast("取消原因内容不能多于500字");
					return;
				}
			}
			HttpParams params = new HttpParams();
			params.put("order_sn", orderSn);
			params.put("reason_id", item.getId());
			// reason_content is sent only for reasons that need text; for other reasons any typed
			// text is ignored.
			if (item.isNeedInputText()) {
				params.put("reason_content", otherReason);
			}
			
			post("http://api.studyapp.example/order/cancel", params);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		showOrderInfo();
		factorAdapter = new CancelFactorAdapter(this, cancelFactors);
	}

	private void showOrderInfo() {
		orderSnView.setText("订单号： " + orderSn);
		teacherNameView.setText("老师：" + teacherName);
		subjectNameView.setText("科目： " + subjectName);
	}

	@Override
	public void onProgress(int requestCode, Object result) {
		super.onProgress(requestCode, result);
		// The reply is treated as a BasisBean and its status text is shown before closing.
		BasisBean bean = (BasisBean) result;
		showToast(bean.getStatusInfo());
		// RESULT_OK lets the screen that started this one know the cancellation went through.
		setResult(RESULT_OK);
		this.finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Warns on the untrimmed length while typing but does not block input; submitCancel checks
		// the trimmed length again.
		if (s.toString().length() > 500) {
			showToast("取消原因内容不能多于500字");
		}
	}
}
