/*
 * Shows a title, a notice and a list filled from the caller's adapter, and acts as the list's own
 * item click listener. The title and notice text come from setTitle and setMessage, and the rows
 * come only from the adapter passed to the constructor.
 */
package com.melreza.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;

/**
 * 选择原因对话框（取消、申诉订单）：标题、说明和原因列表。点选一项先关闭对话框，再交给监听器。
 */
public class CancelFactorDialog extends Dialog implements AdapterView.OnItemClickListener {

	private TextView titleView;
	private TextView noticeView;
	private AdapterView.OnItemClickListener listener;

	public CancelFactorDialog(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
		super(context, R.style.DialogTransparent);
		this.listener = listener;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_factor, null);
		// A very large minimum width makes the content stretch to the window's full width.
		view.setMinimumWidth(10000);
		setContentView(view);
		titleView = (TextView) findViewById(R.id.tv_title);
		noticeView = (TextView) findViewById(R.id.tv_notice);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overrides Dialog.setTitle so the text goes into the layout's own title view instead of
		// the window title.
		titleView.setText(title);
	}

	public void setMessage(int resId) {
		noticeView.setText(resId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismisses first, so the dialog is already closing when the listener runs; with a null
		// listener, a tap only closes the dialog.
		dismiss();
		if (listener != null) {
			listener.onItemClick(parent, view, position, id);
		}
	}
}
