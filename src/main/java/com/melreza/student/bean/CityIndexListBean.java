/*
 * Caches the indexed city data (hot cities, per-letter counts and the full city list) as a
 * serialized object file. save writes "data/index_city" under the context's cache directory, and
 * read loads that same path. When the cache load yields null, read falls back to the "index_city"
 * asset bundled with the app. clear and getCacheSize build the same relative path through
 * BasisApp.instance, so that instance must be set before either is called.
 */
package com.melreza.student.bean;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.student.basis.BasisApp;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市索引首字
 */
public class CityIndexListBean extends BasisBean implements Serializable {

	/**
	 * read deserializes the bundled asset with ObjectInputStream, so this value and the field
	 * layout must stay compatible with that asset, or reading it fails.
	 */
	private static final long serialVersionUID = -1723268039872215278L;

	/**
	 * A plain long kept in the serialized object, and only setLoadTime assigns it in this class.
	 */
	private long loadTime;
	
	@JsonName("hot_list")
	private ArrayList<CityItemBean> hotCityList;
	@JsonName("letter_count")
	private ArrayList<CityLetterCountItemBean> cityLetterCountList;
	@JsonName("city_list")
	private ArrayList<CityIndexItemBean> cityList;

	public long getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	public ArrayList<CityItemBean> getHotCityList() {
		return hotCityList;
	}

	public void setHotCityList(ArrayList<CityItemBean> hotCityList) {
		this.hotCityList = hotCityList;
	}

	public ArrayList<CityLetterCountItemBean> getCityLetterCountList() {
		return cityLetterCountList;
	}

	public void setCityLetterCountList(ArrayList<CityLetterCountItemBean> cityLetterCountList) {
		this.cityLetterCountList = cityLetterCountList;
	}

	public ArrayList<CityIndexItemBean> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<CityIndexItemBean> cityList) {
		this.cityList = cityList;
	}

	/**
	 * Writes the same serialized object to a "city" folder on external storage instead of the
	 * cache directory.
	 */
	public void testSave(Context context) {
		File sd = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/city/");
		if (!sd.exists()) {
			sd.mkdirs();
		}
		String path = sd.getAbsolutePath() + "/index_city";
		FileSaveHandler.saveObject(path, this);
	}

	public void save(Context context) {
		// The directories are created first, so the file can be written into "data" on first use.
		File sd = new File(context.getCacheDir().getPath() + "/data/");
		if (!sd.exists()) {
			sd.mkdirs();
		}
		String path = sd.getAbsolutePath() + "/index_city";
		FileSaveHandler.saveObject(path, this);
	}

	public static CityIndexListBean read(Context context) {
		CityIndexListBean bean = null;
		File sd = new File(context.getCacheDir().getPath() + "/data/");
		if (!sd.exists()) {
			sd.mkdirs();
		}
		String path = sd.getAbsolutePath() + "/index_city";
		// A null result counts as a cache miss and triggers the asset fallback below.
		bean = (CityIndexListBean) FileSaveHandler.loadObject(path);
		if (bean != null) {
			System.out.println("read index city from cache");
		} else {
			// 缓存不存在时读取assets中自带的数据
			DataInputStream dis = null;
			try {
				AssetManager am = context.getAssets();
				dis = new DataInputStream(am.open("index_city"));
				ObjectInputStream ois = new ObjectInputStream(dis);
				// The asset must hold a serialized CityIndexListBean. Any exception, such as a
				// missing asset, a class mismatch or a bad cast, is printed, and bean stays null.
				bean = (CityIndexListBean) ois.readObject();
				System.out.println("read index city from assert");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("read index city failure");
			} finally {
				// Closing the DataInputStream also closes the asset stream it wraps.
				if (dis != null) {
					try {
						dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Null here means neither the cache nor the asset produced an object.
		return bean;
	}
	
	public static void clear() {
		String path = BasisApp.instance.getCacheDir().getAbsolutePath() + "/data/index_city";
		FileSaveHandler.deleteFile(path);
	}
	
	public static long getCacheSize() {
		File indexCityFile = new File(BasisApp.instance.getCacheDir().getPath() + "/data/index_city");
		// File.length() returns 0 for a missing file, so a city index that was never cached
		// reports 0.
		long result = indexCityFile != null ? indexCityFile.length() : 0;
		return result;
	}
}
