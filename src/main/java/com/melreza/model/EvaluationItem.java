/*
 * One review parsed from JSON, with a three-level rating, free text and four numeric sub-scores.
 * All fields are read-only after parsing.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 评价
 */
public class EvaluationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is named id but reads the comment_id key.
	 */
	@JsonName("comment_id")
	private String id; // 评价ID
	@JsonName("user_name")
	private String userName; // 评价人
	@JsonName("to_user_name")
	private String toUserName; // 被评价人
	@JsonName("subject_name")
	private String subjectName; // 科目
	/**
	 * Kept as a raw int code under the judge key, and judgeDesc carries the matching text. Both
	 * values come from the server, and neither is derived from the other here.
	 */
	@JsonName("judge")
	private int judgeCode; // 评价等级：3好评，2中评，1差评
	@JsonName("judge_desc")
	private String judgeDesc; // 评价等级描述
	@JsonName("content")
	private String content; // 内容
	/**
	 * Read from time_desc, so date holds display text rather than a parsed date value.
	 */
	@JsonName("time_desc")
	private String date; // 时间
	/**
	 * All four scores are doubles and stay 0.0 when not set.
	 */
	@JsonName("expertise_score")
	private double expertiseScore; // 专业知识评分
	@JsonName("interaction_score")
	private double interactionScore; // 亲和力评分
	@JsonName("attitude_score")
	private double attitudeScore; // 教学态度评分
	@JsonName("on_time_score")
	private double onTimeScore; // 上课准时评分

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getToUserName() {
		return toUserName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public int getJudgeCode() {
		return judgeCode;
	}

	public String getJudgeDesc() {
		return judgeDesc;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public double getExpertiseScore() {
		return expertiseScore;
	}

	public double getInteractionScore() {
		return interactionScore;
	}

	public double getAttitudeScore() {
		return attitudeScore;
	}

	public double getOnTimeScore() {
		return onTimeScore;
	}
}
