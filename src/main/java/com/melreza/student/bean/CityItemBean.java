/*
 * Describes one city, with fields filled from JSON and three local-only fields that the JSON
 * mapping skips. An instance can be stored as a serialized file under "data" in the cache
 * directory, in two slots, "citySelected" and "permanentCity". Each slot has a save, a static read
 * and a remove. Each of these six methods returns at once on a null context and catches
 * exceptions, so a failure shows up only as a printed trace or, for a read, as a null result.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

import java.io.File;
import java.io.Serializable;

/**
 * 城市bean
 */
public class CityItemBean implements Serializable {

	/**
	 * Changing this value makes files written by saveSelectedCity or savePermanentCity, and any
	 * stored objects containing CityItemBean data, fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@JsonName("city_id")
	private String id;
	@JsonName("name")
	private String name;
	@JsonName("parentid")
	private String parentId;
	@JsonName("parent_name")
	private String parentName;
	@JsonName("letter_first")
	private String letter;
	@JsonName("letter_all")
	private String pinyin;
	@JsonName("letter_simple")
	private String pinyinSimple;
	
	@JsonName("is_open")
	private boolean opened;

	/**
	 * The JSON mapping skips these three fields: type starts at 1, while selection and count start
	 * at 0. All three are still written when the object is saved to file.
	 */
	@JsonIgnore
	private int type = 1;
	@JsonIgnore
	private int selection;
	@JsonIgnore
	private int count;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyinSimple() {
		return pinyinSimple;
	}

	public void setPinyinSimple(String pinyinSimple) {
		this.pinyinSimple = pinyinSimple;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSelection() {
		return selection;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Creates the data directory on first use, then overwrites "citySelected" with this instance.
	 */
	public void saveSelectedCity(Context context) {
		if (context == null) {
			return;
		}
		try {
			File sd = new File(context.getCacheDir().getPath() + "/data/");
			if (!sd.exists()) {
				sd.mkdirs();
			}
			String path = sd.getAbsolutePath() + "/citySelected";
			FileSaveHandler.saveObject(path, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * If the file holds some other type, the cast throws ClassCastException, which is caught, so
	 * the method returns null.
	 */
	public static CityItemBean readSelectedCity(Context context) {
		CityItemBean bean = null;
		if (context == null) {
			return bean;
		}
		try {
			System.out.println("read cityItemBean");
			String path = context.getCacheDir().getPath() + "/data/citySelected";
			bean = (CityItemBean) FileSaveHandler.loadObject(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * Errors are swallowed without any trace, so a failed delete is silent and a later
	 * readSelectedCity may still return the old city.
	 */
	public void removeSelectedCity(Context context) {
		if (context == null) {
			return;
		}
		try {
			String cityDataPath = context.getCacheDir().getPath() + "/data/citySelected";
			FileSaveHandler.deleteFile(cityDataPath);
		} catch (Exception e) {}
	}
	
	/**
	 * Works like saveSelectedCity but writes the separate "permanentCity" slot, so the two stored
	 * cities are independent of each other.
	 */
	public void savePermanentCity(Context context) {
		if (context == null) {
			return;
		}
		try {
			File sd = new File(context.getCacheDir().getPath() + "/data/");
			if (!sd.exists()) {
				sd.mkdirs();
			}
			String path = sd.getAbsolutePath() + "/permanentCity";
			FileSaveHandler.saveObject(path, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads only "permanentCity" and does not fall back to the selected city when this slot yields
	 * nothing.
	 */
	public static CityItemBean readPermanentCity(Context context) {
		CityItemBean bean = null;
		if (context == null) {
			return bean;
		}
		try {
			System.out.println("read cityItemBean");
			String path = context.getCacheDir().getPath() + "/data/permanentCity";
			bean = (CityItemBean) FileSaveHandler.loadObject(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * As in removeSelectedCity, any failure is swallowed silently.
	 */
	public void removePermanentCity(Context context) {
		if (context == null) {
			return;
		}
		try {
			String cityDataPath = context.getCacheDir().getPath() + "/data/permanentCity";
			FileSaveHandler.deleteFile(cityDataPath);
		} catch (Exception e) {}
	}
}
