/*
 * City home-page model bound from JSON: name, whether to show statistics, teacher count and class
 * hours as strings, banners and subjects. save and read persist it to one fixed file under the
 * cache directory with FileSaveHandler, and read rejects a cached copy missing either statistic,
 * deleting that file.
 */
package com.melreza.model;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.basic.BasicApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class CityIndex extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 598551133461438208L;

	@JsonName("city_name")
	private String cityName; // 城市名称
	@JsonName("is_show_teacher_num")
	private boolean isShowStatistics; // 是否显示课时与老师数量统计
	@JsonName("city_teacher_num")
	private String cityTeacherCount; // 老师人数
	@JsonName("city_class_hour")
	private String cityClassHour; // 上课课时
	@JsonName("banner")
	private ArrayList<Banner> bannerList; // 广告图片列表
	@JsonName("subject_list")
	private ArrayList<SubjectItem> subjectList; // 科目列表

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isShowStatistics() {
		return isShowStatistics;
	}

	public void setIsShowStatistics(boolean isShowStatistics) {
		this.isShowStatistics = isShowStatistics;
	}

	public String getCityTeacherCount() {
		return cityTeacherCount;
	}

	public void setCityTeacherCount(String cityTeacherCount) {
		this.cityTeacherCount = cityTeacherCount;
	}

	public String getCityClassHour() {
		return cityClassHour;
	}

	public void setCityClassHour(String cityClassHour) {
		this.cityClassHour = cityClassHour;
	}

	public ArrayList<Banner> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<Banner> bannerList) {
		this.bannerList = bannerList;
	}

	public ArrayList<SubjectItem> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(ArrayList<SubjectItem> subjectList) {
		this.subjectList = subjectList;
	}

	public void save() {
		// save and read each build the same cache-dir path ending in data/index; changing one
		// without the other breaks the round trip.
		File dataDir = new File(BasicApp.instance.getCacheDir().getPath() + "/data/");
		// The data folder is created on first use because saveObject is handed a path inside it.
		if (!dataDir.exists()) {
			dataDir.mkdirs();
		}
		FileSaveHandler.saveObject(dataDir.getAbsolutePath() + "/index", this);
	}
	
	public static CityIndex read() {
		String file = BasicApp.instance.getCacheDir().getPath() + "/data/index";
		CityIndex info = (CityIndex) FileSaveHandler.loadObject(file);
		// Example: a cached copy with class hours "120" but a null teacher count is deleted and
		// read returns null, so callers get null rather than a partial copy.
		if(info != null && (info.getCityClassHour()==null || info.getCityTeacherCount() == null)) {
            info = null;
            FileSaveHandler.deleteFile(file);
        }
		return info;
	}

}
