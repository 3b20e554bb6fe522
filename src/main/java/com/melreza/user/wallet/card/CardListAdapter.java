/*
 * Turns a BankCardListResult, kept in the inherited data field, into list rows for
 * CardListActivity. Loaded results arrive through merge, which replaces the data rather than
 * adding to it. Each row is built through a recycled CardViewHolder and shows dividers chosen by
 * position, a selection state, the bank icon, the card type name and a shortened number. Selection
 * is tracked as a position and is drawn only while selectable is on.
 */
package com.melreza.user.wallet.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.BankCard;
import com.melreza.model.BankCardListResult;
import com.melreza.student.R;

public class CardListAdapter extends DataAdapter {

	private LayoutInflater inflater;
	/**
	 * Index into the card list; getSelectedCard reads the card at this index, so it must be valid
	 * when that is called.
	 */
	private int selectedPosition = 0;
	private boolean selectable = false;


	public CardListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(Object data) {
		setCardList((BankCardListResult) data);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public BankCard getSelectedCard() {
		return getCardAt(selectedPosition);
	}

	protected void setCardList(BankCardListResult data) {
		this.data = data;
	}

	public void updateCardList(BankCardListResult data) {
		setCardList(data);
	}


	@Override
	public int getCount() {
		// Yields 0 when nothing is loaded or the list is null, so an empty adapter draws no rows.
		return data == null || ((BankCardListResult) data).getList() == null ? 0 : ((BankCardListResult) data).getList().size();
	}

	/**
	 * Assumes a result has been loaded and that position is below getCount().
	 */
	public BankCard getCardAt(int position) {
		return (BankCard) ((BankCardListResult) data).getList().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCardAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder viewHolder = CardViewHolder.create(inflater, convertView);
		// Only the first row shows the top divider.
		if (position == 0) {
			viewHolder.dividerTop.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dividerTop.setVisibility(View.GONE);
		}
		// The last row gets the bottom divider in place of the center one; with three cards,
		// position 2 qualifies because 2 + 1 == 3.
		if (position + 1 == getCount()) {
			viewHolder.dividerBottom.setVisibility(View.VISIBLE);
			viewHolder.dividerCenter.setVisibility(View.GONE);
		} else {
			viewHolder.dividerBottom.setVisibility(View.GONE);
			viewHolder.dividerCenter.setVisibility(View.VISIBLE);
		}

		// Highlighting needs both selectable mode and a matching position, so while selectable is
		// false no row is highlighted.
		if (selectable && selectedPosition == position) {
			viewHolder.selectView.setSelected(true);
		} else {
			viewHolder.selectView.setSelected(false);
		}

		BankCard card = getCardAt(position);
		AppUtils.loadAvatarSquare(viewHolder.icon, card.getBankIcon(), 80);
		viewHolder.title.setText(card.getCardTypeName());
		// A negative card type shows the full account; bank cards show only the last four digits
		if (card.getCardType() < 0) {
			viewHolder.content.setText(card.getCardNo());
		} else {
			// For 6222021234567890 only 7890 follows the prefix; numbers of four characters or
			// fewer are shown whole.
			if (card.getCardNo().length() > 4)
				viewHolder.content.setText("尾号 " + card.getCardNo().substring(card.getCardNo().length() - 4));
			else viewHolder.content.setText("尾号 " + card.getCardNo());
		}

		return viewHolder.rootView;
	}


	private static class CardViewHolder {

		View rootView;
		ImageView dividerTop;
		ImageView icon;
		TextView title;
		TextView content;
		View selectView;
		ImageView dividerCenter;
		ImageView dividerBottom;


		static CardViewHolder create(LayoutInflater inflater, View convertView) {
			CardViewHolder holder = null;
			// A new row view is inflated and its children are looked up once, then stored as the
			// view's tag so recycled views skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_card_list, null);
				holder = new CardViewHolder();
				holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.selectView = convertView.findViewById(R.id.select);
				holder.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
				holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);
				convertView.setTag(holder);
			} else {
				holder = (CardViewHolder) convertView.getTag();
			}
			// rootView is what getView returns, and it is set here for both new and recycled
			// views.
			holder.rootView = convertView;
			return holder;
		}

	}

}
