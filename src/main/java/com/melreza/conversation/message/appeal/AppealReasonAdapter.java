/*
 * Shows a single-choice list of CancelReason items, held in the inherited data field as a
 * CancelReasonList. setSelectedPosition changes the choice and redraws, so only the matching row's
 * select icon is in the selected state. Dividers depend on the row's place: a top divider on the
 * first row, a center divider after every row but the last, and a bottom divider on the last row.
 */
package com.melreza.conversation.message.appeal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CancelReason;
import com.melreza.model.CancelReasonList;
import com.melreza.student.R;

public class AppealReasonAdapter extends DataAdapter
{
	private LayoutInflater inflater;
	/**
	 * Starts at 0 and is not range-checked. getSelectedReason needs it to index an existing
	 * reason, so an empty list fails there.
	 */
	private int selectedPosition = 0;

	public AppealReasonAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public CancelReason getSelectedReason()
	{
		return getReason(selectedPosition);
	}

	protected void setReasonList(CancelReasonList data0)
	{
		// Replaces the list rather than merging it, and merge uses this too. A new load drops the
		// old reasons but keeps selectedPosition.
		data = data0;
	}

	@Override
	public int getCount()
	{
		return data != null && ((CancelReasonList) data).getList() != null ? ((CancelReasonList) data).getList().size() : 0;
	}

	public CancelReason getReason(int position)
	{
		return ((CancelReasonList) data).getList().get(position);
	}

	@Override
	public Object getItem(int i)
	{
		return getReason(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AppealReasonViewHolder holder = AppealReasonViewHolder.obtain(inflater, convertView);

		if (position == 0)
		{
			holder.dividerTopView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.dividerTopView.setVisibility(View.GONE);
		}

		// A one-row list is both first and last: it gets top and bottom dividers and no center
		// one.
		if (position + 1 == getCount())
		{
			holder.dividerCenterView.setVisibility(View.GONE);
			holder.dividerBottomView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.dividerCenterView.setVisibility(View.VISIBLE);
			holder.dividerBottomView.setVisibility(View.GONE);
		}

		if (selectedPosition == position)
		{
			holder.selectView.setSelected(true);
		}
		else
		{
			holder.selectView.setSelected(false);
		}

		CancelReason item = getReason(position);
		holder.titleView.setText(item.getTitle());
		return holder.rootView;
	}

	@Override
	protected void merge(Object obj)
	{
		setReasonList((CancelReasonList) obj);
	}

	private static class AppealReasonViewHolder
	{
		View rootView;
		ImageView dividerTopView;
		TextView titleView;
		ImageView selectView;
		ImageView dividerCenterView;
		ImageView dividerBottomView;

		/**
		 * Inflates and tags a new row when none is recycled, otherwise reads the holder back from
		 * the tag. rootView is set each time to the returned view.
		 */
		static AppealReasonViewHolder obtain(LayoutInflater inflater, View view)
		{
			AppealReasonViewHolder holder;
			if (view == null)
			{
				view = inflater.inflate(R.layout.item_appeal_reason_list, null);
				holder = new AppealReasonViewHolder();
				holder.dividerTopView = (ImageView) view.findViewById(R.id.divider_top);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.selectView = (ImageView) view.findViewById(R.id.select);
				holder.dividerCenterView = (ImageView) view.findViewById(R.id.divider_center);
				holder.dividerBottomView = (ImageView) view.findViewById(R.id.divider_bottom);
				view.setTag(holder);
			}
			else
			{
				holder = (AppealReasonViewHolder) view.getTag();
			}
			holder.rootView = view;
			return holder;
		}
	}
}
