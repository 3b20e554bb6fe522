/*
 * Handles the no-bank-card prompt: cancel closes the withdraw screen, and confirm opens the card
 * editor with request code 1, the value of REQUEST_LOAD_CARDS, so a successful add makes
 * WithdrawActivity reload its card list.
 */
package com.melreza.user.wallet.account.withdraw;

import android.content.Intent;

import com.melreza.user.wallet.card.edit.EditCardActivity;
import com.melreza.widget.ConfirmDialog;

class WithdrawDialogListener implements ConfirmDialog.ConfirmListener {

	final WithdrawActivity activity;

	WithdrawDialogListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, EditCardActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
