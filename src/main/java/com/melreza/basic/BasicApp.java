/*
 * Adds the changeable user role, defaulting to "student", that AppUtils.isTeacher and isStudent
 * compare against.
 */
package com.melreza.basic;

public class BasicApp extends BaseApplication {
	
	/**
	 * 用户身份
	 */
	public static String userRole = "student";
}
