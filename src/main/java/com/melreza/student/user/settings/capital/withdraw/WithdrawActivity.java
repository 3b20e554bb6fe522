/*
 * Lets the student withdraw money to one of their saved bank cards. initData reads the balance
 * from the launching intent, finishing when there are no extras, and loads the cards. onProgress
 * routes each response by request code. For REQUEST_CARD it rebuilds the card adapter and switches
 * the confirm button and the card or add views. For REQUEST_WITHDRAW it shows the take_out result
 * and finishes with RESULT_OK. Adding or editing a card opens EditCardActivity under REQUEST_CARD,
 * and a RESULT_OK from it reloads the list.
 */
package com.melreza.student.user.settings.capital.withdraw;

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
import com.melreza.student.bean.CardItemBean;
import com.melreza.student.bean.CardListBean;
import com.melreza.student.user.settings.capital.withdraw.edit.EditCardActivity;
import com.melreza.student.widget.LayoutListView;

public class WithdrawActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	static final String TAG = WithdrawActivity.class.getSimpleName();

	/**
	 * Serves both as the id of the card-list fetch and as the EditCardActivity request code, so
	 * onProgress and onActivityResult both key on it.
	 */
	private static final int REQUEST_CARD = 1;
	private static final int REQUEST_WITHDRAW = 2;

	private double balance;
	private EditText moneyEdit;

	private LayoutListView cardListView;
	private WithdrawCardAdapter cardAdapter;

	private View cardLayout;
	private Button confirmButton;
	private Button addButton;

	private CardListBean cardList;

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

		cardLayout = this.findViewById(R.id.ll_card);

		cardListView = (LayoutListView) findViewById(R.id.layoutlistview);
		cardListView.setOnItemClickListener(this);

		moneyEdit = (EditText) findViewById(R.id.edit_money);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		// Stays disabled until a card list with at least one entry arrives in onProgress.
		confirmButton.setEnabled(false);

		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
			this.finish();
			return;
		}
		// A missing key gives 0.0, which makes every positive amount exceed the limit.
		balance = bundle.getDouble("balance");
		moneyEdit.setHint("本次最多可转出" + balance + "元");

		loadCards();
	}

	private void loadCards() {
		get(
				"https://api.campus-app.example/account/my_bank_card",
				CardListBean.class, REQUEST_CARD);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
		case R.id.iv_topbar_right:
			startActivityForResult(new Intent(this, EditCardActivity.class),
					REQUEST_CARD);
			break;
		case R.id.btn_confirm:
			withdraw();
			break;
		}
	}

	private void withdraw() {
		String moneyStr = moneyEdit.getText().toString();
		// cardAdapter is created when the card list arrives, which is also the only point where
		// the confirm button becomes enabled.
		if (cardAdapter.getCount() == 0) {
			Toast.makeText(this, "请先添加一张银行卡", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(moneyStr)) {
			Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else {
			double money = 0;
			try {
				money = Double.parseDouble(moneyStr);
			} catch (Exception e) {
				e.printStackTrace();
				showToast("请输入正确的金额");
				return;
			}
			if (money == 0) {
				showToast("金额不能为0");
				return;
			}

			// Only multiples of 50 pass: 150 gives 150 % 50 == 0 and continues, 120 leaves a
			// remainder of 20 and is rejected, and 75.5 is rejected as well.
			if (money % 50 != 0) {
				showToast("金额必须为50的倍数");
				return;
			}

			// For example, with a balance of 200, entering 250 shows the limit toast, while 200
			// goes on to the request.
			if (Double.parseDouble(moneyStr) > balance) {
				Toast.makeText(this, "本次最多可转出" + balance + "元",
						Toast.LENGTH_SHORT).show();
			} else {
				// The adapter's selected card supplies card_id, and the amount is sent as the
				// typed text rather than the parsed double.
				int index = cardAdapter.getSelectedPosition();
				CardItemBean item = cardAdapter.getCardItem(index);
				HttpParams params = new HttpParams();
				params.put("user_type", "student");
				params.put("card_id", item.getCardId());
				params.put("money", moneyStr);
				post("https://api.campus-app.example/account/take_out",
						params, REQUEST_WITHDRAW);
			}
		}
	}

	@Override
	public void onProgress(int what, Object result) {
		switch (what) {
		case REQUEST_CARD:
			cardList = (CardListBean) result;
			cardAdapter = new WithdrawCardAdapter(this, cardList);
			cardListView.setAdapter(cardAdapter);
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
		case REQUEST_WITHDRAW:
			BasisBean basisBean = (BasisBean) result;
			// Shows the server's status message, then RESULT_OK tells CapitalActivity to refresh
			// its balance and bills.
			Toast.makeText(this, basisBean.getStatusInfo(), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, EditCardActivity.class);
		intent.putExtra("CardItemBean", cardAdapter.getCardItem(position));
		startActivityForResult(intent, REQUEST_CARD);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from EditCardActivity reloads the cards, while the super call runs for
		// every request code.
		if (requestCode == REQUEST_CARD) {
			if (resultCode == RESULT_OK) {
				loadCards();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
