/*
 * Ends the splash delay: calls onDelayFinished unless the activity is already finishing.
 */
package com.melreza;

class LaunchRunnable implements Runnable {
	final BaseLoadingActivity activity;

	LaunchRunnable(BaseLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.onDelayFinished();
		}
	}
}
