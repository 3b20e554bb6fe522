/*
 * Swaps the chat bar's trailing button as the input text changes: the send button shows while
 * there is text, and the more button shows while the box is empty.
 */
package com.melreza.student.message.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melreza.student.R;

/**
 * 输入框有文字时显示发送按钮，没有文字时显示“更多”按钮
 */
class ChatTextWatcher implements TextWatcher {

	final ChatListActivity activity;

	ChatTextWatcher(ChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the final text matters, so the other two callbacks stay empty; TextUtils.isEmpty
		// also treats a null Editable as empty.
		boolean empty = TextUtils.isEmpty(s);
		activity.findViewById(R.id.btn_send).setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.findViewById(R.id.iv_more).setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
