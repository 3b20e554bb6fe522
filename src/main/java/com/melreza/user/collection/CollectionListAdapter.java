/*
 * Keeps one FavoriteTeacherPagedResult as the base class's data and renders each FavoriteTeacher
 * as a row with avatar, name and subject. merge receives each new page and appends its list onto
 * the held result. getCount and getItem read from that list, and hasMore compares the loaded count
 * with the total in the page info. Row dividers depend on position: only the first row shows a top
 * divider, and the last row shows a bottom divider instead of a center one.
 */
package com.melreza.user.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.FavoriteTeacher;
import com.melreza.model.FavoriteTeacherPagedResult;
import com.melreza.student.R;

/**
 * Wraps one FavoriteTeacherPagedResult held in the base class's data field. Each later page is appended
 * into that object's list.
 */
public class CollectionListAdapter extends DataAdapter {

	private LayoutInflater inflater;

	public CollectionListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(Object data) {
		// The cast requires every page delivered by the list view to be a
		// FavoriteTeacherPagedResult.
		appendList((FavoriteTeacherPagedResult) data);
	}

	@SuppressWarnings("unchecked")
	protected void appendList(FavoriteTeacherPagedResult favs) {
		// A null page, or a page with a null list, is ignored. The held data must already be set
		// and have a non-null list, or addAll throws.
		if (favs != null && favs.getList() != null)
			((FavoriteTeacherPagedResult) data).getList().addAll(
					favs.getList());
	}

	@Override
	public int getCount() {
		// Returns 0 while no data or no list is held, so the list view can render before the first
		// page arrives.
		return data != null
				&& ((FavoriteTeacherPagedResult) data).getList() != null ? ((FavoriteTeacherPagedResult) data)
				.getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getFavorite(position);
	}

	public FavoriteTeacher getFavorite(int position) {
		// No bounds or null checks, so callers must pass a position from 0 to getCount()-1.
		return (FavoriteTeacher) ((FavoriteTeacherPagedResult) data)
				.getList().get(position);
	}

	@Override
	public boolean hasMore() {
		// True while fewer items are loaded than the server's total. For example, 40 loaded of a
		// count of 45 gives true, and 45 of 45 gives false.
		return data != null
				&& ((FavoriteTeacherPagedResult) data).getList() != null
				&& ((FavoriteTeacherPagedResult) data).getList().size() < ((FavoriteTeacherPagedResult) data)
						.getPageInfo().getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.from(inflater, convertView);
		// Dividers are set on every bind because a recycled row keeps the visibility from its
		// previous position.
		if (position == 0) {
			holder.dividerTop.setVisibility(View.VISIBLE);
		} else {
			holder.dividerTop.setVisibility(View.GONE);
		}
		// In a one-item list, position 0 is both first and last, so it shows the top and bottom
		// dividers and hides the center one.
		if (position + 1 == getCount()) {
			holder.dividerCenter.setVisibility(View.GONE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
		} else {
			holder.dividerCenter.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.GONE);
		}

		FavoriteTeacher fav = getFavorite(position);

		AppUtils.loadAvatar(holder.avatar, fav.getAvatar());
		holder.nameView.setText(fav.getName());
		holder.subjectView.setText(fav.getSubjectName());
		return holder.rootView;
	}

	private static class ViewHolder {
		ImageView dividerTop;
		ImageView avatar;
		TextView nameView;
		TextView subjectView;
		ImageView dividerCenter;
		ImageView dividerBottom;
		View rootView;

		/**
		 * Inflates the row and caches its child views in the tag on first use; a recycled view
		 * reuses its tag, so it must come from this same layout.
		 */
		static ViewHolder from(LayoutInflater inflater, View convertView) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_collection_list,
						null);
				holder = new ViewHolder();
				holder.dividerTop = (ImageView) convertView
						.findViewById(R.id.divider_top);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.avatar);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				holder.subjectView = (TextView) convertView
						.findViewById(R.id.subject);
				holder.dividerCenter = (ImageView) convertView
						.findViewById(R.id.divider_center);
				holder.dividerBottom = (ImageView) convertView
						.findViewById(R.id.divider_bottom);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on both paths so getView can return either the new or the recycled view.
			holder.rootView = convertView;
			return holder;
		}
	}
}
