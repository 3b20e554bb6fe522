/*
 * Caches a list of banner items as a serialized object in the app cache file named banner. read
 * and save wrap the FileSaveHandler calls and only print any exception, so read returns null when
 * loading throws and a failed save just leaves the old file.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class FindBannerListBean extends BasisBean implements Serializable {

	private static final long serialVersionUID = 3045739367065143584L;

	@JsonName("list")
	private ArrayList<FindBannerItemBean> list;

	public ArrayList<FindBannerItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<FindBannerItemBean> list) {
		this.list = list;
	}

	public static FindBannerListBean read(Context context) {
		// Stays null on any exception, including a failed cast, so callers must treat null as no
		// cache.
		FindBannerListBean bean = null;
		try {
			bean = (FindBannerListBean) FileSaveHandler.loadObject(context
					.getCacheDir().getAbsolutePath() + "/" + "banner");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context
					.getCacheDir().getAbsolutePath() + "/" + "banner", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
