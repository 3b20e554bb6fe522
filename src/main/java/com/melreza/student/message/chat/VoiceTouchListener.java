/*
 * Drives press-to-talk from touch events on the record button, using the activity's recorder, wake
 * lock and hint views. A gesture starts at ACTION_DOWN. It ends in finishVoiceRecord when the
 * finger is released on or below the button's top edge, and in a discard otherwise.
 */
package com.melreza.student.message.chat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * 按住说话：按下开始录音并显示提示，上滑到按钮外松开则取消，在按钮上松开则发送
 */
class VoiceTouchListener implements View.OnTouchListener {

	final ChatListActivity activity;

	VoiceTouchListener(ChatListActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "ClickableViewAccessibility", "WakelockTimeout" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				activity.voiceRecorder.start();
			} catch (Exception e) {
				activity.voiceRecorder.discard();
				Toast.makeText(activity, "录音失败", Toast.LENGTH_SHORT).show();
				// Returning false means the view gets no further events for this gesture.
				return false;
			}
			v.setPressed(true);
			activity.wakeLock.acquire();
			activity.voiceHintText.setText("手指上滑，取消发送");
			activity.voiceHintView.setVisibility(View.VISIBLE);
			return true;
		case MotionEvent.ACTION_MOVE:
			// A negative y means the finger is above the button's top edge.
			activity.voiceHintText.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// A release at y 0 or more keeps the recording; this branch does not release the wake
			// lock.
			if (event.getY() >= 0) {
				activity.voiceRecorder.stop();
				activity.finishVoiceRecord();
				return true;
			}
			// 上滑后松开：取消
		default:
			// Reached by a release above the button through fall-through, and by ACTION_CANCEL or
			// any other action.
			v.setPressed(false);
			activity.voiceRecorder.discard();
			// The isHeld check avoids releasing a lock that was never acquired.
			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}
			activity.voiceHintView.setVisibility(View.GONE);
			return true;
		}
	}
}
