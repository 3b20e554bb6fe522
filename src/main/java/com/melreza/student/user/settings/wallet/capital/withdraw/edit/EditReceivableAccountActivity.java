/*
 * Lets the user bind a new receivable account or unbind an existing one. The mode depends on
 * whether an "account" extra was passed in. In add mode, the type row opens
 * ReceivableAccountTypeListActivity and the city row opens AllCityListActivity. Their picks come
 * back through onActivityResult, which stores accountType or city; a new type re-runs
 * updateAddMode so the city row shows or hides. A negative type id means no city and a text number
 * field, while any other id needs a city and uses phone input. Submitting posts an add or unbind
 * request, and onProgress shows the server message, sets RESULT_OK and closes.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.ReceivableAccountItemBean;
import com.melreza.student.bean.ReceivableAccountTypeItemBean;
import com.melreza.student.city.AllCityListActivity;

public class EditReceivableAccountActivity extends BasisActivity implements View.OnClickListener {
	static final String TAG = EditReceivableAccountActivity.class.getSimpleName();
	
	/**
	 * Request codes that let onActivityResult tell the type picker's result from the city
	 * picker's.
	 */
	private final static int REQUEST_ACCOUNT_TYPE = 1;
	private final static int REQUEST_CITY = 2;
	
	private LinearLayout accountInfoLayout;
	private TextView accountTypeText;
	
	private ImageView cityDivider;
	private LinearLayout cityLayout;
	private TextView cityText;
	
	private EditText accountNameEdit;
	EditText accountNumberEdit;
	
	private Button addButton;
	private Button unbindButton;
	
	/**
	 * Non-null only when an existing account was passed in; it switches the screen to unbind mode
	 * and disables both pickers.
	 */
	private ReceivableAccountItemBean account;
	/**
	 * Picked type and city; both stay null until the pickers return, and submitAddAccount checks
	 * them.
	 */
	private ReceivableAccountTypeItemBean accountType;
	private CityItemBean city;
	
	/**
	 * Attached to the account number field in initView.
	 */
	private TextWatcher textWatcher = new AccountNumberTextWatcher(this);

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_edit_card);
		// 共用布局的第二项是旧版的控件；账户类型在上面一栏选择，不用其中的银行一栏
		((ViewAnimator) findViewById(R.id.va_edit_card)).setDisplayedChild(1);
		findViewById(R.id.ll_bank).setVisibility(View.GONE);
		
		initBackButton();
		
		findViewById(R.id.ll_account_type).setOnClickListener(this);
		accountTypeText = (TextView) findViewById(R.id.tv_account_type);
		
		accountInfoLayout = (LinearLayout) findViewById(R.id.ll_acount_info);
		
		cityLayout = (LinearLayout) findViewById(R.id.ll_city);
		cityText = (TextView) findViewById(R.id.tv_city);
		cityDivider = (ImageView) findViewById(R.id.iv_city_bottomDivider);
		
		cityLayout.setOnClickListener(this);
		
		cityText = (TextView) findViewById(R.id.tv_city);
		
		accountNameEdit = (EditText) findViewById(R.id.edit_account_name);
		
		accountNumberEdit = (EditText) findViewById(R.id.edit_account_number);
		accountNumberEdit.addTextChangedListener(textWatcher);
		
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		
		unbindButton = (Button) findViewById(R.id.btn_unbind);
		unbindButton.setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			account = (ReceivableAccountItemBean) bundle.get("account");
		}
		
		// The mode is chosen once here, so add mode always starts with accountType null and the
		// account info section hidden.
		if(account == null) {
			setTitle("绑定收款账户");
			updateAddMode();
		} else {
			setTitle("解绑收款账户");
			updateUnbindMode();
		}
		
		// Unbind mode fills every field from the saved account. Add mode only prefills the name
		// from the logged-in user, and any exception while reading it is printed and the name left
		// blank.
		if(account != null) {
			accountTypeText.setText(account.getCardTypeName());
			cityText.setText(account.getCityName());
			accountNameEdit.setText(account.getAccountName());
			accountNumberEdit.setText(account.getCardNo());
		} else {
			try {
				accountNameEdit.setText(BasisApp.loginUser.getUserInfo().getRealName());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Picks one of three layouts from the chosen type: nothing chosen hides the info section, a
	 * negative id shows it without the city row, and any other id shows it with the city row.
	 */
	private void updateAddMode() {
		if(accountType == null) {
			hideAccountInfo();
		} else if(accountType.getId() < 0) {
			showAccountInfoWithoutCity();
		} else {
			showAccountInfoWithCity();
		}
		addButton.setVisibility(View.VISIBLE);
		unbindButton.setVisibility(View.GONE);
		
		accountNameEdit.setEnabled(true);
		accountNumberEdit.setEnabled(true);
	}
	
	/**
	 * Applies the same negative-id rule to the saved account's card type; the fields are disabled
	 * so the bound account can only be shown, not edited.
	 */
	private void updateUnbindMode() {
		if(account.getCardType() < 0) {
			showAccountInfoWithoutCity();
		} else {
			showAccountInfoWithCity();
		}
		addButton.setVisibility(View.GONE);
		unbindButton.setVisibility(View.VISIBLE);
		
		accountNameEdit.setEnabled(false);
		accountNumberEdit.setEnabled(false);
	}
	
	private void hideAccountInfo() {
		// Input type is reset to plain text even while hidden, so a later switch to a negative-id
		// type starts from text input.
		accountNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		accountInfoLayout.setVisibility(View.GONE);
	}
	
	private void showAccountInfoWithoutCity() {
		accountNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		accountInfoLayout.setVisibility(View.VISIBLE);
		cityLayout.setVisibility(View.GONE);
		cityDivider.setVisibility(View.GONE);
	}
	
	private void showAccountInfoWithCity() {
		// Phone input gives a digit-oriented keyboard for types that also need a city.
		accountNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		accountInfoLayout.setVisibility(View.VISIBLE);
		cityLayout.setVisibility(View.VISIBLE);
		cityDivider.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_account_type:
			// Pickers only open in add mode; in unbind mode taps on these rows do nothing. The
			// current type is passed along so the list can mark it.
			if(account == null) {
				Intent intent = new Intent(this, ReceivableAccountTypeListActivity.class);
				intent.putExtra("accountType", accountType);
				startActivityForResult(intent, REQUEST_ACCOUNT_TYPE);
			}
			break;
		case R.id.ll_city:
			if(account == null) {
				Intent intent2 = new Intent(this, AllCityListActivity.class);
				startActivityForResult(intent2, REQUEST_CITY);
			}
			break;
		case R.id.btn_add:
			submitAddAccount();
			break;
		case R.id.btn_unbind:
			submitUnbindAccount();
			break;
		}
	}
	
	/**
	 * Checks run in a fixed order: type, then city, then name, then number. The first failure
	 * shows a toast and returns without sending anything.
	 */
	private void submitAddAccount() {
		String accountName = accountNameEdit.getText().toString();
		String accountNumber = accountNumberEdit.getText().toString();
		
		if(accountType == null) {
			Toast.makeText(this, "请选择账户类型", Toast.LENGTH_SHORT).show();
			return;
		} else if(accountType != null && accountType.getId() >= 0 && city == null) {
			Toast.makeText(this, "请选择银行所在地", Toast.LENGTH_SHORT).show();
			return;
		} else if(TextUtils.isEmpty(accountName)) {
			Toast.makeText(this, "请输入账户名", Toast.LENGTH_SHORT).show();
			return;
		} else if(TextUtils.isEmpty(accountNumber)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		
		HttpParams params = new HttpParams();
        params.put("card_type", accountType.getId());
        // city_id is sent only when a city has been picked.
        if(city != null) {
        	params.put("city_id", city.getId());
        }
        params.put("account_name", accountName);
        params.put("card_no", accountNumber);
        
        // Request code 1 here and 2 for unbind; onProgress treats both results the same way.
        post("http://api.tutorapp.example/account/add_bank_card", params, 1);
	}
	
	private void submitUnbindAccount() {
		HttpParams params = new HttpParams();
        // Only the saved account's id is needed to unbind it.
        params.put("card_id", account.getId());
        
        post("http://api.tutorapp.example/account/unbind_bank_card", params, 2);
	}

	@Override
	public void onProgress(int requestCode, Object response) {
		// The response is read as a BasisBean and its status text shown for either request, then
		// RESULT_OK is reported and the screen closes.
		BasisBean bean = (BasisBean) response;
		Toast.makeText(this, bean.getStatusInfo(), Toast.LENGTH_SHORT).show();
        
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if(requestCode == REQUEST_ACCOUNT_TYPE) {
			// A cancelled pick or missing data leaves the earlier selection and layout unchanged.
			if(resultCode == RESULT_OK && data != null) {
				accountType = (ReceivableAccountTypeItemBean) data.getSerializableExtra("accountType");
				accountTypeText.setText(accountType.getTitle());
				// Re-running the layout matters when the type changes sign. For example, moving
				// from id 3 to id -1 hides the city row and switches the number field to text.
				updateAddMode();
			}
		} else if(requestCode == REQUEST_CITY) {
			if(resultCode == RESULT_OK && data != null) {
				city = (CityItemBean) data.getSerializableExtra("city");
				// The city is shown as its parent name and its own name, separated by a space.
				cityText.setText(city.getParentName() + " " + city.getName());
			}
		} else {
			// Any other request code goes to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
}
