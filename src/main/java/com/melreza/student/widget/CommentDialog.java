/*
 * Subclasses ConfirmDialog and changes only setTitle, which fills the inherited title view and
 * makes it visible.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.view.View;

/**
 * 带标题的确认对话框（如课程确认后提示去评价）。
 */
public class CommentDialog extends ConfirmDialog {

	public CommentDialog(Context context) {
		super(context);
	}

	/**
	 * 标题显示在提示文字上方
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}
}
