/*
 * Adapts the city list of one CityIndexResult to rows that show city names; a null list counts as
 * zero rows.
 */
package com.melreza.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.model.CityIndexResult;
import com.melreza.model.CityInfo;
import com.melreza.student.R;

/**
 * 城市搜索结果：每行一个城市名，数据是传入的CityIndexResult的城市列表
 */
public class CityListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final CityIndexResult data;

	public CityListAdapter(Context context, CityIndexResult data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.getCityList() != null ? data.getCityList().size() : 0;
	}

	@Override
	public CityInfo getItem(int position) {
		// Only positions below getCount are asked for, so the list is non-null here.
		return data.getCityList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused as they are; each call only resets the name text.
			convertView = inflater.inflate(R.layout.item_keyword_city_list, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getCityName());
		return convertView;
	}
}
