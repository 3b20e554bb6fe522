package com.belvebex.library.core;

/**
 * 日志
 */
public class Log {
	/** 是否开启日志 */
	public static volatile boolean isDebug = false;

	/**
	 * {@link android.util.Log#d(String, String)}
	 */
	public static void d(String tag, String msg) {
		// Every method here is a no-op unless isDebug is true. The flag is volatile, so a change
		// from any thread takes effect on the next call. Callers still build their message strings
		// either way.
		if (isDebug) {
			android.util.Log.d(tag, msg);
		}
	}

	/**
	 * {@link android.util.Log#d(String, String, Throwable)}
	 */
	public static void d(String tag, String msg, Throwable tr) {
		if (isDebug) {
			android.util.Log.d(tag, msg, tr);
		}
	}

	/**
	 * {@link android.util.Log#e(String, String)}
	 */
	public static void e(String tag, String msg) {
		if (isDebug) {
			android.util.Log.e(tag, msg);
		}
	}

	/**
	 * {@link android.util.Log#e(String, String, Throwable)}
	 */
	public static void e(String tag, String msg, Throwable tr) {
		// Errors are suppressed too while isDebug is false.
		if (isDebug) {
			android.util.Log.e(tag, msg, tr);
		}
	}

	/**
	 * {@link android.util.Log#i(String, String)}
	 */
	public static void i(String tag, String msg) {
		if (isDebug) {
			android.util.Log.i(tag, msg);
		}
	}

	/**
	 * {@link android.util.Log#i(String, String, Throwable)}
	 */
	public static void i(String tag, String msg, Throwable tr) {
		if (isDebug) {
			android.util.Log.i(tag, msg, tr);
		}
	}

	/**
	 * {@link android.util.Log#v(String, String)}
	 */
	public static void v(String tag, String msg) {
		if (isDebug) {
			android.util.Log.v(tag, msg);
		}
	}

	/**
	 * {@link android.util.Log#v(String, String, Throwable)}
	 */
	public static void v(String tag, String msg, Throwable tr) {
		if (isDebug) {
			android.util.Log.v(tag, msg, tr);
		}
	}

	/**
	 * {@link android.util.Log#w(String, String)}
	 */
	public static void w(String tag, String msg) {
		if (isDebug) {
			android.util.Log.w(tag, msg);
		}
	}

	/**
	 * {@link android.util.Log#w(String, String, Throwable)}
	 */
	public static void w(String tag, String msg, Throwable tr) {
		if (isDebug) {
			android.util.Log.w(tag, msg, tr);
		}
	}
}
