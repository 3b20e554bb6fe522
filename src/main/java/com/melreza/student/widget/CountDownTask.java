/*
 * Runs on the timer thread and never touches the view: once ready is set it cancels itself, and
 * until then it posts an empty message to the view's handler.
 */
package com.melreza.student.widget;

import java.util.TimerTask;

/**
 * 计时器每秒一次：倒计时结束（ready）后取消自己，否则通知主线程的CountDownHandler走一秒
 */
class CountDownTask extends TimerTask {

	final TimeLimitTextView view;

	CountDownTask(TimeLimitTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.ready) {
			cancel();
		} else {
			view.handler.sendEmptyMessage(0);
		}
	}
}
