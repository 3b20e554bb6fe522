/*
 * Holds a city response grouped under string keys. It has its own status, info and data fields
 * instead of extending BasisBean, plus two lists and a timeout that the JSON mapping skips.
 * Instances are cached as serialized files in two slots under "data" in BasisApp.instance's cache
 * directory. The "allcity" slot uses saveAll, readAll and clearAll, and the "filtercity" slot uses
 * saveFilter, readFilter and clearFilter. getCacheSize adds the sizes of both files, and every
 * storage method reaches the cache directory through BasisApp.instance.
 */
package com.melreza.student.bean;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.student.basis.BasisApp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 城市列表
 */
public class CityListBean implements Serializable {

	/**
	 * Saved "allcity" and "filtercity" files deserialize only while this value stays the same.
	 */
	private static final long serialVersionUID = 1L;

	@JsonName("status")
	private int statusCode;
	@JsonName("info")
	private String statusInfo;
	/**
	 * LinkedHashMap keeps insertion order, so iterating cityData visits the groups in the order
	 * they were put in.
	 */
	@JsonName("data")
	private LinkedHashMap<String, ArrayList<CityItemBean>> cityData;
	/**
	 * These start as empty lists and the JSON mapping skips them, yet they are saved to file with
	 * the rest of the object.
	 */
	@JsonIgnore
	private ArrayList<CityItemBean> letterList = new ArrayList<CityItemBean>();
	@JsonIgnore
	private ArrayList<CityItemBean> cityList = new ArrayList<CityItemBean>();
	/**
	 * The JSON mapping skips this field, so only setTimeout assigns it. It is saved with the
	 * object, so readAll or readFilter returns whatever value was stored.
	 */
	@JsonIgnore
	private long timeout; //超时时间

	public LinkedHashMap<String, ArrayList<CityItemBean>> getCityData() {
		return cityData;
	}

	public void setCityData(LinkedHashMap<String, ArrayList<CityItemBean>> cityData) {
		this.cityData = cityData;
	}

	public ArrayList<CityItemBean> getLetterList() {
		return letterList;
	}

	public void setLetterList(ArrayList<CityItemBean> letterList) {
		this.letterList = letterList;
	}

	public ArrayList<CityItemBean> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<CityItemBean> cityList) {
		this.cityList = cityList;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	public void saveAll() {
		File sd = new File(BasisApp.instance.getCacheDir().getPath() + "/data/");
		if (!sd.exists()) {
			sd.mkdirs();
		}
		String path = sd.getAbsolutePath() + "/allcity";
		FileSaveHandler.saveObject(path, this);
	}
	
	public static CityListBean readAll() {
		String cityDataPath = BasisApp.instance.getCacheDir().getPath() + "/data/allcity";
		// There is no try block here: the loadObject result is cast directly, so a file holding
		// another type throws ClassCastException to the caller.
		CityListBean data = (CityListBean) FileSaveHandler.loadObject(cityDataPath);
		return data;
	}
	
	public static void clearAll() {
		String cityDataPath = BasisApp.instance.getCacheDir().getPath() + "/data/allcity";
		FileSaveHandler.deleteFile(cityDataPath);
	}
	
	public void saveFilter() {
		File sd = new File(BasisApp.instance.getCacheDir().getPath() + "/data/");
		if (!sd.exists()) {
			sd.mkdirs();
		}
		String path = sd.getAbsolutePath() + "/filtercity";
		FileSaveHandler.saveObject(path, this);
	}
	
	public static CityListBean readFilter() {
		String cityDataPath = BasisApp.instance.getCacheDir().getPath() + "/data/filtercity";
		CityListBean data = (CityListBean) FileSaveHandler.loadObject(cityDataPath);
		return data;
	}
	
	public static void clearFilter() {
		String cityDataPath = BasisApp.instance.getCacheDir().getPath() + "/data/filtercity";
		FileSaveHandler.deleteFile(cityDataPath);
	}
	
	public static long getCacheSize() {
		// File.length() gives 0 for a missing file, so when only "allcity" exists the result is
		// that file's size alone.
		long result = 0;
		File allCityFile = new File(BasisApp.instance.getCacheDir().getPath() + "/data/allcity");
		if (allCityFile != null) {
			result += allCityFile.length();
		}
		File filterCityFile = new File(BasisApp.instance.getCacheDir().getPath() + "/data/filtercity");
		if (filterCityFile != null) {
			result += filterCityFile.length();
		}
		return result;
	}
}
