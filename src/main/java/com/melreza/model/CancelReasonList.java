/*
 * Response model holding the 'list' of CancelReason entries; the setter stores the given list as
 * is.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 取消理由 
 * 
 */
public class CancelReasonList extends BaseResponse
{
	@JsonName("list")
	private ArrayList<CancelReason> list; // 列表

	public ArrayList<CancelReason> getList()
	{
		return list;
	}

	public void setList(ArrayList<CancelReason> list)
	{
		this.list = list;
	}
}
