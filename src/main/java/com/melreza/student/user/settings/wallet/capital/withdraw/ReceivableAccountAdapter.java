/*
 * Supplies the rows for the withdrawal account list from a ReceivableAccountListBean and marks the
 * row at selectedPosition. Row views are inflated once and then reused, and each getView call sets
 * every view it touches, so a recycled row never keeps a stale divider or checkmark. The selection
 * starts at 0, and nothing in this class changes it.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.ReceivableAccountItemBean;
import com.melreza.student.bean.ReceivableAccountListBean;

/**
 * 收款账户：提现到选中的一项（第一项）
 */
class ReceivableAccountAdapter extends BaseAdapter {

	final WithdrawActivity activity;
	final ReceivableAccountListBean accountList;
	/**
	 * Always the first account here; other code reads it through getSelectedPosition.
	 */
	private int selectedPosition = 0;

	ReceivableAccountAdapter(WithdrawActivity activity, ReceivableAccountListBean accountList) {
		this.activity = activity;
		this.accountList = accountList;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	ReceivableAccountItemBean getAccount(int position) {
		return accountList.getList().get(position);
	}

	@Override
	public int getCount() {
		// A null bean or a null list counts as empty, so the list shows no rows instead of
		// throwing.
		return accountList == null || accountList.getList() == null ? 0 : accountList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getAccount(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_card_list, parent, false);
		}
		ReceivableAccountItemBean item = getAccount(position);
		// The top line shows only on the first row, the middle line on every row but the last, and
		// the bottom line only on the last row; with three rows, rows 0 and 1 get the middle line
		// and row 2 gets the bottom line.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getCardTypeName());
		((TextView) convertView.findViewById(R.id.content)).setText(item.getAccountName() + "  " + item.getCardNo());
		// INVISIBLE rather than GONE keeps the check mark's space reserved on unselected rows.
		convertView.findViewById(R.id.select).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
