/*
 * Response model for a teacher's ratings: five average scores as doubles, the option_list of
 * EvaluationType entries, one page of EvaluationItem reviews and its paging info, all bound by
 * JsonName.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class TeacherEvaluation extends BaseResponse
{
	/**
	 * The overall average is stored as received; nothing here derives it from the four part
	 * scores, so it need not match their mean.
	 */
	@JsonName("avg_score")
	private double averageScore; // 综合评分
	@JsonName("expertise_avg_score")
	private double expertiseScore; // 专业知识评分
	@JsonName("interaction_avg_score")
	private double interactionScore; // 亲和力评分
	@JsonName("attitude_avg_score")
	private double attitudeScore; // 教学态度评分
	@JsonName("on_time_avg_score")
	private double onTimeScore; // 上课准时评分
	/**
	 * typeList and list are filled from different keys and are not checked against each other.
	 */
	@JsonName("option_list")
	private ArrayList<EvaluationType> typeList; // 类型列表
	@JsonName("list")
	private ArrayList<EvaluationItem> list; // 评价列表
	@JsonName("page_info")
	private PageInfo pageInfo; // 分页信息

	public double getAverageScore()
	{
		return averageScore;
	}

	public void setAverageScore(double averageScore)
	{
		this.averageScore = averageScore;
	}

	public double getExpertiseScore()
	{
		return expertiseScore;
	}

	public void setExpertiseScore(double expertiseScore)
	{
		this.expertiseScore = expertiseScore;
	}

	public double getInteractionScore()
	{
		return interactionScore;
	}

	public void setInteractionScore(double interactionScore)
	{
		this.interactionScore = interactionScore;
	}

	public double getAttitudeScore()
	{
		return attitudeScore;
	}

	public void setAttitudeScore(double attitudeScore)
	{
		this.attitudeScore = attitudeScore;
	}

	public double getOnTimeScore()
	{
		return onTimeScore;
	}

	public void setOnTimeScore(double onTimeScore)
	{
		this.onTimeScore = onTimeScore;
	}

	public ArrayList<EvaluationType> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(ArrayList<EvaluationType> typeList)
	{
		this.typeList = typeList;
	}

	public ArrayList<EvaluationItem> getList()
	{
		return list;
	}

	public void setList(ArrayList<EvaluationItem> list)
	{
		this.list = list;
	}

	public PageInfo getPageInfo()
	{
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo)
	{
		this.pageInfo = pageInfo;
	}
}
