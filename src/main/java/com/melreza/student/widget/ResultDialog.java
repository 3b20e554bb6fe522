/*
 * Shows an icon, a title and a body, all filled by one setContent call; its single button only
 * dismisses the dialog and reports nothing back.
 */
package com.melreza.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.student.R;

/**
 * 结果提示对话框：图标、标题和说明，按钮关闭对话框。
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

	private ImageView iconView;
	private TextView titleView;
	private TextView contentView;

	public ResultDialog(Context context) {
		super(context, R.style.DialogTransparent);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_result, null);
		// A very large minimum width stretches the content across the window.
		view.setMinimumWidth(10000);
		setContentView(view);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}

	/**
	 * The views exist from construction, so this can be called before or after show.
	 */
	public void setContent(int iconResId, String title, String content) {
		iconView.setImageResource(iconResId);
		titleView.setText(title);
		contentView.setText(content);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
