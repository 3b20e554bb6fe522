/*
 * Serializable plain model of one scheduled lesson, bound field by field from JSON keys through
 * JsonName. Date and time arrive as separate strings (month, day, weekday, start, end and a
 * combined range) and are stored as given, with no parsing or checks; only the lesson length is
 * numeric. Status text and colour are likewise kept as the server's strings.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 课程表 
 * 
 */
public class CourseSchedule implements Serializable
{
	/**
	 * Fixing the serialVersionUID lets serialized instances still load after fields are added, as
	 * long as the change stays compatible.
	 */
	private static final long serialVersionUID = -3350413493746141944L;

	@JsonName("id")
	private String id; // 课程ID
	/**
	 * Course hours are a double, so fractional values such as 1.5 keep their fraction.
	 */
	@JsonName("course_hour")
	private double courseHour; // 课时
	/**
	 * The Java name schoolId is bound to the 'class_id' key; the JSON key, not the field name,
	 * decides what fills it.
	 */
	@JsonName("class_id")
	private String schoolId; // 班课ID
	@JsonName("date_m")
	private String dateMonth; // 月份
	@JsonName("date_d")
	private String dateDay; // 天数
	@JsonName("week")
	private String week; // 星期
	@JsonName("week_desc")
	private String weekDesc; // 星期描述
	/**
	 * Two start and two end times are kept side by side; each is filled only from its own key and
	 * the class does not relate them.
	 */
	@JsonName("start_time")
	private String startTime; // 开始时间
	@JsonName("class_start_time")
	private String classStartTime; // 课堂开始时间
	@JsonName("end_time")
	private String endTime; // 结束时间
	@JsonName("class_end_time")
	private String classEndTime; // 课堂结束时间
	@JsonName("start_end_time")
	private String timeScope; //时间范围
	@JsonName("status_desc")
	private String statusDesc; //状态描述
	@JsonName("status_color")
	private String statusColor; //状态颜色
	

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public double getCourseHour()
	{
		return courseHour;
	}

	public void setCourseHour(double courseHour)
	{
		this.courseHour = courseHour;
	}

	public String getSchoolId()
	{
		return schoolId;
	}

	public void setSchoolId(String schoolId)
	{
		this.schoolId = schoolId;
	}

	public String getDateMonth()
	{
		return dateMonth;
	}

	public void setDateMonth(String dateMonth)
	{
		this.dateMonth = dateMonth;
	}

	public String getDateDay()
	{
		return dateDay;
	}

	public void setDateDay(String dateDay)
	{
		this.dateDay = dateDay;
	}

	public String getWeek()
	{
		return week;
	}

	public void setWeek(String week)
	{
		this.week = week;
	}

	public String getWeekDesc()
	{
		return weekDesc;
	}

	public void setWeekDesc(String weekDesc)
	{
		this.weekDesc = weekDesc;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getClassStartTime()
	{
		return classStartTime;
	}

	public void setClassStartTime(String classStartTime)
	{
		this.classStartTime = classStartTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getClassEndTime()
	{
		return classEndTime;
	}

	public void setClassEndTime(String classEndTime)
	{
		this.classEndTime = classEndTime;
	}

	public String getTimeScope()
	{
		return timeScope;
	}

	public void setTimeScope(String timeScope)
	{
		this.timeScope = timeScope;
	}

	public String getStatusDesc()
	{
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc)
	{
		this.statusDesc = statusDesc;
	}

	public String getStatusColor()
	{
		return statusColor;
	}

	public void setStatusColor(String statusColor)
	{
		this.statusColor = statusColor;
	}

}
