/*
 * Wraps MediaRecorder for voice messages. start opens a new temp file, begins recording and starts
 * run polling loudness on the handler, which continues until stop or discard releases the
 * recorder. stop keeps the file and records the length in whole seconds, while discard deletes the
 * file. getDuration and getFilePath are read afterwards.
 */
package com.melreza.student.message.widget;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 录音（AMR，存于临时目录）。录音中每100毫秒向handler发送一次音量等级（what为0~13）。
 * 时长按整秒计，不足1秒的录音作废（时长为0）。
 */
public class VoiceRecorder implements Runnable {

	/** 音量等级数 */
	private static final int LEVELS = 14;

	private Handler handler;
	private MediaRecorder recorder;
	private File file;
	private long startTime;
	private int duration;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	public void start() throws IOException {
		// Any unfinished recording is thrown away first.
		discard();
		file = File.createTempFile("voice_", ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		startTime = System.currentTimeMillis();
		duration = 0;
		// Posting this object starts the level polling in run.
		handler.post(this);
	}

	/**
	 * 结束录音并记下时长
	 */
	public void stop() {
		if (recorder != null) {
			release();
			// Seconds are truncated: 1999 ms gives 1, and 800 ms gives 0, which deletes the file.
			duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
			if (duration <= 0) {
				file.delete();
			}
		}
	}

	/**
	 * 结束录音并删除文件
	 */
	public void discard() {
		if (recorder != null) {
			release();
			file.delete();
		}
		duration = 0;
	}

	private void release() {
		// Callbacks are removed first, so run stops reading the recorder before it is released.
		handler.removeCallbacks(this);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 刚开始就停止时没有录到数据
		}
		recorder.release();
		recorder = null;
	}

	public int getDuration() {
		return duration;
	}

	public String getFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	@Override
	public void run() {
		if (recorder != null) {
			// Amplitude maps linearly onto 14 levels: 16384 gives 7, and 32767 gives 13.99,
			// truncated to 13; the min caps larger values at 13.
			handler.sendEmptyMessage(Math.min(LEVELS - 1, recorder.getMaxAmplitude() * LEVELS / 32768));
			handler.postDelayed(this, 100);
		}
	}
}
