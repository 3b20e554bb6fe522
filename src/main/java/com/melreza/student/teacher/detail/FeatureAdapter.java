/*
 * Supplies a teacher's feature tags, one inflated tag view per item showing its title; a null list
 * yields no tags.
 */
package com.melreza.student.teacher.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.FeatureItemBean;

import java.util.ArrayList;

/**
 * 老师详情的特点标签，逐个排在AlignLayout中
 */
class FeatureAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Kept by reference; the adapter never copies or changes it.
	 */
	private final ArrayList<FeatureItemBean> list;

	FeatureAdapter(TeacherDetailActivity activity, ArrayList<FeatureItemBean> list) {
		inflater = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Position must lie within getCount; there is no bounds check here.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotkey_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position).getTitle());
		return convertView;
	}
}
