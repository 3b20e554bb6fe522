/*
 * Runs each countdown tick on the main looper so it can update the TextView, using the ready,
 * counting and limitTime state shared with TimeLimitTextView and CountDownTask.
 */
package com.melreza.student.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melreza.student.R;

/**
 * 在主线程走一秒：显示剩余秒数；到0时恢复文字和时长，可再次点击，并通知监听器结束
 */
class CountDownHandler extends Handler {

	final TimeLimitTextView view;

	CountDownHandler(TimeLimitTextView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignores ticks that were already queued after the countdown ended.
		if (view.ready) {
			return;
		}
		// Starting from 60000, the ticks show 60 down to 1, and the tick after 1 reaches the reset
		// branch.
		if (view.limitTime > 0) {
			view.setText(view.limitTime / 1000 + "秒后重新发送");
			view.limitTime -= 1000;
		} else {
			view.ready = true;
			view.counting = false;
			view.limitTime = view.defaultLimitTime;
			view.setText(R.string.send_verification_code);
			if (view.countDownListener != null) {
				view.countDownListener.onFinish();
			}
		}
	}
}
