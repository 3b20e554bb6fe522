/*
 * Holds the options chosen in a teacher search filter and turns each one into a string request
 * parameter, or null when that option sets no limit. Sex, price range and years of teaching each
 * give one value: a sex of 0 or a bound of -1 means no limit. Teaching times, identities, ways and
 * areas are built by joining the ids of their selected items with commas. A selected all item, or
 * no selection, gives null instead. The list getters return the result of copy(), while the
 * setters store the object they are given.
 */
package com.melreza.student.bean;

import java.io.Serializable;

/**
 * 教师筛选实体类
 *
 */
public class TeacherFilterBean implements Serializable {

	private static final long serialVersionUID = -7394970826149909778L;

	/**
	 * 性别
	 */
	private FilterSexItemBean sex;

	/**
	 * 授课价格
	 */
	private FilterPriceItemBean price;

	/**
	 * 教龄
	 */
	private FilterSenioryItemBean seniory;

	/**
	 * 上课时间
	 */
	private FilterTechTimeListBean techTimes;

	/**
	 * 老师身份类别
	 */
	private FilterIdentityTypeListBean identities;

	/**
	 * 上课方式
	 */
	private FilterTechWayListBean techWays;

	/**
	 * 上课地区
	 */
	private FilterAreaListBean areas;

	public FilterSexItemBean getSex() {
		return sex;
	}

	public void setSex(FilterSexItemBean sex) {
		this.sex = sex;
	}

	public FilterPriceItemBean getPrice() {
		return price;
	}

	public void setPrice(FilterPriceItemBean price) {
		this.price = price;
	}

	public FilterSenioryItemBean getSeniory() {
		return seniory;
	}

	public void setSeniory(FilterSenioryItemBean seniory) {
		this.seniory = seniory;
	}

	/**
	 * Returns what copy() gives rather than the stored object, and null when no times were set;
	 * the other three list getters follow the same rule.
	 */
	public FilterTechTimeListBean getTechTimesCopy() {
		return this.techTimes == null ? null : this.techTimes.copy();
	}

	public void setTechTimes(FilterTechTimeListBean techTimes) {
		this.techTimes = techTimes;
	}

	public FilterIdentityTypeListBean getIdentitiesCopy() {
		return this.identities == null ? null : this.identities.copy();
	}

	public void setIdentities(FilterIdentityTypeListBean identities) {
		this.identities = identities;
	}

	public FilterTechWayListBean getTechWaysCopy() {
		return this.techWays == null ? null : this.techWays.copy();
	}

	public void setTechWays(FilterTechWayListBean techWays) {
		this.techWays = techWays;
	}

	public FilterAreaListBean getAreasCopy() {
		return this.areas == null ? null : this.areas.copy();
	}

	public void setAreas(FilterAreaListBean areas) {
		this.areas = areas;
	}

	public String getSexParams() {
		// A sex value of 0 means no preference and yields null; any other value, such as 2,
		// becomes the text "2".
		return this.sex == null || this.sex.getSex() == 0 ? null : sex.getSex() + "";
	}

	public String getMinSenioryParams() {
		// Each bound is checked on its own, so min 3 with max -1 gives "3" here and null from the
		// max getter; the price getters use the same -1 rule.
		return this.seniory == null || this.seniory.getMinYear() == -1 ? null : this.seniory.getMinYear() + "";
	}

	public String getMaxSenioryParams() {
		return this.seniory == null || this.seniory.getMaxYear() == -1 ? null : this.seniory.getMaxYear() + "";

	}

	public String getMinPriceParams() {
		return this.price == null || this.price.getMinPrice() == -1 ? null : this.price.getMinPrice() + "";
	}

	public String getMaxPriceParams() {
		return this.price == null || this.price.getMaxPrice() == -1 ? null : this.price.getMaxPrice() + "";
	}

	public String getAreaParams() {
		// A missing or empty list means no area filter, so null is returned.
		if (this.areas == null || this.areas.getList() == null || this.areas.getList().size() == 0)
			return null;
		StringBuffer buffer = new StringBuffer();
		// Each selected id is followed by a comma, and the last comma is trimmed at the end, so
		// selected ids 3 and 7 give "3,7".
		for (FilterAreaItemBean item : this.areas.getList()) {
			if (item.isSelected()) {
				// A selected all item returns null at once, throwing away ids already collected,
				// because it means every area.
				if (item.isAll())
					return null;
				buffer.append(item.getId());
				buffer.append(",");
			}
		}
		// When no item is selected the buffer stays empty and null is returned, not an empty
		// string.
		return buffer.length() == 0 ? null : buffer.subSequence(0, buffer.length() - 1).toString();
	}

	public String getIdParams() {
		if (this.identities == null || this.identities.getList() == null || this.identities.getList().size() == 0)
			return null;
		StringBuffer buffer = new StringBuffer();
		// Joins selected identity ids, using the same comma and all-item rules as getAreaParams.
		for (FilterIdentityTypeItemBean item : this.identities.getList()) {
			if (item.isSelected()) {
				if (item.isAll())
					return null;
				buffer.append(item.getId());
				buffer.append(",");
			}
		}
		return buffer.length() == 0 ? null : buffer.substring(0, buffer.length() - 1).toString();
	}

	public String getTechWayParams() {
		if (this.techWays == null || this.techWays.getmLs() == null || this.techWays.getmLs().size() == 0)
			return null;
		StringBuffer buffer = new StringBuffer();
		// Joins the way value of each selected item, not an id.
		for (FilterTechWayItemBean item : this.techWays.getmLs()) {
			if (item.isSelected()) {
				if (item.isAll())
					return null;
				buffer.append(item.getWay());
				buffer.append(",");
			}
		}
		return buffer.length() == 0 ? null : buffer.substring(0, buffer.length() - 1).toString();
	}

	public String getTechTimeParams() {
		if (this.techTimes == null || this.techTimes.getmLs() == null || this.techTimes.getmLs().size() == 0)
			return null;
		StringBuffer buffer = new StringBuffer();
		// Joins the day-of-week value of each selected time item.
		for (FilterTechTimeItemBean item : this.techTimes.getmLs()) {
			if (item.isSelected()) {
				if (item.isAll())
					return null;
				buffer.append(item.getDayOfWeek());
				buffer.append(",");
			}
		}
		return buffer.length() == 0 ? null : buffer.substring(0, buffer.length() - 1).toString();
	}
}
