/*
 * Carries a BaseResponse with BankItem entries under the list key. The list is stored and returned
 * by reference and is null until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class BankItemListResult extends BaseResponse {

	private static final long serialVersionUID = 1L;

	@JsonName("list")
	private ArrayList<BankItem> list;

	public ArrayList<BankItem> getList() {
		return list;
	}

	public void setList(ArrayList<BankItem> list) {
		this.list = list;
	}

}
