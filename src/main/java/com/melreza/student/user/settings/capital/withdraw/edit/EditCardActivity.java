/*
 * Adds a bank card or shows an existing one so it can be unbound. Without the "CardItemBean" extra
 * the screen is in add mode: the bank and city rows open BankListActivity and
 * CitySelectListActivity, whose results fill bank and city in onActivityResult, and submitCard
 * checks every field before posting them. With a card, its values are shown with the text fields
 * disabled, the pickers do nothing, and only unbind is offered. Either server reply lands in
 * onProgress, which shows the server's status text, sets RESULT_OK and closes.
 */
package com.melreza.student.user.settings.capital.withdraw.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.BankItemBean;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CardItemBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.index.city.CitySelectListActivity;

/** 编辑银行卡 */
public class EditCardActivity extends BasisActivity implements View.OnClickListener {
	
	static final String TAG = EditCardActivity.class.getSimpleName();
	
	private TextView tvBank, tvCity;
	private EditText etBankName, etAccountName;
	/**
	 * Not private, unlike the other views, so other classes in this package can reach it.
	 */
	EditText etAccountNumber;
	private Button btnAdd, btnUnbind;
	
	/**
	 * Request codes for the two pickers; onActivityResult tells the returned data apart by them.
	 */
	private static final int REQUEST_BANK = 1;
	private static final int REQUEST_CITY = 2;
	
	private CardItemBean card;
	private BankItemBean bank;
	private CityItemBean city;
	
	/** 文本变化监听器 */
	private TextWatcher textWatcher = new CardNumberWatcher(this);
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_edit_card);
		// 共用布局的第二项是旧版的控件；银行在其中选择，不用账户类型一栏
		((ViewAnimator) findViewById(R.id.va_edit_card)).setDisplayedChild(1);
		findViewById(R.id.ll_account_type).setVisibility(View.GONE);
		setTitle(R.string.edit_bank);
		initBackButton();
		
		findViewById(R.id.ll_bank).setOnClickListener(this);
		tvBank = (TextView) findViewById(R.id.tv_bank);
		
		findViewById(R.id.ll_city).setOnClickListener(this);
		tvCity = (TextView) findViewById(R.id.tv_city);
		
		etBankName = (EditText) findViewById(R.id.edit_bank_name);
		etAccountName = (EditText) findViewById(R.id.edit_account_name);
		etAccountNumber = (EditText) findViewById(R.id.edit_account_number);
		
		// The watcher is built during field initialization, before this view exists, and is
		// attached only here once etAccountNumber has been found.
		etAccountNumber.addTextChangedListener(textWatcher);
		
		btnAdd = (Button) findViewById(R.id.btn_add);
		btnAdd.setOnClickListener(this);
		btnUnbind = (Button) findViewById(R.id.btn_unbind);
		btnUnbind.setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			card = (CardItemBean) b.get("CardItemBean");
		}
		
		// A null card means add mode; in view mode the disabled fields keep the existing card's
		// values read-only.
		if (card == null) {
			btnAdd.setVisibility(View.VISIBLE);
			btnUnbind.setVisibility(View.GONE);
		} else {
			btnAdd.setVisibility(View.GONE);
			btnUnbind.setVisibility(View.VISIBLE);
			etBankName.setEnabled(false);
			etAccountName.setEnabled(false);
			etAccountNumber.setEnabled(false);
		}
		
		if (card != null) {
			tvBank.setText(card.getCardTypeName());
			tvCity.setText(card.getCityName());
			etBankName.setText(card.getBankName());
			etAccountName.setText(card.getAccount());
			etAccountNumber.setText(card.getCardNo());
		} else {
			// In add mode the account name starts as the logged-in user's real name but stays
			// editable.
			etAccountName.setText(BasisApp.loginUser.getUserInfo().getRealName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_bank: {
			// Pickers open only in add mode, so an existing card's bank and city cannot be changed
			// here.
			if (card == null) {
				Intent intent = new Intent(this, BankListActivity.class);
				// The current choice is passed so the list can mark it; it is null before the
				// first pick.
				intent.putExtra("bank", bank);
				startActivityForResult(intent, REQUEST_BANK);
			}
			break;
		}
		case R.id.ll_city: {
			if (card == null) {
				Intent intent = new Intent(this, CitySelectListActivity.class);
				startActivityForResult(intent, REQUEST_CITY);
			}
			break;
		}
		case R.id.btn_add: {
			submitCard();
			break;
		}
		case R.id.btn_unbind: {
			unbindCard();
			break;
		}
		}
	}
	
	// =============================================================================================
	// 添加银行卡
	// =============================================================================================
	
	private void submitCard() {
		String bankName = etBankName.getText().toString();
		String accountName = etAccountName.getText().toString();
		String accountNumber = etAccountNumber.getText().toString();
		
		// Checks run in order and only the first missing item is reported; for example, with
		// neither bank nor city chosen, only the bank message shows.
		if (bank == null) {
			Toast.makeText(this, "请选择所属银行", Toast.LENGTH_SHORT).show();
		} else if (city == null) {
			Toast.makeText(this, "请选择银行所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(bankName)) { 
			Toast.makeText(this, "请输入开户行名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(accountName)) { 
			Toast.makeText(this, "请输入账户名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(accountNumber)) { 
			Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
		} else {
			HttpParams hp = new HttpParams();
			hp.put("card_type", bank.getId());
			hp.put("city_id", city.getId());
			hp.put("open_bank_name", bankName);
			hp.put("account_name", accountName);
			hp.put("card_no", accountNumber);
			// The request id reuses a picker code. onProgress handles add and unbind the same way.
			post("https://api.tutorapp.example/account/add_bank_card", hp, REQUEST_BANK);
		}
	}
	
	// =============================================================================================
	// 解绑银行卡
	// =============================================================================================
	
	private void unbindCard() {
		HttpParams hp = new HttpParams();
		// Reachable only through btnUnbind, which initData shows only when card is non-null.
		hp.put("card_id", card.getCardId());
		post("https://api.tutorapp.example/account/unbind_bank_card", hp, REQUEST_CITY);
	}
	
	@Override
	public void onProgress(int method, Object object) {
		BasisBean b = (BasisBean) object;
		// The same handling serves add and unbind: the message comes from the server's reply, and
		// the caller sees RESULT_OK either way.
		Toast.makeText(this, b.getStatusInfo(), Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_BANK) {
			// A cancelled picker or missing data leaves the earlier choice and its label
			// untouched.
			if (resultCode == RESULT_OK && data != null) {
				bank = (BankItemBean) data.getSerializableExtra("bank");
				tvBank.setText(bank.getTitle());
			}
		} else if (requestCode == REQUEST_CITY) {
			if (resultCode == RESULT_OK && data != null) {
				city = (CityItemBean) data.getSerializableExtra("city");
				// Shown as parent name, a space, then the city name; for example, parent "A" and
				// name "B" give "A B".
				tvCity.setText(city.getParentName() + " " + city.getName());
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
