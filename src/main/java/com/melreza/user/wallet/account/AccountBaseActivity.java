/*
 * Account details screen showing available, unavailable and cumulative amounts. It takes the
 * account object from the launching intent when one is present and otherwise fetches it. Withdraw
 * and the top-right bill-details text are handled here; recharge goes through the onRechargeClick
 * hook. RESULT_OK from a screen started with request code 1 is passed up to the caller and
 * triggers a fresh fetch.
 */
package com.melreza.user.wallet.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melreza.basic.BaseActivity;
import com.melreza.model.AccountBalance;
import com.melreza.model.AccountResponse;
import com.melreza.student.R;
import com.melreza.user.wallet.account.bill.BillListActivity;
import com.melreza.user.wallet.account.withdraw.WithdrawActivity;

/**
 * 我的账户
 */
public class AccountBaseActivity extends BaseActivity implements View.OnClickListener {
    protected TextView availableBalanceText;
    protected TextView unavailableBalanceText;
    protected TextView cumulativeMoneyText;
    protected Button withdrawButton;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_account);
        setTitle(R.string.my_account);
        setLeftBack();
        // Clicks on the right-hand title text reach onClick with the id tv_top_right.
        setRightText(R.string.bill_details, this);

        availableBalanceText = (TextView) findViewById(R.id.tv_available_balance);
        unavailableBalanceText = (TextView) findViewById(R.id.tv_unavailable_balance);
        cumulativeMoneyText = (TextView) findViewById(R.id.tv_cumulative_money);
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // There are three cases: no extras, extras without accountInfoBean, or extras with a
        // non-null account. Only the last case skips the network request.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            loadAccountInfo();
        } else {
            accountInfo = (AccountBalance) bundle.get("accountInfoBean");
            if (accountInfo == null) {
                loadAccountInfo();
            } else {
                showAccountInfo();
            }
        }
    }

    private void loadAccountInfo() {
        get("http://api.app.example/account/get_student_account", AccountResponse.class);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // btn_recharge is bound only by subclasses, and the hook is empty here.
            case R.id.btn_recharge:
                onRechargeClick();
                break;
            case R.id.btn_withdraw:
                // Request code 1 lets a completed withdrawal refresh the balances through
                // onActivityResult.
                startActivityForResult(new Intent(this, WithdrawActivity.class), 1);
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(this, BillListActivity.class));
                break;
            default:
                break;
        }
    }

    protected void onRechargeClick() {
    }

    /**
     * Private, so subclasses cannot read it. It is assigned from the intent extra or in
     * onTaskSuccess and read by showAccountInfo.
     */
    private AccountBalance accountInfo;

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        AccountResponse response = (AccountResponse) result;
        accountInfo = response.getAccountInfo();
        showAccountInfo();
    }

    /**
     * Both callers run this right after assigning accountInfo.
     */
    private void showAccountInfo() {
        availableBalanceText.setText("￥" + accountInfo.getAvailableBalance());
        unavailableBalanceText.setText("￥" + accountInfo.getUnavailableBalance());
        cumulativeMoneyText.setText("￥" + accountInfo.getCumulativeMoney());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The withdraw and recharge screens share request code 1, so RESULT_OK from either is
        // passed up and reloads the account; other request codes go to the superclass.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);// 向上级页面返回
                loadAccountInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
