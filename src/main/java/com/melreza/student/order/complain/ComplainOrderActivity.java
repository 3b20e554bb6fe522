/*
 * Collects a complaint reason for one order and posts it as feedback. onInit reads the order
 * number, teacher, subject and reason list from the launching intent. initData shows the order and
 * wraps the reasons in an adapter, which the reason dialog takes when it is first opened. A picked
 * reason is stored in selectedFactor and decides whether the free-text box is shown; the submit
 * button validates it and posts. A successful response finishes with RESULT_OK, which
 * OrderDetailActivity treats as a cue to reload.
 */
package com.melreza.student.order.complain;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.ComplainFactorItemBean;
import com.melreza.student.widget.CancelFactorDialog;

import java.util.ArrayList;

/**
 * 申诉订单
 *
 */
public class ComplainOrderActivity extends BasisActivity implements TextWatcher,
		OnClickListener {

	static final String TAG = ComplainOrderActivity.class.getSimpleName();
	
	TextView orderSnView;
	TextView teacherNameView;
	TextView subjectNameView;
	TextView complainFactorView;
	LinearLayout editLayout;
	EditText otherFactorEdit;
			
	ComplainFactorAdapter factorAdapter;
	ArrayList<ComplainFactorItemBean> complainFactors;
	
	String orderSn;
	String teacherName;
	String subjectName;
	
	CancelFactorDialog factorDialog;  //选择申述原因
	
	ComplainFactorItemBean selectedFactor; //选中的申诉对象
	
	@Override
	public void onInit(Bundle savedInstanceState) {
		orderSn = this.getIntent().getStringExtra("orderSn");
		teacherName = this.getIntent().getStringExtra("teacherName");
		subjectName = this.getIntent().getStringExtra("subjectName");
		// This is the list OrderDetailActivity puts under "complainFactorList" in openComplain;
		// initData hands it to the adapter.
		complainFactors = this.getIntent().getParcelableArrayListExtra("complainFactorList");
		
		super.onInit(savedInstanceState);
	}


	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_complain);
		setTitle("申诉订单");
		initBackButton();
		
		orderSnView = (TextView)findViewById(R.id.tv_order_sn);
		teacherNameView = (TextView)findViewById(R.id.tv_teacher_name);
		subjectNameView = (TextView)findViewById(R.id.tv_subject_name);
		complainFactorView = (TextView)findViewById(R.id.tv_complain_facor);
		editLayout = (LinearLayout)findViewById(R.id.ll_edit);
		otherFactorEdit = (EditText)findViewById(R.id.et_other_complain_factor);
		otherFactorEdit.addTextChangedListener(this);
		
		this.findViewById(R.id.ll_choise_complain_foctor).setOnClickListener(this);
		this.findViewById(R.id.btn_complain).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_choise_complain_foctor:
			showComplainDialog();
			break;
		case R.id.btn_complain:
			submitComplain(selectedFactor);
			break;
		}
	}

	
	//显示申诉理由
	private void showComplainDialog(){
		// The dialog is built once and keeps the adapter it was given, so initData must already
		// have set factorAdapter before the first tap; later taps reuse the same dialog.
		if(factorDialog == null){
			factorDialog = new CancelFactorDialog(this, factorAdapter, new ComplainFactorListener(this));
			factorDialog.setTitle("申诉订单");
			factorDialog.setMessage(R.string.complain_order_notice);
		}
		factorDialog.show();
	}
	
	
	//显示选中的申诉原因
	void showSelectedFactor(ComplainFactorItemBean factor){
		// Hiding the box does not clear it, so text typed earlier stays in the field, but
		// submitComplain only sends it when the chosen reason needs input.
		selectedFactor = factor;
		complainFactorView.setText(factor.getContent());
		if(factor.isNeedInputText()){
			editLayout.setVisibility(View.VISIBLE);	
		}else{
			editLayout.setVisibility(View.GONE);	
		}
	}

	
	//提交申诉
	private void submitComplain(ComplainFactorItemBean factor){
		// No reason has been picked yet, so selectedFactor is still null and nothing is posted.
		if(factor == null){
			showToast("请选择申诉原因");
			return;
		}
		
		// Trimming happens first, so a box of only spaces counts as empty and the 500 limit
		// applies to the trimmed text; 501 characters plus trailing spaces is still rejected.
		String content = otherFactorEdit.getText().toString().trim();
		if(factor.isNeedInputText()){
			if(StringUtils.isEmpty(content)){
				showToast("请输入申诉的其他原因");
				return;
			}else if(content.length() > 500){
				showToast("输入的申诉内容不能多于500字");
				return;
			}
		}
		
		HttpParams params = new HttpParams();
		params.put("type", "order_appeal");
		params.put("object_id", orderSn);
		params.put("category_id", factor.getId());
		// Content is sent only for reasons that ask for text, matching the checks above.
		if(factor.isNeedInputText()){
			params.put("content", content);
		}
		
		post("http://api.app.example/feedback/submit", params);
	}
	

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		showOrderInfo();
		factorAdapter = new ComplainFactorAdapter(this, complainFactors);
	}

	
	//显示订单信息
	private void showOrderInfo(){
		orderSnView.setText("订单号：" + orderSn);
		teacherNameView.setText("老师: " + teacherName);
		subjectNameView.setText("科目" + subjectName);
	}

	
	@Override
	public void onProgress(int requestCode, Object result) {
		super.onProgress(requestCode, result);
		
		// Every successful response here is read as a BasisBean, and its status text is shown
		// before the screen closes.
		BasisBean bean = (BasisBean)result;
		showToast(bean.getStatusInfo());
		
		//提交成功，返回上一页面并通知
		setResult(Activity.RESULT_OK);
		finish();
		
	}


	/*
	 * 输入框监听事件
	 * 输入超过500字时提示
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// This only warns and does not cut the text, so the 500 limit is enforced again at submit.
		if(s.toString().length() > 500){
			showToast("输入的申诉内容不能多于500字");
		}
	}

}
