/*
 * Holds a list of SubjectTypeItemBean plus a timeout, and caches itself as the file data/type
 * under the app cache directory. save and read take a Context, while clear and getCacheSize reach
 * the same file through BasisApp.instance, so those two need no Context.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.melreza.student.basis.BasisApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class SubjectTypeListBean extends BasisBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<SubjectTypeItemBean> list;
	
	private long timeout;

	public ArrayList<SubjectTypeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<SubjectTypeItemBean> list) {
		this.list = list;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	public void save(Context context) {
		File dir = new File(context.getCacheDir().getPath() + "/data/");
		if(!dir.exists()){
			dir.mkdirs();
		}
		FileSaveHandler.saveObject(dir.getAbsolutePath() + "/type", this);
	}
	
	public static SubjectTypeListBean read(Context context) {
		return (SubjectTypeListBean) FileSaveHandler.loadObject(context.getCacheDir().getPath() + "/data/type");
	}
	
	/**
	 * Deletes only data/type, leaving data/bank from ReceivableAccountTypeListBean in place.
	 */
	public static void clear(){
		FileSaveHandler.deleteFile(BasisApp.instance.getCacheDir().getAbsolutePath() + "/data/type");
	}
	
	/**
	 * Returns the size in bytes of the cache file. File.length gives 0 for a missing file, so
	 * after clear this reports 0, while a 2048-byte file reports 2048.
	 */
	public static long getCacheSize(){
		long cacheSize = 0;
		File catchDirectory = new File(BasisApp.instance.getCacheDir().getAbsolutePath() + "/data/type");
		if(catchDirectory != null){
			cacheSize += catchDirectory.length();
		}
		return cacheSize;
	}
}
