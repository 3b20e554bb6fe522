/*
 * Holds paged order lists for a pull-to-refresh list and draws each order as a row. The inherited
 * data field holds an OrderListPage, and merge appends each later page's orders onto that page's
 * list, so getCount and getOrderItem read one growing list. Rows reuse inflated views through a
 * holder kept as the view's tag.
 */
package com.melreza.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.OrderItem;
import com.melreza.model.OrderListPage;
import com.melreza.student.R;

public class OrderListAdapter extends DataAdapter {

	private LayoutInflater inflater;

	public OrderListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(Object result) {
		appendData((OrderListPage) result);
	}

	protected void appendData(OrderListPage page) {
		// A null page, or a page without a list, adds nothing; orders are appended after the ones
		// already shown, with no check for duplicates.
		if (page != null && page.getList() != null) {
			((OrderListPage) data).getList().addAll(page.getList());
		}
	}

	@Override
	public int getCount() {
		// Reports zero rows until a page with a list is stored, so the list can be drawn before
		// any reply arrives.
		return data == null || ((OrderListPage) data).getList() == null ? 0 : ((OrderListPage) data).getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position);
	}

	public OrderItem getOrderItem(int position) {
		return ((OrderListPage) data).getList().get(position);
	}

	@Override
	public boolean hasMore() {
		return data != null && getCacheMode() <= ((OrderListPage) data).getPageInfo().getTotalPage();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.create(inflater, convertView);
		// Only the first row shows its divider, and the else branch hides it again on recycled
		// views that once held row 0.
		if (position == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		OrderItem item = getOrderItem(position);

		holder.teacherView.setText(item.getUserName());
		holder.statusView.setText(item.getStatusDesc());
		// Color.parseColor throws IllegalArgumentException when the order's status color string
		// cannot be parsed.
		holder.statusView.setTextColor(Color.parseColor(item.getStatusColor()));
		AppUtils.loadAvatarRounded(holder.avatarView, item.getAvatar());
		holder.subjectView.setText(item.getSubjectName());
		// For example, a unit price of 80 shows as ￥80/小时, and a class hour of 2 shows below as
		// 2小时.
		holder.priceView.setText("￥" + item.getUnitPrice() + "/小时");
		holder.wayView.setText(item.getTeachModeDesc());
		holder.timeView.setText(item.getClassHour() + "小时");
		holder.totalPriceView.setText("￥" + item.getTotalPrice());

		return holder.rootView;
	}

	private static class ViewHolder {
		View rootView;
		View divider;
		TextView teacherView;
		TextView statusView;
		ImageView avatarView;
		TextView subjectView;
		TextView priceView;
		TextView wayView;
		TextView timeView;
		TextView totalPriceView;

		static ViewHolder create(LayoutInflater inflater, View convertView) {
			ViewHolder holder;
			// On first use the row is inflated and its holder stored as the view's tag; a recycled
			// view returns the tagged holder, which skips the lookups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_list, null);
				holder = new ViewHolder();
				holder.divider = convertView.findViewById(R.id.divider);
				holder.teacherView = (TextView) convertView.findViewById(R.id.teacher);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
				holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.wayView = (TextView) convertView.findViewById(R.id.way);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.totalPriceView = (TextView) convertView.findViewById(R.id.total_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on both paths so that getView can return the row whichever view was used.
			holder.rootView = convertView;
			return holder;
		}
	}

}
