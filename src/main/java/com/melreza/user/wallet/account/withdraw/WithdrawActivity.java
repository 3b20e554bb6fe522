/*
 * Lets the user withdraw wallet money to one of their bound bank cards. Cards load from the server
 * on start and again after a card is added. A withdrawal is sent only once a non-empty card list
 * exists and an amount is entered. Both requests return through onTaskSuccess, told apart by the
 * request codes, and REQUEST_LOAD_CARDS also serves as the request code for the add-card screen.
 * An empty card list prompts the user to bind a card or leave.
 */
package com.melreza.user.wallet.account.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.BankCard;
import com.melreza.model.BankCardListResult;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;
import com.melreza.user.wallet.card.CardListAdapter;
import com.melreza.user.wallet.card.edit.EditCardActivity;
import com.melreza.widget.ConfirmDialog;
import com.melreza.widget.LayoutListView;
import com.melreza.widget.TipPopup;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private EditText cashInput;
	private LayoutListView listView;
	private CardListAdapter cardAdapter;

	/**
	 * Tags both the card-list request and the add-card activity, so a successful add in
	 * onActivityResult reloads the list.
	 */
	private static final int REQUEST_LOAD_CARDS = 1;
	private static final int REQUEST_WITHDRAW = 2;
	private TipPopup tipPopup;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_withdraw);
		setTitle(R.string.withdraw);
		setLeftBack();
		setRightImage(R.drawable.ic_tip, this);

		cashInput = (EditText) findViewById(R.id.edit_cash);
		listView = (LayoutListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		findViewById(R.id.btn_withdraw).setOnClickListener(this);
		findViewById(R.id.btn_add_card).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		loadCards();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_withdraw:
			submitWithdraw();
			break;
		case R.id.btn_add_card:
			startActivityForResult(new Intent(this, EditCardActivity.class),
					REQUEST_LOAD_CARDS);
			break;
		case R.id.iv_top_right:
			// The popup is built on the first tap and reused after that.
			if (tipPopup == null) {
				tipPopup = new TipPopup(this, R.string.withdraw_tip);
			}
			tipPopup.showBelow(findViewById(R.id.ll_top_bar));
			break;
		}
	}

	private void loadCards() {
		get("https://api.tutorapp.example/account/my_bank_card", BankCardListResult.class, REQUEST_LOAD_CARDS);
	}

	private void submitWithdraw() {
		// Without a loaded, non-empty list there is no card to pick, so the tap requests the cards
		// again; an empty answer then shows the bind prompt.
		if (cardAdapter == null || cardAdapter.getCount() == 0) {
			loadCards();
			return;
		}
		String cash = cashInput.getText().toString();
		if (TextUtils.isEmpty(cash)) {
			showToastRes(R.string.input_withdraw_cash);
			return;
		}
		// Uses whichever card the adapter marks as selected; tapping a row changes it through
		// onItemClick.
		BankCard card = cardAdapter.getSelectedCard();
		HttpParams params = new HttpParams();
		params.put("user_type", BasicApp.userRole);
		params.put("card_id", card.getCardId());
		params.put("money", cash);
		post("https://api.tutorapp.example/account/take_out", params, REQUEST_WITHDRAW);
	}

	@Override
	public void onTaskSuccess(int type, Object result) {
		switch (type) {
		case REQUEST_LOAD_CARDS:
			showCards((BankCardListResult) result);
			break;
		case REQUEST_WITHDRAW:
			// The server's status text is shown as-is before the screen closes with RESULT_OK.
			showToast(((BaseResponse) result).getStatusInfo());
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	private void showCards(BankCardListResult result) {
		// Each load builds a fresh adapter, so the selection held by the old one is dropped.
		cardAdapter = new CardListAdapter(this);
		cardAdapter.updateCardList(result);
		cardAdapter.setSelectable(true);
		listView.setAdapter(cardAdapter);
		// With no bound card the dialog either opens the card editor or, on cancel, finishes this
		// screen.
		if (cardAdapter.getCount() == 0) {
			new ConfirmDialog(this,
					"您目前尚未绑定银行卡，\n是否要绑定银行卡",
					"立即绑定",
					"取消",
					new WithdrawDialogListener(this)).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
		adapter.setSelectedPosition(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOAD_CARDS) {
			// A successful add sets RESULT_OK here even before any withdrawal, then reloads the
			// list.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				loadCards();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
