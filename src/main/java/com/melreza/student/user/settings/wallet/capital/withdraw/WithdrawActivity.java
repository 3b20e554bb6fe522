/*
 * Withdraws part of the balance passed in by the caller to one of the user's receivable accounts.
 * initData reads the balance and loads the account list. onProgress tells the responses apart by
 * request id. For LOAD_CARDS it builds the adapter and switches between the account list and an
 * add button, and for TAKE_OUT it finishes with RESULT_OK. The confirm button stays disabled until
 * a non-empty list arrives, which keeps submitWithdraw from running before cardAdapter exists.
 * Adding or editing an account returns with request code 1, and an OK result reloads the list.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.ReceivableAccountItemBean;
import com.melreza.student.bean.ReceivableAccountListBean;
import com.melreza.student.user.settings.wallet.capital.withdraw.edit.EditReceivableAccountActivity;
import com.melreza.student.widget.LayoutListView;

/**
 * 提现
 */
public class WithdrawActivity extends BasisActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	static final String TAG = WithdrawActivity.class.getSimpleName();
	
	/**
	 * These request ids tell onProgress whether a response is the account list or the withdraw
	 * submission.
	 */
	private static final int LOAD_CARDS = 1;
	private static final int TAKE_OUT = 2;
	
	private Button addButton;
	private Button confirmButton;
	private EditText amountEdit;
	private View cardLayout;
	private LayoutListView cardListView;
	private ReceivableAccountListBean accountList;
	private ReceivableAccountAdapter cardAdapter;
	private double balance;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_withdraw);
		// 共用布局的第二项是旧版的控件
		((ViewAnimator) findViewById(R.id.va_withdraw)).setDisplayedChild(1);
		setTitle(R.string.extract_cash);
		initBackButton();
		
		setRightButton(R.drawable.ic_add_circle_white, this);
		
		cardLayout = findViewById(R.id.ll_card);
		
		cardListView = (LayoutListView) findViewById(R.id.layoutlistview);
		cardListView.setOnItemClickListener(this);
		
		amountEdit = (EditText) findViewById(R.id.edit_money);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		// Enabled only after LOAD_CARDS returns at least one account.
		confirmButton.setEnabled(false);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no balance to check the amount against, so the screen closes.
		if (bundle == null) {
			finish();
			return;
		}
		balance = bundle.getDouble("balance");
		// String concatenation prints the double as is. For example, a balance of 120.0 gives the
		// hint 本次最多可转出120.0元.
		amountEdit.setHint("本次最多可转出"+balance+"元");
		loadCards();
	}
	
	/** 
	* @Description: 加载收款账号列表
	*/ 
	private void loadCards() {
		get("https://api.student-app.example/account/my_bank_card", ReceivableAccountListBean.class, LOAD_CARDS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add://添加帐号
		// Both the in-page add button and the top bar's right button open the editor without an
		// account extra, unlike onItemClick.
		case R.id.iv_topbar_right:
			Intent addIntent = new Intent(this, EditReceivableAccountActivity.class);
			startActivityForResult(addIntent, 1);
			break;
		case R.id.btn_confirm://确认提现
			submitWithdraw();
			break;
		}
	}

	private void submitWithdraw() {
		String amount = amountEdit.getText().toString();
		// The checks run in order: an account exists, the text is non-empty, it parses as a
		// number, it is non-zero, it is a multiple of 50, and it is not above the balance. For
		// example, 120 gives 120 % 50 = 20 and is rejected. With a balance of 120.0, 150 passes
		// the multiple-of-50 check but fails the limit check.
		if (cardAdapter.getCount() == 0) {
			Toast.makeText(this, "请先添加一个收款账号", Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(amount)) {
			Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else {
			double money;
			try {
				money = Double.parseDouble(amount);
			} catch (Exception e) {
				e.printStackTrace();
				showToast("请输入正确的金额");
				return;
			}
			if (money == 0) {
				showToast("金额不能为0");
			} else if (money % 50 != 0) {
				showToast("金额必须为50的倍数");
			} else if(Double.parseDouble(amount) > balance) {
				Toast.makeText(this, "本次最多可转出"+balance+"元", Toast.LENGTH_SHORT).show();
			} else {
				// The adapter's selected position decides which account's id is sent.
				ReceivableAccountItemBean cardSelectedItem = cardAdapter.getAccount(cardAdapter.getSelectedPosition());
				HttpParams params = new HttpParams();
				params.put("user_type", "student");
				params.put("card_id", cardSelectedItem.getId());
				// The money is sent as the raw text typed, not as the parsed double.
				params.put("money", amount);
				post("https://api.student-app.example/account/take_out", params, TAKE_OUT);
			}
		}
	}
	
	@Override
	public void onProgress(int requestCode, Object resultBean) {
		switch (requestCode) {
		case LOAD_CARDS://加载帐号列表
			accountList = (ReceivableAccountListBean) resultBean;
			cardAdapter = new ReceivableAccountAdapter(this, accountList);
			cardListView.setAdapter(cardAdapter);
			// An empty list hides the account area and shows the add button instead, and a
			// non-empty list does the reverse.
			if (cardAdapter.getCount() == 0) {
				confirmButton.setEnabled(false);
				cardLayout.setVisibility(View.GONE);
				addButton.setVisibility(View.VISIBLE);
			} else {
				confirmButton.setEnabled(true);
				cardLayout.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.GONE);
			}
			break;
		case TAKE_OUT://提现
			BasisBean basisBean = (BasisBean) resultBean;
			// Shows the server's status message, then RESULT_OK tells CapitalActivity to refresh.
			Toast.makeText(this, basisBean.getStatusInfo(), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//启动收款账号编辑界面
		Intent editIntent = new Intent(this, EditReceivableAccountActivity.class);
		// The tapped account goes to the editor under "account".
		editIntent.putExtra("account", cardAdapter.getAccount(position));
		startActivityForResult(editIntent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Adding and editing both use code 1, and only RESULT_OK reloads the list. Unlike in
		// CapitalActivity, super is still called for every result.
		if (requestCode == 1) {
			if(resultCode == RESULT_OK) {
				loadCards();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
