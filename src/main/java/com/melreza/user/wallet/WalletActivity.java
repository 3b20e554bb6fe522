/*
 * Wallet screen that adds a coupon row to WalletBaseActivity. It binds the extra views after the
 * base layout is set, opens the coupon list when the base click handler passes a coupon tap to
 * onCouponClick, and renders the coupon count after the base class has handled the account
 * response.
 */
package com.melreza.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.user.wallet.coupon.CouponListActivity;

/**
 * 我的钱包
 */
public class WalletActivity extends WalletBaseActivity {
    private LinearLayout couponLayout;
    private TextView couponCountText;

    @Override
    public void onInitViews() {
        // super must run first because it sets the content view; calling findViewById before that
        // would not find these views.
        super.onInitViews();

        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        // Taps on this row reach the base onClick, whose ll_coupon case calls onCouponClick.
        couponLayout.setOnClickListener(this);
        couponCountText = (TextView) findViewById(R.id.tv_coupon);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
    }

    @Override
    protected void onCouponClick() {
        startActivity(new Intent(this, CouponListActivity.class));
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        // The base call stores accountInfo, which the coupon count below reads.
        super.onTaskSuccess(taskId, result);

        SpannableStringBuilder couponCountBuilder = new SpannableStringBuilder();
        couponCountBuilder.append(accountInfo.getCouponCount());
        // pos marks where the number ends, so the color span covers only the "张" suffix. For
        // example, a count of "3" gives "3张" with the span over range 1 to 2.
        int pos = couponCountBuilder.length();
        couponCountBuilder.append("张");
        couponCountBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_C)), pos, couponCountBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponCountText.setText(couponCountBuilder);
    }
}
