/*
 * Holds a payload of banner items, a teacher count, an unread message count and a show flag, each
 * mapped from its JSON key. The whole object is cached through Java serialization in the cache
 * file findIndex. read returns null when loading or casting throws, and save only prints its
 * errors.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class FindBean extends BasisBean implements Serializable {
	private static final long serialVersionUID = -5714499450145923997L;
	@JsonName("banner")
	private ArrayList<FindBannerItemBean> bannerList;

	@JsonName("teacher_num")
	private int teacherNum;
	@JsonName("unread_msg_num")
	private int unreadMsgNum;
	/**
	 * The is_show_teacher_num key fills this flag, which is read back through isShow.
	 */
	@JsonName("is_show_teacher_num")
	private boolean show;

	public ArrayList<FindBannerItemBean> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<FindBannerItemBean> bannerList) {
		this.bannerList = bannerList;
	}

	public int getTeacherNum() {
		return teacherNum;
	}

	public void setTeacherNum(int teacherNum) {
		this.teacherNum = teacherNum;
	}

	public int getUnreadMsgNum() {
		return unreadMsgNum;
	}

	public void setUnreadMsgNum(int unreadMsgNum) {
		this.unreadMsgNum = unreadMsgNum;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	/**
	 * Reads the same path that save writes; a file holding another class fails the cast, and that
	 * exception is caught too, so the result is null.
	 */
	public static FindBean read(Context context) {
		FindBean bean = null;
		try {
			bean = (FindBean) FileSaveHandler.loadObject(context
					.getCacheDir().getAbsolutePath() + "/" + "findIndex");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context
					.getCacheDir().getAbsolutePath() + "/" + "findIndex", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
