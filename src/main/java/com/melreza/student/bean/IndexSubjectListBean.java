/*
 * Holds the subject list read from the JSON list key and caches the whole object in the app cache
 * directory under the fixed name indexSubjects. save writes that file and read restores it, so
 * read returns data only after an earlier save.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**教员科目列表
 */
public class IndexSubjectListBean extends BasisBean implements Serializable {
	private static final long serialVersionUID = 2889822444330854932L;
	@JsonName("list")
	private ArrayList<IndexSubjectItemBean> list;

	public ArrayList<IndexSubjectItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<IndexSubjectItemBean> list) {
		this.list = list;
	}

	/**
	 * Any exception from loading or the cast is printed and gives null, so callers must check for
	 * null.
	 */
	public static IndexSubjectListBean read(Context context) {
		IndexSubjectListBean ret;
		try {
			ret = (IndexSubjectListBean) FileSaveHandler.loadObject(context.getCacheDir().getAbsolutePath() + "/" + "indexSubjects");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}

	/**
	 * Errors are only printed; a failed write leaves any older file in place and nothing tells the
	 * caller.
	 */
	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context.getCacheDir().getAbsolutePath() + "/" + "indexSubjects", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
