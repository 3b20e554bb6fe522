/*
 * A clickable TextView for a timed countdown. A click calls the ClickChecker only while ready is
 * true. startCountDown clears ready, reports onStart, marks the view as counting, and runs
 * CountDownTask on a new Timer every second starting at once. setLimitTime sets both the current
 * limit and the default limit.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

public class TimeLimitTextView extends TextView implements View.OnClickListener {
	
	private Timer timer;
	private ClickChecker clickChecker;
	
	/**
	 * The default is 1*60*1000 = 60000 ms, one minute.
	 */
	long limitTime = 1*60*1000;// 毫秒
	long defaultLimitTime = 1*60*1000;
	
	/**
	 * Gates onClick; startCountDown sets it to false.
	 */
	volatile boolean ready = true;
	/**
	 * Set to true in startCountDown and exposed through isCounting.
	 */
	boolean counting = false;
	
	CountDownListener countDownListener;
	
	public TimeLimitTextView(Context context) {
		this(context, null);
	}
	
	public TimeLimitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TimeLimitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupClickListener();
	}
	
	private void setupClickListener() {
		setOnClickListener(this);
	}
	
	Handler handler = new CountDownHandler(this);
	
	public void startCountDown() {
		// ready is cleared before onStart fires, so clicks made during the listener callback are
		// already ignored.
		ready = false;
		if(countDownListener != null) {
			countDownListener.onStart();
		}
		counting = true;
		timer = new Timer();
		// 每秒计时一次
		timer.schedule(new CountDownTask(this), 0, 1000);
	}

	@Override
	public void onClick(View v) {
		if(ready) {
			if(clickChecker!=null) {
				clickChecker.canClick();
			}
		}
	}

	/**
	 * 设置倒计时时间
	 * @param time
	 * @throws Exception 
	 */
	public void setLimitTime(long time) throws Exception {
		// Zero or a negative value throws a checked Exception, and both fields stay unchanged.
		if(time <= 0) {
			throw new Exception("");
		}
		limitTime = time;
		defaultLimitTime = time;
	}

	public boolean isCounting() {
		return counting;
	}
	
	public void setClickListener(ClickChecker clickChecker) {
		this.clickChecker = clickChecker;
	}
	
	public void setOnCountDownListener(CountDownListener countDownListener) {
		this.countDownListener = countDownListener;
	}

	/**
	 * Called from onClick only while the view is ready.
	 */
	public interface ClickChecker {
		public boolean canClick();
	}
	
	public interface CountDownListener {
		public void onStart();
		public void onFinish();
	}
}
