/*
 * Adds two string fields to CityItemBean for cities shown in an index, and these serialize
 * together with the parent's fields.
 */
package com.melreza.student.bean;

public class CityIndexItemBean extends CityItemBean {
	
	/**
	 * This subclass has its own serialVersionUID, separate from the parent's, and it must stay
	 * unchanged for stored copies to remain readable.
	 */
	private static final long serialVersionUID = 2627662502268020911L;
	
	private String letterFirst;
	private String preCityCount;
	
	public String getLetterFirst() {
		return letterFirst;
	}

	public void setLetterFirst(String letterFirst) {
		this.letterFirst = letterFirst;
	}

	public String getPreCityCount() {
		return preCityCount;
	}

	public void setPreCityCount(String preCityCount) {
		this.preCityCount = preCityCount;
	}
}
