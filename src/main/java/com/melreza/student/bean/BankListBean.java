/*
 * Holds a list of banks plus a timeout value, and persists itself through Java serialization in
 * the app cache. save creates cache/data/ when it is missing and writes the file bank there, and
 * read loads that same path and casts the result.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class BankListBean extends BasisBean implements Serializable {

	/**
	 * Saved files are checked against this fixed id, so changing it stops older cache files from
	 * loading.
	 */
	private static final long serialVersionUID = 1L;

	private ArrayList<BankItemBean> list;
	private long timeout;

	public ArrayList<BankItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<BankItemBean> list) {
		this.list = list;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void save(Context context) {
		File file = new File(context.getCacheDir().getPath() + "/data/");
		if (!file.exists()) {
			file.mkdirs();
		}
		FileSaveHandler.saveObject(file.getAbsolutePath() + "/bank", this);
	}

	public static BankListBean read(Context context) {
		return (BankListBean) FileSaveHandler.loadObject(context.getCacheDir().getPath() + "/data/"
				+ "bank");
	}

}
