/*
 * Toggles the activity's sendButton after each edit of the message box.
 */
package com.melreza.conversation.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the message box holds text.
 */
class ContentTextWatcher implements TextWatcher
{
	final MessageConversationBaseActivity activity;

	ContentTextWatcher(MessageConversationBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Reads editContent instead of s and trims it, so "  " gives length 0 and disables the
		// button.
		activity.sendButton.setEnabled(activity.editContent.getText().toString().trim().length() > 0);
	}
}
