/*
 * Lists the user's bank cards for withdrawal, each row showing the type name, account and card
 * number, with a mark on the selected row. selectedPosition starts at 0 and nothing here changes
 * it. The first card is therefore both the row that is marked and the position getSelectedPosition
 * reports.
 */
package com.melreza.student.user.settings.capital.withdraw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.CardItemBean;
import com.melreza.student.bean.CardListBean;

/**
 * 提现银行卡：提现到选中的一项（第一项）
 */
class WithdrawCardAdapter extends BaseAdapter {

	final WithdrawActivity activity;
	final CardListBean cardList;
	/**
	 * Index of the marked card; 0 refers to the first card, which exists only when the list is
	 * non-empty.
	 */
	private int selectedPosition = 0;

	WithdrawCardAdapter(WithdrawActivity activity, CardListBean cardList) {
		this.activity = activity;
		this.cardList = cardList;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	CardItemBean getCardItem(int position) {
		return cardList.getList().get(position);
	}

	@Override
	public int getCount() {
		// A null bean or a null list counts as zero rows.
		return cardList == null || cardList.getList() == null ? 0 : cardList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getCardItem(position);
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
		CardItemBean item = getCardItem(position);
		// Same divider scheme as the other lists: top on row 0, center on every row that has a row
		// after it, bottom on the last row.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getCardTypeName());
		((TextView) convertView.findViewById(R.id.content)).setText(item.getAccount() + "  " + item.getCardNo());
		// INVISIBLE rather than GONE keeps the mark's space, so rows line up whether they are
		// marked or not.
		convertView.findViewById(R.id.select).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
