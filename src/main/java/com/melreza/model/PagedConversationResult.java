/*
 * One page of Conversation rows under the list key, together with its page_info PageInfo, on a
 * BaseResponse. The list and its PageInfo are stored and returned by reference and are null until
 * set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class PagedConversationResult extends BaseResponse {

    @JsonName("list")
    private ArrayList<Conversation> list;

    @JsonName("page_info")
    private PageInfo pageInfo;

    public ArrayList<Conversation> getList() {
        return list;
    }

    public void setList(ArrayList<Conversation> list) {
        this.list = list;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

}
