/*
 * Shows a CreditListBean as rows of reviewer name, rating text, content and time text. The bean is
 * held by reference and read on every call, so changes to its list appear once the list view is
 * notified.
 */
package com.melreza.student.teacher.credit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.CreditItemBean;
import com.melreza.student.bean.CreditListBean;

/**
 * 老师详情中的最新评价：评价人、好中差、内容、时间
 */
public class CreditAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Must be non-null, because getCount reads its list without a check; a null list inside it
	 * gives zero rows.
	 */
	private final CreditListBean creditList;

	public CreditAdapter(Context context, CreditListBean creditList) {
		inflater = LayoutInflater.from(context);
		this.creditList = creditList;
	}

	@Override
	public int getCount() {
		return creditList.getList() == null ? 0 : creditList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		// Valid only for 0 ≤ position < getCount.
		return creditList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_evaluation_list, parent, false);
		}
		// Every text field is set on each bind, so recycled rows carry nothing over from an
		// earlier item.
		CreditItemBean credit = creditList.getList().get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(credit.getUserName());
		((TextView) convertView.findViewById(R.id.judge)).setText(credit.getJudgeDesc());
		((TextView) convertView.findViewById(R.id.content)).setText(credit.getContent());
		((TextView) convertView.findViewById(R.id.date)).setText(credit.getTimeDesc());
		return convertView;
	}
}
