/*
 * Writes info and error messages only while debug is true, through the core library Log when that
 * class can be loaded and otherwise through android.util.Log.
 */
package com.belvebex.library.bitmap;

import com.belvebex.library.core.Log;

/**
 * A simple log.
 * 
 */
public class BitmapLog {
	// Debug mode
	static volatile boolean debug = false;
	private static volatile boolean hasCoreLog = true;

	static {
		try {
			// Probing by name when the class loads decides once which logger every method uses.
			Class.forName("com.belvebex.library.core.Log");
		} catch (ClassNotFoundException e) {
			hasCoreLog = false;
		}
	}

	/**
	 * Send error.
	 */
	public static void error(String tag, String msg) {
		// debug starts false, so nothing is logged until it is set.
		if (debug) {
			if (hasCoreLog) {
				Log.e(tag, msg);
			} else {
				android.util.Log.e(tag, msg);
			}
		}
	}

	/**
	 * Send error.
	 */
	public static void error(String tag, String msg, Throwable t) {
		if (debug) {
			if (hasCoreLog) {
				Log.e(tag, msg, t);
			} else {
				android.util.Log.e(tag, msg, t);
			}
		}
	}

	/**
	 * Send info.
	 */
	public static void info(String tag, String msg) {
		if (debug) {
			if (hasCoreLog) {
				Log.i(tag, msg);
			} else {
				android.util.Log.i(tag, msg);
			}
		}
	}

	/**
	 * Send info.
	 */
	public static void info(String tag, String msg, Throwable t) {
		if (debug) {
			if (hasCoreLog) {
				Log.i(tag, msg, t);
			} else {
				android.util.Log.i(tag, msg, t);
			}
		}
	}
}
