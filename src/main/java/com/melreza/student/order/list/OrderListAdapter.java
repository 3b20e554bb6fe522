/*
 * Pages orders for the order list fragment on top of DataAdapter's data field. merge appends each
 * new page's orders to the end, and hasMore compares the cache mode with the total page count.
 * getView binds one order row, including its avatar image.
 */
package com.melreza.student.order.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.OrderInfoBean;
import com.melreza.student.bean.OrderListBean;

import image.ImageUrls;

/**
 * 订单列表：每页的订单追加到已有列表，页数未满总页数时还有下一页
 */
class OrderListAdapter extends DataAdapter<OrderListBean> {

	final OrderListFragment fragment;
	private final LayoutInflater inflater;

	OrderListAdapter(OrderListFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	protected void merge(OrderListBean page) {
		if (page.getList() != null) {
			// Appending keeps pages in load order, and a page without a list adds nothing.
			data.getList().addAll(page.getList());
		}
	}

	@Override
	public boolean hasMore() {
		// The cache mode is the next page to load: 2 after the first page.
		return data != null && data.getPageInfo() != null && getCacheMode() <= data.getPageInfo().getTotalPage();
	}

	@Override
	public int getCount() {
		// The count is zero before the first page arrives.
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position);
	}

	public OrderInfoBean getOrderItem(int position) {
		// The position must be below getCount; no check is made here.
		return data.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_list, parent, false);
			TextView defaultStatus = (TextView) convertView.findViewById(R.id.status);
			// The layout's status colors are stored on the view at inflation, so a recycled row
			// can restore them after another order recolored it.
			defaultStatus.setTag(defaultStatus.getTextColors());
		}
		OrderInfoBean order = getOrderItem(position);
		// Only the first row shows the divider.
		convertView.findViewById(R.id.divider).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.teacher)).setText(order.getTeacherName());
		TextView statusView = (TextView) convertView.findViewById(R.id.status);
		statusView.setText(order.getStatusDesc());
		try {
			// A missing or unparsable color string ends up in the catch.
			statusView.setTextColor(Color.parseColor(order.getStatusBtnColor()));
		} catch (Exception e) {
			// no colour or not #RRGGBB: the layout's colour is used
			statusView.setTextColor((ColorStateList) statusView.getTag());
		}
		((TextView) convertView.findViewById(R.id.subject)).setText(order.getTechSubjcetName());
		((TextView) convertView.findViewById(R.id.price)).setText("￥" + order.getPrice() + "/小时");
		((TextView) convertView.findViewById(R.id.way)).setText(order.getTechModeName());
		((TextView) convertView.findViewById(R.id.time)).setText(order.getToalClassHour() + "小时");
		((TextView) convertView.findViewById(R.id.total_price)).setText("￥" + order.getPayAmount());

		// A new DisplayView is built on every bind, pairing the avatar view with the resolved URL
		// and the placeholder drawables before BasisApp's bitmap handler loads it.
		DisplayView displayView = new DisplayView(convertView.findViewById(R.id.avatar), ImageUrls.buildUrl(order.getHeadUrl()));
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(fragment.getActivity()));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(fragment.getActivity()));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		return convertView;
	}
}
