/*
 * One page of BillItem entries under the list key, with its page_info PageInfo, on a BaseResponse.
 * The getters return the stored references, which are null until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class PagedListResult extends BaseResponse {

    @JsonName("list")
    private ArrayList<BillItem> list;

    @JsonName("page_info")
    private PageInfo pageInfo;

    public ArrayList<BillItem> getList() {
        return list;
    }

    public void setList(ArrayList<BillItem> list) {
        this.list = list;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
