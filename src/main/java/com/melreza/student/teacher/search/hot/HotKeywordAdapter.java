/*
 * Adapts a bean of hot search keywords into clickable text rows and forwards the tapped keyword
 * string to a HotKeywordListener. The adapter itself is the click listener of each row's text
 * view. It reads the keyword back from the view's text rather than from a position, so a recycled
 * row reports what it currently shows.
 */
package com.melreza.student.teacher.search.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.HotKeywordListBean;

/**
 * 热门搜索关键字，逐个排在AlignLayout中；点击一个关键字交给监听器
 */
public class HotKeywordAdapter extends BaseAdapter implements View.OnClickListener {

	private final LayoutInflater inflater;
	private final HotKeywordListBean keywordList;
	private final HotKeywordListener listener;

	public HotKeywordAdapter(Context context, HotKeywordListBean keywordList, HotKeywordListener listener) {
		inflater = LayoutInflater.from(context);
		this.keywordList = keywordList;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView assume the list is present once the
		// count is nonzero.
		return keywordList.getList() == null ? 0 : keywordList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return keywordList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since keywords have none.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hotkey_list, parent, false);
		}
		TextView keywordView = (TextView) convertView.findViewById(R.id.content);
		keywordView.setText(keywordList.getList().get(position));
		// Attached on every bind, so a reused row keeps a single listener: this adapter.
		keywordView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The cast holds because this listener is only set on the content TextView in getView.
		listener.onKeywordClick(((TextView) view).getText().toString());
	}

	/**
	 * 关键字点击
	 */
	public interface HotKeywordListener {
		void onKeywordClick(String keyword);
	}
}
