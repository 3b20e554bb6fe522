/*
 * A typed response whose data holds a photo list under the "list" key, plus the inherited wrapper
 * fields.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 老师相册
 */
public class AlbumList extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("list")
	private ArrayList<PhotoItem> list; // 照片列表

	public ArrayList<PhotoItem> getList() {
		return list;
	}
}
