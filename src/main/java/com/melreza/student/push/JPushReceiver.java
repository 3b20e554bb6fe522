/*
 * Handles JPush broadcasts only when UserSession.read() returns null. Registration ids and shown
 * notifications are only logged. A custom message is parsed into a ChatItemBean and either handed
 * to a matching open chat or posted as a local notification. An opened notification is handed to a
 * matching open chat, or else starts the system or chat screen. Chat screens subscribe through the
 * static receivers list, and one static OnPushMessageListener hears every custom message; both are
 * shared by every instance of this receiver.
 */
package com.melreza.student.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.belvebex.library.json.JSON;
import com.melreza.model.UserSession;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.message.chat.ChatListActivity;
import com.melreza.student.message.system.SystemActivity;
import com.melreza.student.message.widget.ChatTimeFormatter;

import java.util.ArrayList;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = JPushReceiver.class.getSimpleName();
	/**
	 * Checked in insertion order: the first entry whose getChatUserId equals the sender gets the
	 * message, and the rest are skipped.
	 */
	public static ArrayList<ChatMessageReceiver> receivers = new ArrayList<ChatMessageReceiver>();

	public static void addReceiver(ChatMessageReceiver receiver) {
		// Removing first keeps a receiver listed at most once, and re-adding one moves it to the
		// end.
		receivers.remove(receiver);
		receivers.add(receiver);
	}

	public static void removeReceiver(ChatMessageReceiver receiver) {
		receivers.remove(receiver);
	}

	/**
	 * 接收极光推送消息
	 * 
	 * @see JPushInterface#ACTION_NOTIFICATION_RECEIVED 收到了通知
	 * @see JPushInterface#ACTION_NOTIFICATION_OPENED 用户点击打开了通知
	 * @see JPushInterface#ACTION_MESSAGE_RECEIVED 收到自定义消息
	 * @see JPushInterface#ACTION_REGISTRATION_ID 收到registration id
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// While data/user holds the current version's login, its receiver (com.melreza.push) takes the push.
		if (UserSession.read() != null) {
			return;
		}
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 透传消息");
			System.out.println("-----");
			// Called before parsing, so it fires for every custom message, even one whose JSON
			// then fails.
			if (messageListener != null) {
				messageListener.onPushMessage();
			}
			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			System.out.println("push json->" + json);

			try {
				ChatItemBean newChat = JSON.parseObject(json, ChatItemBean.class);
				if (TextUtils.isEmpty(newChat.getTimeDesc())) {
					// getTime is joined as text with "000", turning seconds into milliseconds:
					// 1500 becomes 1500000. This is used only when the push carried no ready-made
					// time description.
					newChat.setTimeDesc(ChatTimeFormatter.format(Long.parseLong(newChat.getTime() + "" + "000")));
				}

				for (ChatMessageReceiver receiver : receivers) {
					if (newChat.getUserId().equals(receiver.getChatUserId())) {
						receiver.onChatMessage(newChat);
						// 在聊天对话中，不需要发通知
						return;
					}
				}
				JPushLocalNotification ln = new JPushLocalNotification();
				// The sender's user id becomes the notification id. A non-numeric id throws
				// NumberFormatException, which the catch below logs, and no notification is added.
				ln.setNotificationId(Long.parseLong(newChat.getUserId()));
				ln.setTitle(newChat.getShowName());
				ln.setContent(newChat.getContent());
				ln.setExtras(json);
				JPushInterface.addLocalNotification(context, ln);
			} catch (Exception e) {
				Log.e(TAG, "[MyReceiver] 处理透传消息失败: " + json, e);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
			try {
				ChatItemBean chat = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), ChatItemBean.class);
				if (TextUtils.isEmpty(chat.getTimeDesc())) {
					chat.setTimeDesc(ChatTimeFormatter.format(Long.parseLong(chat.getTime() + "" + "000")));
				}
				// If that sender's chat is open, it gets the message and no screen is started.
				for (ChatMessageReceiver receiver : receivers) {
					if (chat.getUserId().equals(receiver.getChatUserId())) {
						receiver.onChatMessage(chat);
						return;
					}
				}
				if ("system".equals(chat.getMsgType())) {
					Intent i = new Intent(context, SystemActivity.class);
					// The context is not an activity's, so NEW_TASK is needed for startActivity to
					// launch from here.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					Intent i = new Intent(context, ChatListActivity.class);
					i.putExtra("userId", chat.getUserId());
					i.putExtra("userName", chat.getShowName());
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public interface ChatMessageReceiver {
		/** 聊天对方的用户ID（不用getUserId：Context已有同名方法） */
		public String getChatUserId();

		public void onChatMessage(ChatItemBean chat);
	}

	/**
	 * Only one listener is kept: setMessageListener replaces any earlier one, and null stops the
	 * callback.
	 */
	private static OnPushMessageListener messageListener;

	public static void setMessageListener(OnPushMessageListener messageListener) {
		JPushReceiver.messageListener = messageListener;
	}

	public interface OnPushMessageListener {
		void onPushMessage();
	}
}
