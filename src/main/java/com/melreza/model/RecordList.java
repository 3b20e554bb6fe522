/*
 * Response model holding the RecordItem entries from the 'list' key, read and replaced through
 * plain accessors.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class RecordList extends BaseResponse
{
	@JsonName("list")
	private ArrayList<RecordItem> list;

	public ArrayList<RecordItem> getList()
	{
		return list;
	}

	public void setList(ArrayList<RecordItem> list)
	{
		this.list = list;
	}
}
