/*
 * A paged conversation payload: "list" parses into MessageItemBean rows and "page_info" into the
 * shared PageInfoBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 消息会话列表
 */
public class MessageListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<MessageItemBean> list; // 会话
	@JsonName("page_info")
	private PageInfoBean pageInfo; // 分页信息

	public ArrayList<MessageItemBean> getList() {
		return list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}
}
