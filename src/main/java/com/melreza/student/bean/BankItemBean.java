/*
 * Serializable item with an int id and a title, whose equality and hash depend on the id alone.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 银行
 */
public class BankItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private int id; // ID，负数为支付宝
	@JsonName("title")
	private String title; // 名称

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * 按ID比较：列表从缓存读出、选中项从Intent传入，是不同的对象，indexOf靠它找到选中项
	 */
	@Override
	public boolean equals(Object o) {
		// Two items with the same id are equal whatever their titles; a null argument or another
		// type gives false.
		return o instanceof BankItemBean && ((BankItemBean) o).id == id;
	}

	/**
	 * Returning the id keeps equal items at equal hashes, as hash-based collections require.
	 */
	@Override
	public int hashCode() {
		return id;
	}
}
