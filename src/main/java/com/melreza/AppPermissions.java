package com.melreza;

public final class AppPermissions {

	public static final class JPushPermission {
		/**
		 * Built from the application id, giving "com.melreza.student.permission.JPUSH_MESSAGE".
		 */
		public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
	}
}
