/*
 * Holds a list of ReceivableAccountTypeItemBean plus a timeout, and persists itself as the file
 * data/bank under the app cache directory. save writes this object through FileSaveHandler, and
 * the static read loads the same path back.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class ReceivableAccountTypeListBean extends BasisBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private ArrayList<ReceivableAccountTypeItemBean> list;
	
	private long timeout;

	public ArrayList<ReceivableAccountTypeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<ReceivableAccountTypeItemBean> list) {
		this.list = list;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	/**
	 * Creates the data directory first so the write has a parent directory to land in.
	 */
	public void save(Context context) {
		File dir = new File(context.getCacheDir().getPath() + "/data/");
		if(!dir.exists()){
			dir.mkdirs();
		}
		FileSaveHandler.saveObject(dir.getAbsolutePath() + "/bank", this);
	}
	
	/**
	 * Casts whatever loadObject returns; a stored object of another class throws
	 * ClassCastException.
	 */
	public static ReceivableAccountTypeListBean read(Context context) {
		return (ReceivableAccountTypeListBean) FileSaveHandler.loadObject(context.getCacheDir().getPath() + "/data/bank");
	}
}
