/*
 * Holds the teacher list read from the JSON list key and caches the whole object in the app cache
 * file indexTeachers. save writes and read restores it through a Context, while clear deletes the
 * file and getCacheSize measures it through BasisApp.instance, all on the same path.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.student.basis.BasisApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**教员列表
 */
public class IndexTeacherListBean extends BasisBean implements Serializable {
	private static final long serialVersionUID = -8860276243021833013L;
	@JsonName("list")
	private ArrayList<IndexTeacherItemBean> list;

	public ArrayList<IndexTeacherItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<IndexTeacherItemBean> list) {
		this.list = list;
	}
	
	/**
	 * Loading or cast failures are printed and returned as null, so a null result also covers a
	 * missing cache.
	 */
	public static IndexTeacherListBean read(Context context) {
		IndexTeacherListBean ret;
		try {
			ret = (IndexTeacherListBean) FileSaveHandler.loadObject(context.getCacheDir().getAbsolutePath() + "/" + "indexTeachers");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}

	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context.getCacheDir().getAbsolutePath() + "/" + "indexTeachers", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses BasisApp.instance instead of a Context argument, so it needs that static field to be
	 * set before the call.
	 */
	public static void clear() {
		FileSaveHandler.deleteFile(BasisApp.instance.getCacheDir().getAbsolutePath()+"/indexTeachers");
	}
	public static long getCacheSize() {
		// File.length gives 0 for a missing file, so the result is 0 after clear or before any
		// save.
		File file = new File(BasisApp.instance.getCacheDir().getAbsolutePath()+"/indexTeachers");
		long size = 0;
		if (file != null) size += file.length();
		return size;
	}
}
