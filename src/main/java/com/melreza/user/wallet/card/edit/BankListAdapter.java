/*
 * Turns a BankItemListResult, given at construction and kept in the inherited data field, into
 * rows that show each bank's title, with a tick on the selected row. Rows are built through a
 * recycled BankViewHolder. Divider visibility depends on whether a row is first, last or in
 * between. The selected position starts at -1, so no tick shows until setSelectedPosition is
 * called.
 */
package com.melreza.user.wallet.card.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.BankItem;
import com.melreza.model.BankItemListResult;
import com.melreza.student.R;

public class BankListAdapter extends DataAdapter {
	
	
	private LayoutInflater inflater;
	/**
	 * -1 means nothing is selected because it matches no row index.
	 */
	private int selectedPosition = -1;
	
	
	public BankListAdapter(Context context, BankItemListResult data) {
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	protected void merge(Object data) {
		setBankList((BankItemListResult) data);
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		// Redraws the rows so the tick moves to the new position.
		notifyDataSetChanged();
	}

	protected void setBankList(BankItemListResult data) {
		
	}


	@Override
	public int getCount() {
		// An unloaded result or a null list counts as zero rows.
		return data == null || ((BankItemListResult) data).getList() == null ? 0 : ((BankItemListResult) data).getList().size();
	}

	public BankItem getBankAt(int position) {
		return (BankItem) ((BankItemListResult) data).getList().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getBankAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder viewHolder = BankViewHolder.create(inflater, convertView);
		if (position == 0) {
			viewHolder.dividerTop.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dividerTop.setVisibility(View.GONE);
		}
		// The last row swaps its center divider for the bottom one, so a single-row list shows
		// both the top and bottom dividers.
		if (position + 1 == getCount()) {
			viewHolder.dividerCenter.setVisibility(View.GONE);
			viewHolder.dividerBottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.dividerCenter.setVisibility(View.VISIBLE);
			viewHolder.dividerBottom.setVisibility(View.GONE);
		}

		BankItem item = getBankAt(position);
		viewHolder.name.setText(item.getTitle());
		if (selectedPosition == position) {
			viewHolder.tick.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the tick's space, so titles stay aligned whether or
			// not a row is ticked.
			viewHolder.tick.setVisibility(View.INVISIBLE);
		}
		
		return viewHolder.rootView;
	}


	private static class BankViewHolder {

		View rootView;
		ImageView dividerTop;
		TextView name;
		ImageView tick;
		ImageView dividerCenter;
		ImageView dividerBottom;


		static BankViewHolder create(LayoutInflater inflater, View convertView) {
			BankViewHolder holder = null;
			// Child views are inflated and cached only for new rows; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_bank_list, null);
				holder = new BankViewHolder();
				holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.tick = (ImageView) convertView.findViewById(R.id.tick);
				holder.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
				holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);
				convertView.setTag(holder);
			} else {
				holder = (BankViewHolder) convertView.getTag();
			}
			holder.rootView = convertView;
			return holder;
		}

	}
	
}
