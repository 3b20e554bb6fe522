/*
 * Hides the soft keyboard whenever the message list is touched. It returns false so the list still
 * gets the touch for scrolling and refresh.
 */
package com.melreza.conversation.message;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchListener implements View.OnTouchListener
{
	final MessageConversationBaseActivity activity;

	HideKeyboardOnTouchListener(MessageConversationBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		activity.hideSoftInput();
		return false;
	}
}
