/*
 * Serializable response model pairing one course's 'course_info' ScheduleItemBean with the
 * 'cancel_reason_list' of CancelReason entries.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseCancelDetail extends BaseResponse implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
	 * class's fields.
	 */
	private static final long serialVersionUID = -1370293108513136412L;

	@JsonName("course_info")
	private ScheduleItemBean scheduleInfo; // 课程信息
	@JsonName("cancel_reason_list")
	private ArrayList<CancelReason> cancelReasonList; // 取消课程理由列表

	public ScheduleItemBean getScheduleInfo()
	{
		return scheduleInfo;
	}

	public void setScheduleInfo(ScheduleItemBean scheduleInfo)
	{
		this.scheduleInfo = scheduleInfo;
	}

	public ArrayList<CancelReason> getCancelReasonList()
	{
		return cancelReasonList;
	}

	public void setCancelReasonList(ArrayList<CancelReason> cancelReasonList)
	{
		this.cancelReasonList = cancelReasonList;
	}

}
