/*
 * Lists banks by title and ticks the row at selectedPosition. The position starts at -1, so no row
 * is ticked until setSelectedPosition is called. Setting a position refreshes the list so the tick
 * moves at once.
 */
package com.melreza.student.user.settings.capital.withdraw.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.BankItemBean;
import com.melreza.student.bean.BankListBean;

/**
 * 银行列表：已选的一项打勾
 */
class BankListAdapter extends BaseAdapter {

	final BankListActivity activity;
	final BankListBean bankList;
	/**
	 * -1 matches no row position, so it means nothing is ticked.
	 */
	private int selectedPosition = -1;

	BankListAdapter(BankListActivity activity, BankListBean bankList) {
		this.activity = activity;
		this.bankList = bankList;
	}

	/**
	 * @param position 选中项，-1为未选
	 */
	void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws the rows so the old tick clears and the new one shows.
		notifyDataSetChanged();
	}

	BankItemBean getBankItem(int position) {
		return bankList.getList().get(position);
	}

	@Override
	public int getCount() {
		// A null bean or a null list counts as zero rows.
		return bankList == null || bankList.getList() == null ? 0 : bankList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getBankItem(position);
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
		// With one row, the top and bottom dividers show and the center one is hidden; with more
		// rows, every row but the last shows the center divider.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.name)).setText(getBankItem(position).getTitle());
		// INVISIBLE keeps the tick's space, so row text stays aligned whether or not a row is
		// ticked.
		convertView.findViewById(R.id.tick).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
