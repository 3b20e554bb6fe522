/*
 * Adds a clear icon at the right of an EditText, shown while hasFocus is true and the text is
 * non-empty, and empties the text when a touch is released on it. Each text change refreshes the
 * icon, so clearing hides it again. The constructor installs its own focus listener through super,
 * so setOnFocusChangeListener only stores the caller's listener.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melreza.student.R;

/**
 * 带清除按钮的EditText
 *
 */
public class ClearEditText extends EditText {

	boolean hasFocus = false;

	OnFocusChangeListener userFocusListener;
	private OnFocusChangeListener internalFocusListener = new ClearEditTextFocusListener(this);

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 设置内部的聚焦监听
		super.setOnFocusChangeListener(internalFocusListener);
		// 获取清除项目用的图标
		clearDrawable = getResources().getDrawable(R.drawable.ic_clear_edit);
	}

	/** 清除用的按钮图标 **/
	private Drawable clearDrawable;
	/** 清除按钮的范围 **/
	private Rect clearBounds = new Rect();

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		userFocusListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (clearDrawable != null && getCompoundDrawables()[2] == clearDrawable
				&& event.getAction() == MotionEvent.ACTION_UP) {
			Rect bounds = clearDrawable.getBounds();

			int x = (int) event.getX();
			int y = (int) event.getY();

			// 获取删除按钮的范围
			clearBounds.left = getWidth() - getPaddingRight() - bounds.right;
			clearBounds.right = clearBounds.left + bounds.right;
			clearBounds.top = getPaddingTop();
			clearBounds.bottom = getHeight() - getPaddingBottom();

			// 检测点击区域
			if (clearBounds.contains(x, y)) {
				// 设置文本为空
				setText("");
				// 取消本次触摸事件
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}

		// A hit is passed on as ACTION_CANCEL, so the superclass sees a cancelled gesture rather
		// than a completed tap.
		return super.onTouchEvent(event);
	}

	/** 更新清除按钮图标 **/
	final void updateClearIcon() {
		if (hasFocus && getText().length() != 0) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		postInvalidate();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		updateClearIcon();

		super.onTextChanged(text, start, before, after);
	}
}
