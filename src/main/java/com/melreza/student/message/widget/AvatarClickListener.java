/*
 * Forwards a tap on the other party's avatar to the chat view's head click listener, which is read
 * at click time; nothing happens while it is null.
 */
package com.melreza.student.message.widget;

import android.view.View;

/**
 * 点击对方头像
 */
class AvatarClickListener implements View.OnClickListener {

	final OthersChatTextView chatView;

	AvatarClickListener(OthersChatTextView chatView) {
		this.chatView = chatView;
	}

	@Override
	public void onClick(View v) {
		if (chatView.headClickListener != null) {
			chatView.headClickListener.onHeadClick();
		}
	}
}
