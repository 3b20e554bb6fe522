/*
 * Carries a BaseResponse whose list key holds BankCard entries. getList returns the stored list
 * itself, not a copy, and returns null until it is set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class BankCardListResult extends BaseResponse {

    @JsonName("list")
    private ArrayList<BankCard> list;

    public ArrayList<BankCard> getList() {
        return list;
    }

    public void setList(ArrayList<BankCard> list) {
        this.list = list;
    }

}
