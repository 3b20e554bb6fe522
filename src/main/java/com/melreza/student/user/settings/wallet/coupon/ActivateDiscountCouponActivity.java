/*
 * Lets the user type a coupon code and activate it. The button calls submitActivation, which trims
 * the code, rejects an empty one with a toast and posts it. On success, onProgress runs the base
 * handling, sets RESULT_OK and schedules ActivateCouponFinisher to close the screen 800 ms later.
 */
package com.melreza.student.user.settings.wallet.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;

public class ActivateDiscountCouponActivity extends BasisActivity implements
		View.OnClickListener {
	EditText couponCodeEdit;

	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_activate_discount_coupon);
		
		initBackButton();
		setTitle(R.string.add_discount_coupon);
		
		couponCodeEdit = (EditText) findViewById(R.id.et_coupon_code);
		findViewById(R.id.btn_activate).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	public void onProgress(int requestCode, Object response) {
		super.onProgress(requestCode, response);
		
		// The result is set before the delay, so it is already in place when the finisher closes
		// the screen.
		setResult(RESULT_OK);
		
		//delay finish activity for 0.8s
		Handler handler = new Handler();
		handler.postDelayed(new ActivateCouponFinisher(this), 800);
	}
	
	private void submitActivation() {
		// Trimming makes a whitespace-only code count as empty.
		String couponCode = couponCodeEdit.getText().toString().trim();
		if(StringUtils.isEmpty(couponCode)) {
			showToast("优惠券代码不能为空");
			return;
		}
		
		HttpParams params = new HttpParams();
		params.put("coupon_code", couponCode);
		
		post("http://api.tutorapp.example/coupon/activation", params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_activate:
			submitActivation();
			break;
		}
	}
	
	

}
