/*
 * Flattens a grouped city map into one sectioned list. setCitys puts a GPS placeholder row first,
 * then every group's cities, and records each section's title in sections and its start row in
 * positions. getPosition maps a section to its start row and getSection maps a row back, so both
 * need setCitys or setPositions to have run first.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 城市索引外层类
 */
public class CityIndexResult extends ApiStatus {

	@JsonName("data")
	private LinkedHashMap<String, ArrayList<CityInfo>> citys;

	@JsonIgnore
	private ArrayList<CityInfo> cityList;
	@JsonIgnore
	private CityInfo mCityInfoBean;
	@JsonIgnore
	private String[] sections;  //分组标题
	@JsonIgnore
	private int[] positions; //各分组在cityList中的起始位置

	public LinkedHashMap<String, ArrayList<CityInfo>> getCitys() {
		return citys;
	}

	public void setCitys(LinkedHashMap<String, ArrayList<CityInfo>> citys) {

		cityList = new ArrayList<CityInfo>();
		ArrayList<String> sectionList = new ArrayList<String>();
		// Slot 0 is reserved for the placeholder row, so each map key's section index is one more
		// than its place in the map's iteration order.
		sectionList.add("#");  //虚拟GPS占位
		sectionList.addAll(citys.keySet());
		sections = new String[sectionList.size()];
		for (int i = 0; i < sectionList.size(); i ++) {
			String key = sectionList.get(i);
			// A key containing 开通 gets the short title 通, and each of its cities takes the whole
			// key as its letter and is marked not searchable. This runs before the flat list is
			// built, and the same objects are added below, so the changes show in cityList.
			if (key.contains("开通")) {
				sections[i] = "通";
				//开通城市分组：字母设为分组名，并标记为不参与搜索
				ArrayList<CityInfo> mList = citys.get(key);
				for (CityInfo bean : mList) {
					bean.setLetter(key);
					bean.setIsSearched(false);
				}
			} else {
				sections[i] = key;
			}
		}

		// pos[0] stays 0, the placeholder's row. Example: keys A with two cities and B with one
		// give cityList [GPS, a1, a2, b1], sections [#, A, B] and positions [0, 1, 3].
		int[] pos = new int[sectionList.size()];  //包含有虚拟GPS头
		mCityInfoBean = new CityInfo();
		mCityInfoBean.setCityId("-1");
		mCityInfoBean.setLetter("GPS定位");
		mCityInfoBean.setCityName("GPS定位中");

		cityList.add(mCityInfoBean);
		int i = 1;
		for (Map.Entry<String, ArrayList<CityInfo>> entry : citys.entrySet()) {
			pos[i] = cityList.size();
			cityList.addAll(entry.getValue());
			i ++;
		}
		setPositions(pos);
		// Empties the caller's map once its lists are copied into cityList; the CityInfo objects
		// stay reachable through cityList.
		citys.clear();
	}

	public ArrayList<CityInfo> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<CityInfo> cityList) {
		this.cityList = cityList;
	}

	public CityInfo getCityInfoBean() {
		return mCityInfoBean;
	}

	public void setCityInfoBean(CityInfo cityInfoBean) {
		this.mCityInfoBean = cityInfoBean;
	}


	public String[] getSections() {
		return sections;
	}

	public void setPositions(int[] positions) {
		this.positions = positions;
	}

	public int getPosition(int i) {
		// Throws NullPointerException before positions is set, and ArrayIndexOutOfBoundsException
		// for i outside the section range.
		return positions[i];
	}

	/**
	 * Returns j when i is exactly a section start, or the previous section when i falls before a
	 * later start. It returns the last section when i lies beyond the last start.
	 */
	public int getSection(int i) {
		// An empty group gives two equal starts, e.g. positions [0, 1, 1]; row 1 then maps to the
		// first of them, section 1. A negative row returns -1.
		for (int j = 0; j < positions.length; j ++) {
			if (i < positions[j]) {
				return j - 1;
			} else if (i == positions[j]) {
				return j;
			}
		}
		return positions.length - 1;
	}

}
