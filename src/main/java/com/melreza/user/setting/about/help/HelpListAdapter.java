/*
 * Adapts the help items held in the DataAdapter data field, which is treated as a ScheduleListPage
 * whose list grows as merge adds each new page. getCount and getView read that list. getView draws
 * a top divider only on the first row and switches from a centre divider to a bottom divider on
 * the last row.
 */
package com.melreza.user.setting.about.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.HelpItem;
import com.melreza.model.ScheduleListPage;
import com.melreza.student.R;

public class HelpListAdapter extends DataAdapter {

	private LayoutInflater inflater;
	
	public HelpListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	protected void addItems(ScheduleListPage page) {
		// A null page, or a page without a list, is ignored, so the current items stay as they
		// are.
		if(page!=null && page.getList()!=null) {
			((ScheduleListPage) data).getList().addAll(page.getList());
		}
	}

	@Override
	public Object getItem(int position) {
		return getHelpItem(position);
	}

	@Override
	protected void merge(Object response) {
		// append the newly loaded page to the current list.
		addItems((ScheduleListPage) response);
	}

	@Override
	public int getCount() {
		// Reports zero rows while no page has arrived or its list is null, so the list shows empty
		// instead of failing.
		return (data==null || ((ScheduleListPage) data).getList()==null) ? 0 : ((ScheduleListPage) data).getList().size();
	}
	
	public HelpItem getHelpItem(int position) {
		return (HelpItem) ((ScheduleListPage) data).getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.obtain(inflater, convertView);
		// With three rows, row 0 shows the top and centre dividers, row 1 shows only the centre
		// divider, and row 2 shows only the bottom divider. A single row gets the top and bottom
		// dividers.
		if (position == 0) {
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}
		if ((position + 1) == getCount()) {
			holder.centerDivider.setVisibility(View.GONE);
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			holder.centerDivider.setVisibility(View.VISIBLE);
			holder.bottomDivider.setVisibility(View.GONE);
		}
		HelpItem helpItem = getHelpItem(position);
		holder.titleText.setText(helpItem.getTitle());

		return holder.itemView;
	}

	private static class ViewHolder {

		View itemView;
		ImageView topDivider;
		TextView titleText;
		ImageView centerDivider;
		ImageView bottomDivider;

		/**
		 * Inflates a new row and caches its views in the tag only when convertView is null. A
		 * recycled row reuses the holder stored in its tag, and itemView is set in both cases.
		 */
		static ViewHolder obtain(LayoutInflater inflater, View convertView) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_help_list, null);
				holder = new ViewHolder();
				holder.topDivider = (ImageView) convertView.findViewById(R.id.divider_top);
				holder.titleText = (TextView) convertView.findViewById(R.id.title);
				holder.centerDivider = (ImageView) convertView.findViewById(R.id.divider_center);
				holder.bottomDivider = (ImageView) convertView.findViewById(R.id.divider_bottom);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.itemView = convertView;
			return holder;
		}
	}
}
