/*
 * Collects a new payout account and posts it to the server. The user first picks an account type
 * in BankListActivity (request code 1). A negative type id switches the form to the Alipay fields;
 * otherwise the bank card fields are shown and a bank city must be picked in AllCityActivity
 * (request code 2). submit checks the fields for the current type in order and posts to
 * add_bank_card, and on success sets RESULT_OK, which makes CardListActivity refresh. Both account
 * name fields start filled with the user's real name from the session.
 */
package com.melreza.user.wallet.card.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.city.all.AllCityActivity;
import com.melreza.model.BankItem;
import com.melreza.model.BaseResponse;
import com.melreza.model.CityInfo;
import com.melreza.student.R;

public class EditCardActivity extends BaseActivity implements View.OnClickListener {


	private LinearLayout accountTypeLayout;
	private TextView accountTypeText;
	private LinearLayout cardViewLayout;
	private LinearLayout bankLocationLayout;
	private TextView bankLocationText;
	private EditText accountNameEdit;
	/**
	 * Package-private so that CardNumberWatcher can read and rewrite it.
	 */
	EditText cardNumberEdit;
	private LinearLayout alipayLayout;
	private EditText alipayNameEdit;
	private EditText alipayAccountEdit;
	private Button confirmButton;

	private BankItem selectedBank;
	private CityInfo selectedCity;

	/**
	 * Created together with this activity, but attached in onInitViews once the field exists.
	 */
	private TextWatcher cardNumberWatcher = new CardNumberWatcher(this);


	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_edit_card);
		setTitle(R.string.add_card);
		setLeftBack();

		accountTypeLayout = (LinearLayout) findViewById(R.id.ll_account_type);
		accountTypeLayout.setOnClickListener(this);
		accountTypeText = (TextView) findViewById(R.id.tv_account_type);
		cardViewLayout = (LinearLayout) findViewById(R.id.ll_card_view);

		bankLocationText = (TextView) findViewById(R.id.tv_bank_location);
		bankLocationLayout = (LinearLayout) findViewById(R.id.ll_bank_location);
		bankLocationLayout.setOnClickListener(this);
		accountNameEdit = (EditText) findViewById(R.id.edit_bank_account_name);
		cardNumberEdit = (EditText) findViewById(R.id.edit_card_number);
		cardNumberEdit.addTextChangedListener(cardNumberWatcher);

		alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay_view);
		alipayNameEdit = (EditText) findViewById(R.id.edit_alipay_account_name);
		alipayAccountEdit = (EditText) findViewById(R.id.edit_alipay_account);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		accountNameEdit.setText(BasicApp.userSession.getUserInfo().getRealName());
		alipayNameEdit.setText(BasicApp.userSession.getUserInfo().getRealName());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_account_type:
			Intent intent = new Intent(this, BankListActivity.class);
			// The current choice is passed so the list can tick it; it is null before the first
			// pick.
			intent.putExtra("bankItemBean", selectedBank);
			startActivityForResult(intent, 1);
			break;
		case R.id.ll_bank_location:
			startActivityForResult(new Intent(this, AllCityActivity.class), 2);
			break;
		case R.id.btn_confirm:
			submit();
			break;
		}
	}


	private void submit() {
		// The checks stop at the first one that fails and show its message, and nothing is sent
		// until all of them pass.
		if (selectedBank == null) {
			showToastRes(R.string.select_account_type);
		} else if (selectedBank.getId() < 0) {
			// A negative id marks an Alipay account
			String name = alipayNameEdit.getText().toString();
			String account = alipayAccountEdit.getText().toString();
			
			if (TextUtils.isEmpty(name)) {
				showToastRes(R.string.input_alipay_account_name);
			} else if (TextUtils.isEmpty(account)) {
				showToastRes(R.string.input_alipay_account);
			} else {
				HttpParams params = new HttpParams();
				params.put("card_type", selectedBank.getId());
				params.put("account_name", name);
				params.put("card_no", account);
				// The Alipay account is sent exactly as typed and without a city_id.
				post("https://api.tutorapp.example/account/add_bank_card", params);
			}
		} else {
			String name = accountNameEdit.getText().toString();
			String account = cardNumberEdit.getText().toString();
			// The bank branch checks the city first, then the name, then the number.
			if (selectedCity == null) {
				showToastRes(R.string.select_bank_location);
			} else if (TextUtils.isEmpty(name)) {
				showToastRes(R.string.input_bank_account_name);
			} else if (TextUtils.isEmpty(account)) {
				showToastRes(R.string.input_card_number);
			} else {
				HttpParams params = new HttpParams();
				params.put("card_type", selectedBank.getId());
				params.put("city_id", selectedCity.getCityId());
				params.put("account_name", name);
				// The spaces inserted by CardNumberWatcher are removed, so 1234 5678 90 is sent as
				// 1234567890.
				params.put("card_no", account.replaceAll("\\s", ""));
				post("https://api.tutorapp.example/account/add_bank_card", params);
			}
		}
	}


	@Override
	public void onTaskSuccess(int taskId, Object result) {
		showToast(((BaseResponse) result).getStatusInfo());
		// CardListActivity refreshes its list when it receives this RESULT_OK.
		setResult(Activity.RESULT_OK);
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// Reads the key that BankListActivity writes, then switches between the card and
				// Alipay sections on the sign of the id, the same test that submit uses.
				selectedBank = (BankItem) data.getSerializableExtra("bankItemBean");
				accountTypeText.setText(selectedBank.getTitle());
				if (selectedBank.getId() < 0) {
					cardViewLayout.setVisibility(View.GONE);
					alipayLayout.setVisibility(View.VISIBLE);
				} else {
					cardViewLayout.setVisibility(View.VISIBLE);
					alipayLayout.setVisibility(View.GONE);
				}
			}
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				// Only a RESULT_OK return replaces selectedCity, so cancelling the city picker
				// keeps the earlier city.
				selectedCity = (CityInfo) data.getSerializableExtra("cityItemBean");
				bankLocationText.setText(selectedCity.getCityName());
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
