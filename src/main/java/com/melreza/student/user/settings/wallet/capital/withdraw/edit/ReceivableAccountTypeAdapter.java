/*
 * Supplies the rows for the receivable account type list, showing each type's title and a tick on
 * the row at selectedPosition. setSelectedPosition stores the index and calls
 * notifyDataSetChanged, so the list redraws and getView moves the tick. Because the selection
 * starts at -1, no row matches and no tick shows until a selection is set.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.ReceivableAccountTypeItemBean;
import com.melreza.student.bean.ReceivableAccountTypeListBean;

/**
 * 收款账户类型：已选的一项打勾
 */
class ReceivableAccountTypeAdapter extends BaseAdapter {

	final ReceivableAccountTypeListActivity activity;
	final ReceivableAccountTypeListBean accountTypeList;
	private int selectedPosition = -1;

	ReceivableAccountTypeAdapter(ReceivableAccountTypeListActivity activity, ReceivableAccountTypeListBean accountTypeList) {
		this.activity = activity;
		this.accountTypeList = accountTypeList;
	}

	/**
	 * @param position 选中项，-1为未选
	 */
	void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	ReceivableAccountTypeItemBean getAccountType(int position) {
		// Only call this for positions below getCount(); it reads the list directly.
		return accountTypeList.getList().get(position);
	}

	@Override
	public int getCount() {
		// A null bean or a null list yields zero rows.
		return accountTypeList == null || accountTypeList.getList() == null ? 0 : accountTypeList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getAccountType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_list, parent, false);
		}
		// Uses the same divider rule as the account list: the top line on row 0, the middle line
		// on all rows but the last, and the bottom line on the last row, so a single row gets both
		// the top and bottom lines.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.name)).setText(getAccountType(position).getTitle());
		// INVISIBLE keeps the tick's space reserved on unticked rows.
		convertView.findViewById(R.id.tick).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
