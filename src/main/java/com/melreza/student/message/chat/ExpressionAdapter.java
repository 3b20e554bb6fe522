/*
 * Feeds the expression panel grid from ChatTextFormatter's parallel code and icon arrays and
 * inserts one delete cell at a fixed position. getIconResId supplies each cell's image, and
 * getExpressionText gives the code to insert, or null for the delete cell.
 */
package com.melreza.student.message.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melreza.student.R;
import com.melreza.student.message.widget.ChatTextFormatter;

/**
 * 表情面板：ChatTextFormatter的表情依次排列，第6格（位置5）为删除键
 */
class ExpressionAdapter extends BaseAdapter {

	/** 删除键的位置 */
	private static final int DELETE_POSITION = 5;

	final ChatListActivity activity;

	ExpressionAdapter(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One extra cell holds the delete key, so five expressions give six cells.
		return ChatTextFormatter.EXPRESSION_TEXTS.length + 1;
	}

	@Override
	public Object getItem(int position) {
		return getExpressionText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getIconResId(int position) {
		if (position == DELETE_POSITION) {
			return R.drawable.ic_expression_delete;
		}
		// Cells after the delete key shift back by one to index the arrays, so position 6 would
		// read index 5; positions 0 to 4 map straight across.
		return ChatTextFormatter.EXPRESSION_ICONS[position < DELETE_POSITION ? position : position - 1];
	}

	public String getExpressionText(int position) {
		if (position == DELETE_POSITION) {
			// A null text marks the delete cell for callers of getItem.
			return null;
		}
		return ChatTextFormatter.EXPRESSION_TEXTS[position < DELETE_POSITION ? position : position - 1];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as an ImageView, and only its image is reset.
		ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(activity);
		imageView.setPadding(10, 10, 10, 10);
		imageView.setImageResource(getIconResId(position));
		return imageView;
	}
}
