/*
 * A price-range filter built in code, since neither bound has a JSON annotation. Either bound can
 * be -1 for no limit; for example, min 100 with max -1 means 100 and up.
 */
package com.melreza.student.bean;

/**
 * 价格筛选
 */
public class FilterPriceItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	private int minPrice; // 最低价，-1为不限
	private int maxPrice; // 最高价，-1为不限

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public int getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}
}
