/*
 * Sends the current input on any editor action, such as the keyboard's send key. It returns true
 * so the action counts as handled.
 */
package com.melreza.conversation.message;

import android.view.KeyEvent;
import android.widget.TextView;

class SendOnEditorActionListener implements TextView.OnEditorActionListener
{
	final MessageConversationBaseActivity activity;

	SendOnEditorActionListener(MessageConversationBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		activity.sendMessage();
		return true;
	}
}
