/*
 * Pairs one parent CityInfo, read from parent_info, with the AreaItem entries listed under it, on
 * top of a BaseResponse. Both fields are plain references and are null until set. Nothing in the
 * code ties the list to the parent beyond carrying them together.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 某个城市下的所有区
 */
public class CityGroupResult extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("parent_info")
	private CityInfo cityInfo;

	@JsonName("list")
	private ArrayList<AreaItem> list;

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	public ArrayList<AreaItem> getList() {
		return list;
	}

	public void setList(ArrayList<AreaItem> list) {
		this.list = list;
	}

}
