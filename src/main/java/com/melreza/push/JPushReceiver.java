/*
 * Handles JPush broadcasts while a user session exists. A custom message's extra JSON becomes a
 * PushMessageBean and is reposted as a local notification, unless the static interceptor claims
 * it. Opening a notification parses the same kind of JSON and starts the chat conversation list
 * for "chat" messages, or the system conversation list for any other type. The interceptor is a
 * single static slot for the whole process, set through setInterceptor.
 */
package com.melreza.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.belvebex.library.json.JSON;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.conversation.system.SystemConversationListActivity;
import com.melreza.model.PushMessageBean;
import com.melreza.model.UserSession;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * A later setInterceptor call replaces the earlier listener; setting null brings back the
	 * local notification for every message.
	 */
	private static NotificationInterceptor interceptor;

	public static void setInterceptor(NotificationInterceptor listener) {
		interceptor = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();

		// A broadcast without extras carries no payload and is ignored, and so is a push while
		// data/user holds no login of this version (the earlier version's receiver takes it then).
		if (null == bundle || UserSession.read() == null) {
			return;
		}
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {


			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Any exception in this block, from parsing or from a user id that is not a number,
			// drops the message without showing a notification.
			try {
				PushMessageBean bean = JSON.parseObject(extra,
						PushMessageBean.class);

				if (bean != null) {
					// 未被拦截时显示本地通知
					if (interceptor == null
							|| !interceptor.intercept(bean)) {
						JPushLocalNotification ln = new JPushLocalNotification();
						// The sender's user id doubles as the notification id, so it must parse as
						// a long.
						ln.setNotificationId(Long.parseLong(bean.getUserId()));
						ln.setTitle(bean.getUserName());
						ln.setContent(bean.getContent());
						// The raw payload is attached to the notification as its extras.
						ln.setExtras(extra);
						JPushInterface.addLocalNotification(context, ln);
					}
				}

			} catch (Exception e) {
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {

			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

			try {

				PushMessageBean bean = JSON.parseObject(extra,
						PushMessageBean.class);

				// Any type other than "chat", including an unknown one, opens the system list; a
				// null type throws and is logged below.
				if (bean.getMsgType().equals("chat")) {

					Intent messageIntent = new Intent(context,
							 MessageConversationListActivity.class);
					messageIntent.putExtra("conversationItemBean", bean.toConversationItemBean());
					messageIntent.putExtra("messageConversationItemBean", bean.toMessageConversationItemBean());
					// NEW_TASK is needed because a receiver's context is not an activity.
					messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(messageIntent);
				} else {
					Intent systemIntent = new Intent(context,
							SystemConversationListActivity.class);
					systemIntent.putExtra("conversationItemBean", bean.toConversationItemBean());
					systemIntent.putExtra("systemConversationItemBean", bean.toSystemConversationItemBean());
					systemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(systemIntent);
				}

			} catch (Exception e) {
				Log.e("JPushReceiver", "Unable to open notification payload", e);
			}

		}

	}

	public interface NotificationInterceptor {
		/**
		 * Return true to suppress the local notification for this message.
		 */
		boolean intercept(PushMessageBean pushMessageBean);
	}

}
