/*
 * Plays one voice message at a time, using a fresh MediaPlayer for each call. play releases any
 * earlier player first. Completion, errors and failed setup all go through stop, which also clears
 * the adapter's playing position.
 */
package com.melreza.student.message.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.melreza.student.message.chat.ChatListAdapter;

import java.io.IOException;

/**
 * 播放语音消息（本机文件或网络地址），一次只播一条；播放中的位置交给适配器显示。
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	private Context context;
	private ChatListAdapter adapter;
	private MediaPlayer player;

	public VoicePlayer(Context context, ChatListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	public void play(int position, String path) {
		stop();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		try {
			player.setDataSource(path);
			// prepareAsync returns at once, and onPrepared starts playback; the position is marked
			// as playing only after setup succeeds.
			player.prepareAsync();
			adapter.setPlayingPosition(position);
		} catch (IOException | RuntimeException e) {
			stop();
			Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		// The value -1 tells the adapter that no item is playing.
		adapter.setPlayingPosition(-1);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stop();
		Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}
}
