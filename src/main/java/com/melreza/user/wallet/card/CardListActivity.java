/*
 * Shows the user's saved cards in a pull-to-refresh list, opens the add-card screen from the
 * top-right icon, and unbinds a card after a long press and a confirmation. Requests are told
 * apart by task id: 1 is the list load built in createTask, and 2 is the unbind post sent by
 * UnbindCardListener. Both results arrive in onTaskSuccess. Whenever the set of cards changes, the
 * list is refreshed and RESULT_OK is set so that the screen that opened this one can react as
 * well.
 */
package com.melreza.user.wallet.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BankCard;
import com.melreza.model.BankCardListResult;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;
import com.melreza.user.wallet.card.edit.EditCardActivity;
import com.melreza.widget.ConfirmDialog;

public class CardListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, RefreshListView2.TaskProvider {


	private RefreshListView2 listView;


	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_card_list);
		setTitle(R.string.my_card);
		setLeftBack();
		setRightImage(R.drawable.ic_add, this);

		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemLongClickListener(this);
	}
	
	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new CardListAdapter(this));
		// The adapter must be attached before performRefresh so that loaded results have an
		// adapter to fill.
		listView.performRefresh();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_right:
			// Request code 1 ties the add-card result to the check in onActivityResult below.
			startActivityForResult(new Intent(this, EditCardActivity.class), 1);
			break;
		}
	}


	@Override
	public AsyncTask<?, ?, ?> createTask(int taskId) {
		// The taskId argument is not consulted, so every refresh issues the list request tagged
		// with id 1, which onTaskSuccess routes to appendItems.
		return get("https://api.tutorapp.example/account/my_bank_card", BankCardListResult.class, 1);
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		switch (taskId) {
		case 1:
			listView.appendItems(result);
			break;
		case 2:
			// After a successful unbind, the server's message is shown and the list is reloaded so
			// the removed card disappears.
			showToast(((BaseResponse) result).getStatusInfo());
			listView.performRefresh();
			setResult(Activity.RESULT_OK);
			break;
		}
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog's confirm listener holds this activity and the pressed card, and returning
		// true consumes the long press.
		BankCard card = (BankCard) listView.getItemAtPosition(position);
		new ConfirmDialog(this, "是否要解除绑定", "解除绑定", "取消", new UnbindCardListener(this, card)).show();
		return true;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// Passing RESULT_OK on tells this screen's own caller that the cards changed, and
				// the refresh shows the newly added card.
				setResult(Activity.RESULT_OK);
				listView.performRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
