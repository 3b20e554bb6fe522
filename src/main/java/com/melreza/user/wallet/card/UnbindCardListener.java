/*
 * Handles the unbind confirmation shown by CardListActivity. Cancelling does nothing; confirming
 * posts the card's id as card_id through the activity with task id 2, and the activity answers a
 * success by showing the message and refreshing the list.
 */
package com.melreza.user.wallet.card;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.BankCard;
import com.melreza.widget.ConfirmDialog;

class UnbindCardListener implements ConfirmDialog.ConfirmListener {

	final CardListActivity activity;
	final BankCard bankCard;

	UnbindCardListener(CardListActivity activity, BankCard bankCard) {
		this.activity = activity;
		this.bankCard = bankCard;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		HttpParams params = new HttpParams();
		params.put("card_id", bankCard.getCardId());
		activity.post("https://api.tutorapp.example/account/unbind_bank_card", params, 2);
	}
	
}
