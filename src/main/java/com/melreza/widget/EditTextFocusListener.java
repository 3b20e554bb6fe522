/*
 * Forwards each focus change to the SectionEditText's own focusListener. On gaining focus it posts
 * a FocusSelectRunnable, so the caret moves to the end after focus handling finishes.
 */
package com.melreza.widget;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

	final SectionEditText         editText;

	EditTextFocusListener(SectionEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (editText.focusListener != null) {
			editText.focusListener.onFocusChange(view, hasFocus);
		}
		if (hasFocus) {
			editText.post(new FocusSelectRunnable(this));
		}
	}

}
