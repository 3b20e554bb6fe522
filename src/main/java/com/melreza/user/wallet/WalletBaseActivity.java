/*
 * Base wallet screen. It binds the account and bank-card rows and requests the account summary in
 * onLoadData. When the response arrives, it shows the available balance and a card count. Row taps
 * open account details or the card list, or call the onCouponClick hook for subclasses. Both child
 * screens are started with request code 1; a RESULT_OK from either is passed up to this screen's
 * caller and triggers a reload.
 */
package com.melreza.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.basic.BaseActivity;
import com.melreza.model.AccountBalance;
import com.melreza.model.AccountResponse;
import com.melreza.student.R;
import com.melreza.user.wallet.account.AccountActivity;
import com.melreza.user.wallet.card.CardListActivity;

/**
 * 我的钱包
 */
public class WalletBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are protected so subclasses can reach the views; onInitViews binds them all.
     */
    protected TextView accountBalanceText;
    protected TextView cardCountText;
    protected LinearLayout accountLayout;
    protected LinearLayout cardLayout;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_wallet);
        setTitle(R.string.my_wallet);
        setLeftBack();

        accountLayout = (LinearLayout) findViewById(R.id.ll_account);
        accountLayout.setOnClickListener(this);
        accountBalanceText = (TextView) findViewById(R.id.tv_account);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card);
        cardLayout.setOnClickListener(this);
        cardCountText = (TextView) findViewById(R.id.tv_card_count);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        loadAccountInfo();
    }

    /**
     * The same request serves the first load and any reload after a child screen reports a change;
     * its response arrives in onTaskSuccess.
     */
    private void loadAccountInfo() {
        get("http://api.app.example/account/get_student_account", AccountResponse.class);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // ll_coupon is not bound here, so this case fires only when a subclass registers that
            // view with this listener.
            case R.id.ll_coupon:
                onCouponClick();
                break;
            case R.id.ll_account:
                Intent accountIntent = new Intent(this, AccountActivity.class);
                // Passes the most recently loaded account so AccountActivity can skip its own
                // request. If no response has arrived yet the value is null, and
                // AccountBaseActivity then fetches the account itself.
                accountIntent.putExtra("accountInfoBean", accountInfo);
                startActivityForResult(accountIntent, 1);
                break;
            case R.id.ll_card:
                startActivityForResult(new Intent(this, CardListActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook, so coupon taps do nothing on the base screen.
     */
    protected void onCouponClick() {
    }

    /**
     * Null until the first account response; assigned only in onTaskSuccess.
     */
    protected AccountBalance accountInfo;

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        // Every successful task is cast to AccountResponse, because the account request is the
        // only one this screen issues.
        AccountResponse response = (AccountResponse) result;
        accountInfo = response.getAccountInfo();
        System.out.println(accountInfo.getAvailableBalance());
        accountBalanceText.setText("￥" + accountInfo.getAvailableBalance());

        SpannableStringBuilder cardCountBuilder = new SpannableStringBuilder();
        cardCountBuilder.append(accountInfo.getBankCardCount());
        // pos marks the end of the number, so only the "张" suffix is colored. For example, "2"
        // becomes "2张" with the span over range 1 to 2.
        int pos = cardCountBuilder.length();
        cardCountBuilder.append("张");
        cardCountBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_C)), pos, cardCountBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardCountText.setText(cardCountBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by the account and card screens, so RESULT_OK from either
        // refreshes the figures. A cancelled result leaves them unchanged, and other request codes
        // go to the superclass.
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
