/*
 * Adds nothing to ConfirmDialog; it only gives the course confirmation its own type.
 */
package com.melreza.student.widget;

import android.content.Context;

/**
 * 确认课程对话框：提示文字由setMessage给出，确认后由监听器提交确认。
 */
public class ConfirmCourseDialog extends ConfirmDialog {

	public ConfirmCourseDialog(Context context) {
		super(context);
	}
}
