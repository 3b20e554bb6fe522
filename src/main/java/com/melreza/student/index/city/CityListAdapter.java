/*
 * Flattens a CityIndexListBean into one list: hot cities first, each tagged HOT, then the lettered
 * cities, each tagged with its own letter. A parallel list of letters lets a row show a group
 * title only where the letter changes, and lets getLetterPosition jump to a group's first row.
 * getCityPosition maps a located city name to a row. Either source list may be null and is then
 * skipped.
 */
package com.melreza.student.index.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.CityIndexListBean;
import com.melreza.student.bean.CityItemBean;

import java.util.ArrayList;

/**
 * 城市选择列表：先热门城市，再按首字母排列的城市；每组第一项上显示组标题
 */
class CityListAdapter extends BaseAdapter {

	/** 热门城市组的字母，同IndexScrollBar的第一项 */
	static final String HOT = "热门";

	private final Context context;

	/**
	 * Filled together with letters in the constructor, so both lists always have the same size and
	 * share their indexes.
	 */
	private final ArrayList<CityItemBean> cities = new ArrayList<>();

	/** 每一项所在组的字母 */
	private final ArrayList<String> letters = new ArrayList<>();

	CityListAdapter(Context context, CityIndexListBean cityIndexList) {
		this.context = context;
		if (cityIndexList.getHotCityList() != null) {
			for (CityItemBean city : cityIndexList.getHotCityList()) {
				cities.add(city);
				letters.add(HOT);
			}
		}
		if (cityIndexList.getCityList() != null) {
			for (CityItemBean city : cityIndexList.getCityList()) {
				cities.add(city);
				letters.add(city.getLetter());
			}
		}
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
	 * 定位得到的城市名（如"北京市"）对应的位置，没有时为-1
	 */
	public int getCityPosition(String name) {
		for (int i = 0; i < cities.size(); i++) {
			// Prefix match where the first hit wins, so a hot city is found before any lettered
			// entry of the same name; name must be non-null.
			if (cities.get(i).getName() != null && name.startsWith(cities.get(i).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 字母组第一项的位置，没有该组时为-1
	 */
	public int getLetterPosition(String letter) {
		// indexOf gives the first row tagged with the letter, or -1; passing HOT finds the first
		// hot city.
		return letters.indexOf(letter);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
		}
		String letter = letters.get(position);
		TextView letterText = (TextView) convertView.findViewById(R.id.tv_city_letter);
		// A title shows on row 0 and wherever the letter differs from the row above; the else
		// branch hides it on recycled rows.
		if (position == 0 || !letter.equals(letters.get(position - 1))) {
			letterText.setVisibility(View.VISIBLE);
			// The HOT tag is only an internal marker, so the title text for it comes from the
			// string resource.
			letterText.setText(HOT.equals(letter) ? context.getString(R.string.city_hot) : letter);
		} else {
			letterText.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv_city_name)).setText(cities.get(position).getName());
		// This list never shows the open-status marker, so it is hidden on every bind.
		convertView.findViewById(R.id.tv_city_status).setVisibility(View.GONE);
		return convertView;
	}
}
