/*
 * Collects the input from three text fields and one submit button. onClick reads all three fields,
 * trims them and passes them to the listener; this class neither checks the values nor dismisses
 * itself.
 */
package com.melreza.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melreza.student.R;

/**
 * 提交课程需求对话框：课程、联系人、电话。提交按钮把三项文字交给监听器，由监听器检查并关闭对话框。
 */
public class CourseSubmitDialog extends Dialog implements View.OnClickListener {

	private EditText courseEdit;
	private EditText linkmanEdit;
	private EditText telEdit;
	private OnSubmitListener listener;

	public CourseSubmitDialog(Context context) {
		super(context, R.style.DialogTransparent);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_course_submit, null);
		// A very large minimum width stretches the content to the window width.
		view.setMinimumWidth(10000);
		setContentView(view);
		courseEdit = (EditText) findViewById(R.id.et_course);
		linkmanEdit = (EditText) findViewById(R.id.et_linkman);
		telEdit = (EditText) findViewById(R.id.et_tel);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	public void setOnSubmitListener(OnSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, tapping submit does nothing and the dialog stays open.
		if (listener != null) {
			// A field that holds only spaces arrives as an empty string.
			listener.onSubmitCourse(courseEdit.getText().toString().trim(), linkmanEdit.getText().toString().trim(),
					telEdit.getText().toString().trim());
		}
	}

	public interface OnSubmitListener {
		void onSubmitCourse(String course, String linkman, String tel);
	}
}
