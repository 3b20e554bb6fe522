/*
 * A posted Runnable whose only job is to call finish on the coupon activation activity.
 */
package com.melreza.student.user.settings.wallet.coupon;

/**
 * 激活成功的提示显示片刻后关闭页面（结果已设为RESULT_OK）
 */
class ActivateCouponFinisher implements Runnable {

	final ActivateDiscountCouponActivity activity;

	ActivateCouponFinisher(ActivateDiscountCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
