/*
 * Lists a subject's teaching modes with their hourly price as tick-list rows, ticking rows whose
 * mode type equals the selected type; with the default of -1, only a mode whose type is -1 would
 * be ticked.
 */
package com.melreza.student.order.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.SubjectTechWayBean;

import java.util.ArrayList;

/**
 * 科目的授课方式和价格：已选方式打勾
 */
class TechWayAdapter extends BaseAdapter {

	final TechModeListActivity activity;
	final ArrayList<SubjectTechWayBean> techWays;
	/**
	 * -1 until a mode is chosen.
	 */
	private int selectedTechWay = -1;

	TechWayAdapter(TechModeListActivity activity, ArrayList<SubjectTechWayBean> techWays) {
		this.activity = activity;
		this.techWays = techWays;
	}

	/**
	 * @param techModeType 授课方式类型，-1为未选
	 */
	void setSelectedTechWay(int techModeType) {
		selectedTechWay = techModeType;
		// Redraws so the tick follows the new selection.
		notifyDataSetChanged();
	}

	SubjectTechWayBean getTechWay(int position) {
		return techWays.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return techWays == null ? 0 : techWays.size();
	}

	@Override
	public Object getItem(int position) {
		return getTechWay(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_list, parent, false);
		}
		SubjectTechWayBean techWay = getTechWay(position);
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// Top divider only on the first row, center on every row but the last, bottom only on the
		// last; with two rows, row 0 shows top and center and row 1 shows bottom.
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.name)).setText(techWay.getModeName() + "  ￥" + techWay.getPrice() + "/小时");
		// Plain int equality, so exactly the rows of the stored type are ticked and the rest are
		// reset on recycled views.
		boolean selected = techWay.getTechModeType() == selectedTechWay;
		convertView.findViewById(R.id.tick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
