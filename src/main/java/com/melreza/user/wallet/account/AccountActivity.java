/*
 * Account screen that adds a recharge button to AccountBaseActivity. Through the onRechargeClick
 * hook it opens the recharge screen with request code 1, so a successful recharge reloads the
 * balances.
 */
package com.melreza.user.wallet.account;

import android.content.Intent;
import android.widget.Button;

import com.melreza.student.R;
import com.melreza.user.wallet.account.recharge.RechargeActivity;

/**
 * 我的账户
 */
public class AccountActivity extends AccountBaseActivity {
    private Button rechargeButton;

    @Override
    public void onInitViews() {
        super.onInitViews();

        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    protected void onRechargeClick() {
        startActivityForResult(new Intent(this, RechargeActivity.class), 1);
    }
}
