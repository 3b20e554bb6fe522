/*
 * Pages through the adapter automatically, one page every 5 seconds, for as long as the adapter
 * has at least two pages. A Timer thread only posts a message, and handleMessage moves to the next
 * page on the handler's thread. Touch down or move stops the timer, and touch up or cancel starts
 * it again with a fresh 5-second delay. setAdapter starts the cycle and detaching from the window
 * ends it.
 */
package com.melreza.student.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动滚动的ViewPage
 */
public class ScrollViewPager extends ViewPager implements Handler.Callback {
	/**
	 * Rebuilt on each start, so the task and timer always belong to the most recent schedule.
	 */
	private TimerTask timerTask;
	private Timer timer;

	/**
	 * Handler(Callback) binds to the looper of the thread that builds the view, so handleMessage,
	 * and with it setCurrentItem, runs there rather than on the Timer thread.
	 */
	Handler handler = new Handler(this);
	
	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Each new adapter restarts the schedule, so the first automatic turn comes 5 seconds
		// after it is set.
		startAutoScroll();
	}

	private void startAutoScroll() {
		// The old timer is cancelled first, because ACTION_UP can reach both onInterceptTouchEvent
		// and onTouchEvent; without this, two timers would turn pages twice as often.
		if (timer != null) {
			timer.cancel();
		}
		// With a null adapter or a count of 0 or 1, nothing is scheduled.
		if (getAdapter() != null && getAdapter().getCount() > 1) {
			timer = new Timer();
			timerTask = new AutoScrollTask();
			// 每5秒翻一页
			timer.scheduleAtFixedRate(timerTask, 5000L, 5000L);
		}
	}

	private void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Handled here and again in onTouchEvent, so the pause applies whether a child or the
		// pager itself takes the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startAutoScroll();
		}
		return super.onInterceptTouchEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startAutoScroll();
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Stopped before detaching, so the timer does not go on posting page turns to a view that
		// is off screen.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
	
	class AutoScrollTask extends TimerTask {
		@Override
		public void run() {
			// The message carries nothing, and handleMessage ignores its contents.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// On the last page it wraps around: with 4 pages, item 3 goes to 0, while item 1 goes to
		// 2.
		if(getAdapter()==null || getCurrentItem()+1==getAdapter().getCount()) {
			setCurrentItem(0,true);
		}else {
			setCurrentItem(getCurrentItem()+1,true);
		}
		return true;
	}
}
