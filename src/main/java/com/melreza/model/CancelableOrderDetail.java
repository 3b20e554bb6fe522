/*
 * Extends OrderDetail's order info and course list with the CancelReason entries bound from
 * 'student_course_cancel_reason', so one serializable object carries the order, its courses and
 * the reasons.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class CancelableOrderDetail extends OrderDetail implements Serializable
{
	private static final long serialVersionUID = 2391182358709770385L;

	@JsonName("student_course_cancel_reason")
	private ArrayList<CancelReason> cancelReasonList; // 取消课程理由列表

	public ArrayList<CancelReason> getCancelReasonList()
	{
		return cancelReasonList;
	}

	public void setCancelReasonList(ArrayList<CancelReason> cancelReasonList)
	{
		this.cancelReasonList = cancelReasonList;
	}
}
