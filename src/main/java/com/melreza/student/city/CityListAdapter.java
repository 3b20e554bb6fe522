/*
 * Feeds a ListView from one flat list in which type-0 entries are letter headers and all other
 * entries are cities. Headers show only their letter and cannot be clicked. Cities show a name
 * and, when showOpenStatus is on, a marker if the city is not opened. findCityPosition maps a
 * located city name back to a row.
 */
package com.melreza.student.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.CityItemBean;

import java.util.List;

/**
 * 城市列表：字母标题项（type 0）和城市项，可显示城市是否开通
 */
class CityListAdapter extends BaseAdapter {

	private final Context context;

	private final List<CityItemBean> cities;

	/**
	 * Fixed at construction; when it is false, the not-opened marker stays hidden for every city.
	 */
	private final boolean showOpenStatus;

	CityListAdapter(Context context, List<CityItemBean> cities, boolean showOpenStatus) {
		this.context = context;
		this.cities = cities;
		this.showOpenStatus = showOpenStatus;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public CityItemBean getCity(int position) {
		return cities.get(position);
	}

	/**
	 * 定位得到的城市名（如"北京市"）对应的城市项位置，没有时为-1
	 */
	public int findCityPosition(String name) {
		for (int i = 0; i < cities.size(); i++) {
			CityItemBean city = cities.get(i);
			// Matches by prefix, so a longer located name finds the shorter entry it begins with,
			// and the first match wins; headers and nameless entries are skipped. name must not be
			// null, or startsWith throws.
			if (city.getType() != 0 && city.getName() != null && name.startsWith(city.getName())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView ask isEnabled for each row, which is how header rows
		// become unclickable.
		return false;
	}

	/** 字母标题项不能点击 */
	@Override
	public boolean isEnabled(int position) {
		return cities.get(position).getType() != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
		}
		CityItemBean city = cities.get(position);
		TextView letterText = (TextView) convertView.findViewById(R.id.tv_city_letter);
		View cityLayout = convertView.findViewById(R.id.ll_city);
		// Both branches set the visibility of every part, because a recycled row may come from the
		// other kind of entry.
		if (city.getType() == 0) {
			letterText.setVisibility(View.VISIBLE);
			letterText.setText(city.getLetter());
			cityLayout.setVisibility(View.GONE);
		} else {
			letterText.setVisibility(View.GONE);
			cityLayout.setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.tv_city_name)).setText(city.getName());
			convertView.findViewById(R.id.tv_city_status).setVisibility(showOpenStatus && !city.isOpened() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
