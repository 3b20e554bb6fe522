/*
 * Shows one of three centered panels for a list's refresh state: loading, empty or failure.
 * initViews inflates all three and starts with only loading visible, and each show method then
 * makes exactly one panel visible. Tapping the empty or failure panel calls retry(), while the
 * find-teacher button inside the empty panel opens FindTeacherWayActivity instead. setStatus fills
 * the empty panel's text and showFindTeacherButton reveals the button; nothing here hides it
 * again.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvebex.library.basis.widget.RefreshStatusView;
import com.melreza.student.R;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.teacher.FindTeacherWayActivity;

public class CustomRefreshStatusView extends RefreshStatusView implements View.OnClickListener {
	
	private View loadingView;
	private View emptyView;
	private TextView emptyTextView;
	private View failureView;
	
	/**
	 * Lives inside emptyView, so it is only seen while the empty panel is shown.
	 */
	private View findTeacherButton;

	public CustomRefreshStatusView(Context context) {
		super(context);
		initViews();
	}

	public CustomRefreshStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());

		// 加载视图
		loadingView = layoutInflater.inflate(R.layout.view_refresh_loading, null);
		// Inflating with a null root drops the layout file's root params, so each panel gets
		// explicit wrap-content, centered ones.
		FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		loadingLayoutParams.gravity = Gravity.CENTER;
		addView(loadingView, loadingLayoutParams);

		// 空视图
		emptyView = layoutInflater.inflate(R.layout.view_refresh_empty, null);
		emptyView.setOnClickListener(this);
		emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
		findTeacherButton = emptyView.findViewById(R.id.btn_find_teacher);
		// The button has its own listener, so its taps reach the button case in onClick rather
		// than retry.
		findTeacherButton.setOnClickListener(this);
		emptyView.setVisibility(View.GONE);
		FrameLayout.LayoutParams emptyLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		emptyLayoutParams.gravity = Gravity.CENTER;
		addView(emptyView, emptyLayoutParams);

		// 失败视图
		failureView = layoutInflater.inflate(R.layout.view_refresh_failure, null);
		failureView.setOnClickListener(this);
		failureView.setVisibility(View.GONE);
		FrameLayout.LayoutParams failureLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		failureLayoutParams.gravity = Gravity.CENTER;
		addView(failureView, failureLayoutParams);
	}
	
	public void showFindTeacherButton() {
		findTeacherButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only changes the text; the panel still needs showEmpty to be seen, and a null bean throws
	 * NullPointerException.
	 */
	public void setStatus(BasisBean bean) {
		emptyTextView.setText(bean.getStatusInfo());
	}

	@Override
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		failureView.setVisibility(View.GONE);
	}

	@Override
	public void showEmpty() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		failureView.setVisibility(View.GONE);
	}

	@Override
	public void showFailure() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		failureView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Any id other than the button, including the two panels, falls through to retry().
		switch(v.getId()) {
		case R.id.btn_find_teacher:
			Intent intent = new Intent(getContext(), FindTeacherWayActivity.class);
			getContext().startActivity(intent);
			break;
		default:
			retry();
			break;
			}
	}
}
