package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that puts the cursor after the last character whenever it gains focus. A focus
 * listener set from outside still runs first (EditTextFocusListener).
 */
public class SectionEditText extends EditText {

	OnFocusChangeListener focusListener;

	public SectionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set on super: the overridden setter only keeps outside listeners in focusListener.
		super.setOnFocusChangeListener(new EditTextFocusListener(this));
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		focusListener = listener;
	}

}
