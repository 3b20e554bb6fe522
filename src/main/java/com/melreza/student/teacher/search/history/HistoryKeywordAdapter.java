/*
 * Exposes the shared SearchHistory as a list adapter and reads the count and keywords from it on
 * every call. The rows therefore follow whatever state the history has when the list next asks for
 * them.
 */
package com.melreza.student.teacher.search.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;

/**
 * 搜索历史：每行一个关键字，最新的在前
 */
class HistoryKeywordAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final SearchHistory history;

	HistoryKeywordAdapter(Context context, SearchHistory history) {
		inflater = LayoutInflater.from(context);
		this.history = history;
	}

	/**
	 * Position indexes the history directly, with 0 being the newest keyword; an out-of-range
	 * position throws from the underlying list.
	 */
	String getKeyword(int position) {
		return history.getKeyword(position);
	}

	@Override
	public int getCount() {
		return history.getCount();
	}

	@Override
	public Object getItem(int position) {
		return getKeyword(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, since keywords carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered; a reused row just has its text replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(getKeyword(position));
		return convertView;
	}
}
