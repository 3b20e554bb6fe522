/*
 * Holds banner items read from the JSON list key and caches the whole object in the app cache
 * directory. save serializes it to a fixed file named banner and read loads that same file back,
 * so read only has data after an earlier save.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页轮播图对象
 */
public class IndexBannerListBean extends BasisBean implements Serializable {
	private static final long serialVersionUID = 3045739367065143584L;
	@JsonName("list")
	private ArrayList<IndexBannerItemBean> list;

	public ArrayList<IndexBannerItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<IndexBannerItemBean> list) {
		this.list = list;
	}

	/**
	 * Any exception from loading or from the cast is printed and turned into a null result, so
	 * callers must handle null.
	 */
	public static IndexBannerListBean read(Context context) {
		IndexBannerListBean ret;
		try {
			ret = (IndexBannerListBean) FileSaveHandler.loadObject(context.getCacheDir().getAbsolutePath() + "/" + "banner");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}

	/**
	 * Failures are only printed, so the caller gets no signal that the write did not happen.
	 */
	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context.getCacheDir().getAbsolutePath() + "/" + "banner", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
