/*
 * When run, places the cursor of the listener's SectionEditText at the end of its current text.
 */
package com.melreza.widget;

class FocusSelectRunnable implements Runnable {

	final EditTextFocusListener   focusListener;

	FocusSelectRunnable(EditTextFocusListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
	public void run() {
		focusListener.editText.setSelection(focusListener.editText.getText().length());
	}

}
