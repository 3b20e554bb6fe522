/*
 * Wallet entry screen: tapping the account row opens the account screen and tapping the coupon row
 * opens the coupon list, while the shared layout's bank-card row is hidden. initView makes this
 * activity the click listener of both rows, and onClick routes each tap by view id.
 */
package com.melreza.student.user.settings.wallet;

import android.content.Intent;
import android.view.View;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.user.settings.wallet.capital.CapitalActivity;
import com.melreza.student.user.settings.wallet.coupon.DiscountCouponListActivity;

public class WalletActivity extends BasisActivity implements View.OnClickListener {

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_wallet);
		initBackButton();
		setTitle(R.string.my_wallet);
		findViewById(R.id.ll_capital).setOnClickListener(this);
		findViewById(R.id.ll_discount_coupon).setOnClickListener(this);
		// 共用布局中新版的银行卡一栏，旧版没有
		findViewById(R.id.ll_card).setVisibility(View.GONE);
	}
	
	/** 
	* @Description: 打开我的账户 
	*/ 
	private void openCapital(){
		Intent intent = new Intent(this, CapitalActivity.class);
		startActivity(intent);
	}
	
	/** 
	* @Description: 打开优惠券页面 
	*/ 
	private void openDiscountCouponList(){
		Intent intent = new Intent(this, DiscountCouponListActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Any other id does nothing. The hidden card row never reaches this method because it has
		// no listener.
		switch (v.getId()) {
		case R.id.ll_capital:
			openCapital();
			break;
			
		case R.id.ll_discount_coupon:
			openDiscountCouponList();
			break;
		}
	}
}
