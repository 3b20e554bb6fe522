/*
 * Response model whose setter expands each received IdentityType into two entries, one per fixed
 * gender id and title.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 性别选项列表
 * 
 */
public class GenderOptionList extends BaseResponse
{

	@JsonName("list")
	private ArrayList<IdentityType> list; // 列表

	public ArrayList<IdentityType> getList()
	{
		return list;
	}

	public void setList(ArrayList<IdentityType> list)
	{
		// The incoming list is not kept and must not be null: two items in yield four entries,
		// each pairing an item's id and title with '1'/男 or '2'/女.
		this.list = new ArrayList<>();

		final String[] titles = new String[] { "男", "女" };
		final String[] ids = new String[] { "1", "2" };
		for (IdentityType item : list)
		{
			for (int i = 0; i < ids.length; i++)
			{
				this.list.add(new IdentityType(item.getId(), item.getTitle(), ids[i], titles[i]));
			}
		}
	}
}
