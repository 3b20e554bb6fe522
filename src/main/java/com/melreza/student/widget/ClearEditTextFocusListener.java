/*
 * Lets ClearEditText keep its own focus handling while still honouring a focus listener set by the
 * user: the field's focus flag and clear icon update first, and the user's listener runs last.
 */
package com.melreza.student.widget;

import android.view.View;

/**
 * 记下焦点、更新清除图标，再转给使用者设置的焦点监听
 */
class ClearEditTextFocusListener implements View.OnFocusChangeListener {

	final ClearEditText editText;

	ClearEditTextFocusListener(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.hasFocus = hasFocus;
		editText.updateClearIcon();
		if (editText.userFocusListener != null) {
			editText.userFocusListener.onFocusChange(v, hasFocus);
		}
	}
}
