/*
 * Keeps one process-wide, serializable list of search keywords, newest first and without
 * duplicates. The list is loaded lazily from a file under the cache directory and written back
 * only when save is called. addKeyword changes memory only. Both clear methods empty the list and
 * delete the file, and getCacheSize reports the file's length.
 */
package com.melreza.student.teacher.search.history;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.melreza.student.basis.BasisApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索历史关键字，存在缓存目录的data/keyword文件中，全应用共用一个实例
 */
public class SearchHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	private static SearchHistory instance;

	private ArrayList<String> list = new ArrayList<>();

	/**
	 * 第一次调用时从文件读取，没有文件时为空
	 */
	public static SearchHistory getInstance(Context context) {
		if (instance == null) {
			// A null result from the load falls back to a new, empty history.
			instance = (SearchHistory) FileSaveHandler.loadObject(getPath(context));
			if (instance == null) {
				instance = new SearchHistory();
			}
		}
		return instance;
	}

	/**
	 * 关键字移到最前面，不重复，如[b, a]加a得[a, b]
	 */
	public void addKeyword(String keyword) {
		// remove(Object) drops the first equal entry, so at most one copy exists before the
		// keyword is re-inserted at index 0.
		list.remove(keyword);
		list.add(0, keyword);
	}

	public String getKeyword(int position) {
		return list.get(position);
	}

	public int getCount() {
		return list.size();
	}

	public void save(Context context) {
		// The data folder must exist before writing, or the file cannot be created in it.
		File dir = new File(context.getCacheDir().getPath() + "/data/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileSaveHandler.saveObject(getPath(context), this);
	}

	/**
	 * 清空并删除文件
	 */
	public void clear(Context context) {
		list.clear();
		FileSaveHandler.deleteFile(getPath(context));
	}

	/**
	 * 清除缓存时调用：删除文件，已读取的实例也清空
	 */
	public static void clear() {
		if (instance != null) {
			instance.list.clear();
		}
		// Uses the application context, so the file is deleted even when no instance has been
		// loaded yet.
		FileSaveHandler.deleteFile(getPath(BasisApp.instance));
	}

	/**
	 * 文件大小（字节），没有文件时为0
	 */
	public static long getCacheSize() {
		// Reflects only the saved file; keywords added in memory but not yet saved are not
		// counted.
		return new File(getPath(BasisApp.instance)).length();
	}

	private static String getPath(Context context) {
		// One path shared by load, save, clear and size, so all of them act on the same file.
		return context.getCacheDir().getPath() + "/data/keyword";
	}
}
