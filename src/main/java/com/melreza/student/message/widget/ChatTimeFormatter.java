/*
 * Formats a millisecond timestamp for chat display. It compares the timestamp's calendar year and
 * day of year with today and yesterday in the default time zone, then picks one SimpleDateFormat
 * pattern.
 */
package com.melreza.student.message.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息的时间文字：今天“HH:mm”，昨天“昨天 HH:mm”，今年“MM-dd HH:mm”，更早“yyyy-MM-dd HH:mm”
 */
public class ChatTimeFormatter {

	public static String format(long ms) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(ms);
		Calendar today = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		String pattern;
		// The yesterday test runs before the year test, so on January 1 a time from December 31
		// shows as yesterday rather than with its full date.
		if (time.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& time.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
			pattern = "昨天 HH:mm";
		} else if (time.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else {
			pattern = "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
	}
}
