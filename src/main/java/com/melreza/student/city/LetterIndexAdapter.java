/*
 * Feeds the letter strip beside the city list, one cell per entry showing that entry's letter.
 * getLetter returns the entry at a given position without a cast.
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
 * 右侧字母条：每个字母标题项一格
 */
class LetterIndexAdapter extends BaseAdapter {

	private final Context context;

	private final List<CityItemBean> letters;

	LetterIndexAdapter(Context context, List<CityItemBean> letters) {
		this.context = context;
		this.letters = letters;
	}

	@Override
	public int getCount() {
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public CityItemBean getLetter(int position) {
		return letters.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated root is cast straight to TextView below, so the root of item_city_letter
		// must be a TextView.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_letter, parent, false);
		}
		((TextView) convertView).setText(letters.get(position).getLetter());
		return convertView;
	}
}
