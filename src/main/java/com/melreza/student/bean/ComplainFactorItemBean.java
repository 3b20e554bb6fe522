/*
 * A complaint reason that is both JSON-mapped and Parcelable. The JSON "title" key fills the field
 * named content, and writeToParcel with CREATOR move the id, the text and the input flag across
 * process or component boundaries.
 */
package com.melreza.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 申诉订单的原因（随Intent以Parcelable列表传递）
 */
public class ComplainFactorItemBean implements Parcelable {

	@JsonName("id")
	private String id; // 原因ID
	@JsonName("title")
	private String content; // 原因
	@JsonName("is_input")
	private boolean needInputText; // 是否需要填写说明

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public boolean isNeedInputText() {
		return needInputText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields are written as id, then content, then the flag; createFromParcel reads in
		// that same order, and both sides must change together.
		dest.writeString(id);
		dest.writeString(content);
		// Parcel gets the flag as an int: true becomes 1 and false becomes 0.
		dest.writeInt(needInputText ? 1 : 0);
	}

	public static final Creator<ComplainFactorItemBean> CREATOR = new Creator<ComplainFactorItemBean>() {

		@Override
		public ComplainFactorItemBean createFromParcel(Parcel source) {
			// With no setters in the class, the creator builds the item with the implicit
			// constructor and assigns the fields directly.
			ComplainFactorItemBean item = new ComplainFactorItemBean();
			item.id = source.readString();
			item.content = source.readString();
			// Only the value 1 restores true; 0 or any other int gives false.
			item.needInputText = source.readInt() == 1;
			return item;
		}

		@Override
		public ComplainFactorItemBean[] newArray(int size) {
			return new ComplainFactorItemBean[size];
		}
	};
}
