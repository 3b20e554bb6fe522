/*
 * Lists the complaint reasons of ComplainOrderActivity with the same layout and divider rules as
 * the cancel reason list. It ticks the row whose item is the activity's selectedFactor, and the
 * complaint listener changes the selection and redraws the list.
 */
package com.melreza.student.order.complain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.ComplainFactorItemBean;

import java.util.ArrayList;

/**
 * 申诉订单的原因列表：选中的一项打勾
 */
class ComplainFactorAdapter extends BaseAdapter {

	final ComplainOrderActivity activity;
	final ArrayList<ComplainFactorItemBean> factors;

	ComplainFactorAdapter(ComplainOrderActivity activity, ArrayList<ComplainFactorItemBean> factors) {
		this.activity = activity;
		this.factors = factors;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return factors == null ? 0 : factors.size();
	}

	@Override
	public ComplainFactorItemBean getItem(int position) {
		return factors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_cancel_reason_list, parent, false);
		}
		ComplainFactorItemBean factor = getItem(position);
		// The first row gets the top divider, rows before the last get the center divider, and the
		// last row gets the bottom divider; with three rows, row 1 shows only the center divider.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.title)).setText(factor.getContent());
		// The comparison is by reference, so only an element of this list can be ticked.
		convertView.findViewById(R.id.select).setSelected(factor == activity.selectedFactor);
		return convertView;
	}
}
