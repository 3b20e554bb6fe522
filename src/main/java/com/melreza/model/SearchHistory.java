/*
 * Keeps search terms newest first and persists the whole object to a cache file; read loads it or
 * starts empty, addItem reorders and saves at once, and clear empties both memory and file.
 */
package com.melreza.model;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.melreza.basic.BasicApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 搜索历史，该类提供搜索历史本地存储相关
 */
public class SearchHistory implements Serializable {
	private static final long serialVersionUID = 1676644861266034240L;
	
	private ArrayList<String> list = new ArrayList<>();

	public ArrayList<String> getList() {
		return list;
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}
	
	public void addItem(String item) {
		// Removing an equal term first keeps entries unique: with [a, b], adding b gives [b, a];
		// the list has no size cap.
		list.remove(item);
		list.add(0, item);
		save();
	}
	
	public static SearchHistory read() {
		SearchHistory searchHistory = (SearchHistory) FileSaveHandler.loadObject(BasicApp.instance.getCacheDir().getPath() + "/data/history");		
		if (searchHistory == null) {
			searchHistory = new SearchHistory();
		}
		return searchHistory;
	}

	public void save() {
		File dataDir = new File(BasicApp.instance.getCacheDir().getPath() + "/data/");
		if (!dataDir.exists()) {
			dataDir.mkdirs();
		}
		FileSaveHandler.saveObject(dataDir.getAbsolutePath() + "/history", this);
	}

	public void clear() {
		// clear deletes the file instead of saving, so a later read gets a fresh empty history.
		list.clear();
		FileSaveHandler.deleteFile(BasicApp.instance.getCacheDir().getPath() + "/data/history");
	}
}
