/*
 * Resolves a chat image path to a loadable address by putting the server base in front of relative
 * paths; for example, "a/b.jpg" becomes the base followed by "a/b.jpg".
 */
package com.melreza.student.message.widget;

/**
 * 聊天中的图片（头像、图片消息）地址
 */
public class ImageUrlHelper {

	private static final String BASE_URL = "http://api.tutorapp.example/";

	/**
	 * 完整地址（http开头）和本机文件路径（/开头）原样返回，相对路径补上服务器地址；空值原样返回
	 */
	public static String buildImageUrl(String path) {
		if (path == null || path.length() == 0 || path.startsWith("http") || path.startsWith("/")) {
			return path;
		}
		return BASE_URL + path;
	}
}
