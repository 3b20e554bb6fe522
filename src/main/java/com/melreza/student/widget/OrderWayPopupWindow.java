/*
 * Shows a focusable, full-width popup holding a single list whose adapter is set later through
 * setOrderWayAdapter. The window is its own item click listener, so a tap closes it before the
 * chosen position goes to the caller.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melreza.student.R;

/**
 * 排序方式下拉框：点选一项先关闭，再把位置交给监听器。
 */
public class OrderWayPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private ListView listView;
	private OnOrderWaySelectListener listener;

	public OrderWayPopupWindow(Context context) {
		// Passing true makes the popup focusable, so it receives key events such as back while it
		// is shown.
		super(LayoutInflater.from(context).inflate(R.layout.popup_window_sort_type, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		listView = (ListView) getContentView().findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		// 有背景时点击外部和返回键才能关闭
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupWindowFactor);
	}

	public void setOrderWayAdapter(BaseAdapter adapter) {
		// Rows come only from this adapter; until it is set, the list stays empty.
		listView.setAdapter(adapter);
	}

	public void setOnOrderWaySelectListener(OnOrderWaySelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// Without a listener, a tap only closes the popup.
		if (listener != null) {
			listener.onOrderWaySelected(position);
		}
	}

	public interface OnOrderWaySelectListener {
		void onOrderWaySelected(int position);
	}
}
