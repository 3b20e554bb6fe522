/*
 * Bundles the index screen data: banners, total and per-city counts, an unread-message count, a
 * show flag and the subject list, each filled from its JSON key. The whole object is serialized to
 * the cache file findIndex by save and restored by read; clear deletes that file and getCacheSize
 * reports its length. read and save take a Context, while clear and getCacheSize go through
 * BasisApp.instance, and all four build the same cacheDir/findIndex path.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.student.basis.BasisApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class IndexBean extends BasisBean implements Serializable{
	/**
	 * Changing this value changes the serialized class identity, so findIndex files written before
	 * the change would fail to load and read would return null.
	 */
	private static final long serialVersionUID = -5714499450145923997L;
	@JsonName("banner")
	private ArrayList<IndexBannerItemBean> bannerList;
	@JsonName("teacher_num")
	private int teacherNum;
	@JsonName("city_teacher_num")
	private int teacherNumByCity;
	/**
	 * patriarchNumByCity is filled from the city_student_num key.
	 */
	@JsonName("city_student_num")
	private int patriarchNumByCity;
	@JsonName("unread_msg_num")
	private int unreadMsgNum;
	@JsonName("is_show_teacher_num")
	private boolean show;
	@JsonName("subject_list")
	private ArrayList<IndexSubjectItemBean> subjectList;
	
	public ArrayList<IndexBannerItemBean> getBannerList() {
		return bannerList;
	}
	public void setBannerList(ArrayList<IndexBannerItemBean> bannerList) {
		this.bannerList = bannerList;
	}
	public int getTeacherNum() {
		return teacherNum;
	}
	public void setTeacherNum(int teacherNum) {
		this.teacherNum = teacherNum;
	}
	public int getTeacherNumByCity() {
		return teacherNumByCity;
	}
	public void setTeacherNumByCity(int teacherNumByCity) {
		this.teacherNumByCity = teacherNumByCity;
	}
	public int getPatriarchNumByCity() {
		return patriarchNumByCity;
	}
	public void setPatriarchNumByCity(int patriarchNumByCity) {
		this.patriarchNumByCity = patriarchNumByCity;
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
	public ArrayList<IndexSubjectItemBean> getSubjectList() {
		return subjectList;
	}
	public void setSubjectList(ArrayList<IndexSubjectItemBean> subjectList) {
		this.subjectList = subjectList;
	}
	
	
	/**
	 * Exceptions from loading or from the cast are printed and yield null.
	 */
	public static IndexBean read(Context context) {
		IndexBean ret;
		try {
			ret = (IndexBean) FileSaveHandler.loadObject(context.getCacheDir().getAbsolutePath() + "/" + "findIndex");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}

	public void save(Context context) {
		try {
			FileSaveHandler.saveObject(context.getCacheDir().getAbsolutePath() + "/" + "findIndex", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clear() {
		FileSaveHandler.deleteFile(BasisApp.instance.getCacheDir().getAbsolutePath()+"/findIndex");
	}
	public static long getCacheSize() {
		// File.length returns 0 for a file that does not exist, so the size is 0 when nothing has
		// been cached or after clear.
		File file = new File(BasisApp.instance.getCacheDir().getAbsolutePath()+"/findIndex");
		long size = 0;
		if (file != null) size += file.length();
		return size;
	}
}
