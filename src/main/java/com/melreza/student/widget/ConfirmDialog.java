/*
 * Serves as the base two-button dialog for CommentDialog and ConfirmCourseDialog. The constructor
 * inflates the layout, fixes its side margins and wires both buttons to this class's onClick,
 * which tells them apart by view identity. Both listeners are optional and are stored until a
 * click. The title view is package-visible so that subclasses can fill it.
 */
package com.melreza.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melreza.student.R;

/**
 * 确认对话框：提示文字与取消、确认两个按钮。按钮先关闭对话框，再通知对应的监听器。
 * 视图在构造时建好，所以设置方法在显示前后都可调用；未设置的按钮文字为“取消”“确认”。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-private so that subclasses such as CommentDialog can set it and show it.
	 */
	TextView titleView;
	private TextView messageView;
	private TextView cancelView;
	private TextView confirmView;

	private OnConfirmListener confirmListener;
	private OnCancelListener cancelListener;

	public ConfirmDialog(Context context) {
		super(context, R.style.DialogTransparent);
		// Touching outside does not close the dialog; the buttons or the back key do.
		setCanceledOnTouchOutside(false);
		getWindow().setWindowAnimations(R.style.DialogAnim);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
		// 最小宽度撑满窗口，再由左右边距（像素）缩进
		view.setMinimumWidth(10000);
		setContentView(view);
		// The cast depends on setContentView having given the view FrameLayout parameters, so this
		// must come after that call.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = 30;
		params.rightMargin = 30;
		view.setLayoutParams(params);

		titleView = (TextView) findViewById(R.id.tv_title);
		messageView = (TextView) findViewById(R.id.tv_content);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(this);
		confirmView = (TextView) findViewById(R.id.tv_confirm);
		confirmView.setOnClickListener(this);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setConfirmText(String text) {
		confirmView.setText(text);
	}

	public void setCancelText(String text) {
		cancelView.setText(text);
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		confirmListener = listener;
	}

	public void setOnCancelListener(OnCancelListener listener) {
		cancelListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Every button dismisses the dialog before any listener runs, and any view other than
		// confirmView counts as cancel.
		dismiss();
		if (v == confirmView) {
			if (confirmListener != null) {
				confirmListener.onConfirm();
			}
		} else if (cancelListener != null) {
			cancelListener.onCancel();
		}
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

	public interface OnCancelListener {
		void onCancel();
	}
}
