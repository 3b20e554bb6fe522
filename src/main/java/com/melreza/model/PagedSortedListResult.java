/*
 * One page of ListEntry2 entries with its page_info PageInfo, plus the OrderTypeItemBean options
 * from order_type_list, on a BaseResponse. The sort options come in the same response as the page
 * but are held in a separate list. All three fields are plain references and are null until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class PagedSortedListResult extends BaseResponse {
    @JsonName("list")
    private ArrayList<ListEntry2> list;
    @JsonName("order_type_list")
    private ArrayList<OrderTypeItemBean> sortList;
    @JsonName("page_info")
    private PageInfo pageInfo;

    public ArrayList<ListEntry2> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntry2> list) {
        this.list = list;
    }

    public ArrayList<OrderTypeItemBean> getSortList() {
        return sortList;
    }

    public void setSortList(ArrayList<OrderTypeItemBean> sortList) {
        this.sortList = sortList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
