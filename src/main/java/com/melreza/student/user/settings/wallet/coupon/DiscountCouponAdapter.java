/*
 * Builds the paged discount coupon list on top of DataAdapter, which keeps the accumulated pages
 * in data. merge appends each new page's coupons onto the existing list. hasMore compares
 * getCacheMode with the total page count. getView renders each coupon's amount and name using the
 * shared divider rule.
 */
package com.melreza.student.user.settings.wallet.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.student.R;
import com.melreza.student.bean.DiscountCouponItemBean;
import com.melreza.student.bean.DiscountCouponListBean;

/**
 * 优惠券：金额和名称；每页追加，未满总页数时还有下一页
 */
class DiscountCouponAdapter extends DataAdapter<DiscountCouponListBean> {

	final DiscountCouponListActivity activity;

	DiscountCouponAdapter(DiscountCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void merge(DiscountCouponListBean page) {
		// A page with a null list adds nothing; data and its list must already exist, because
		// merge appends to them.
		if (page.getList() != null) {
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
		// Shows no rows until data and its list exist.
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getDiscountCoupon(position);
	}

	DiscountCouponItemBean getDiscountCoupon(int position) {
		return data.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_list, parent, false);
		}
		DiscountCouponItemBean coupon = getDiscountCoupon(position);
		// Draws the top line on the first row, the middle line on every row but the last, and the
		// bottom line on the last row.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.money)).setText("￥" + coupon.getDiscountAmount());
		((TextView) convertView.findViewById(R.id.title)).setText(coupon.getName());
		return convertView;
	}
}
