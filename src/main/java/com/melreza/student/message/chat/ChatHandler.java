/*
 * Swaps ChatListActivity's microphone icon according to the volume level sent as msg.what.
 */
package com.melreza.student.message.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 录音音量（what为0~13）显示为麦克风图标
 */
class ChatHandler extends Handler {

	final ChatListActivity activity;

	ChatHandler(ChatListActivity activity) {
		// Bound to the main looper, so messages sent from any thread are handled on the UI thread,
		// where views may be changed.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what indexes VOICE_ICONS directly, so it must lie within that array's range.
		activity.micIcon.setImageResource(ChatListActivity.VOICE_ICONS[msg.what]);
	}
}
