/*
 * Opens an input stream for an image address. Addresses starting with "http" go through
 * HttpURLConnection with 30-second connect and read timeouts, and addresses starting with "/" are
 * opened as local files. Each stream is wrapped in ContentInputStream together with its length.
 * Any other address, or any exception, gives null.
 */
package com.belvebex.library.bitmap.fetcher;

import com.belvebex.library.bitmap.BitmapLog;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取工厂
 * 
 */
public class FetcherFactory {
	/**
	 * 获取位图对应的输入流
	 * 
	 * @param url
	 *            地址
	 * @return 输入流
	 */
	public ContentInputStream fetcher(String url) {
		ContentInputStream result = null;
		// Any "https" address already starts with "http", so the first test alone covers both.
		if (url.startsWith("http") || url.startsWith("https")) {
			result = fetcherHttp(url);
		} else if (url.startsWith("/")) {
			result = fetcherFile(url);
		}
		return result;
	}

	/**
	 * 获取位图对应的输入流
	 * 
	 * @param path
	 *            地址
	 * @return 输入流
	 */
	public ContentInputStream fetcherFile(String path) {
		ContentInputStream in = null;
		try {
			// A missing or unreadable file makes FileInputStream throw; that is caught below and
			// null is returned.
			File file = new File(path);
			in = new ContentInputStream(new FileInputStream(file), file.length());
		} catch (Exception e) {
			BitmapLog.info("com.belvebex.library.bitmap.factory.FetcherFactory", "getBitmapStream # 获取本地文件失败", e);
		}
		return in;
	}

	/**
	 * 获取位图对应的输入流
	 * 
	 * @param url
	 *            地址
	 * @return 输入流
	 */
	public ContentInputStream fetcherHttp(String url) {
		ContentInputStream in = null;
		HttpURLConnection httpURLConnection = null;
		try {
			// getContentLength returns -1 when the server sends no length, and that value is
			// passed on to ContentInputStream as it stands.
			httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
			httpURLConnection.setReadTimeout(30 * 1000);
			httpURLConnection.setConnectTimeout(30 * 1000);
			httpURLConnection.setDoInput(true);
			in = new ContentInputStream(httpURLConnection.getInputStream(), httpURLConnection.getContentLength());
		} catch (Exception e) {
			BitmapLog.info("com.belvebex.library.bitmap.factory.FetcherFactory", "getBitmapStream # 网络获取图片失败", e);
			// The connection is closed only on failure; on success it stays open to serve the
			// returned stream.
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return in;
	}
}
