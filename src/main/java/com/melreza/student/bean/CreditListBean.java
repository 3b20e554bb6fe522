/*
 * Holds a teacher's credit page on top of BasisBean's fields. It includes a name and avatar, a
 * comment count, an average score and a credit score. It also carries a page of CreditItemBean
 * entries with its page info and a list of CreditOptionItemBean options.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 教师信誉度
 */
public class CreditListBean extends BasisBean {
	@JsonName("user_name")
	private String userName;
	/**
	 * The image field is read from head_url, so its getter name differs from the JSON key.
	 */
	@JsonName("head_url")
	private String image;
	/**
	 * commentUserCount and creditScore are strings while avgScore is a double, so the two strings
	 * need parsing before any numeric use.
	 */
	@JsonName("comment_user_num")
	private String commentUserCount;
	@JsonName("avg_score")
	private double avgScore;
	@JsonName("credit_score")
	private String creditScore;
	@JsonName("list")
	private ArrayList<CreditItemBean> list;
	@JsonName("page_info")
	private PageInfoBean pageInfo;
	@JsonName("option_list")
	private ArrayList<CreditOptionItemBean> optionList;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCommentUserCount() {
		return commentUserCount;
	}

	public void setCommentUserCount(String commentUserCount) {
		this.commentUserCount = commentUserCount;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	public String getCreditScore() {
		return creditScore;
	}

	public void setCreditScore(String creditScore) {
		this.creditScore = creditScore;
	}

	public ArrayList<CreditItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<CreditItemBean> list) {
		this.list = list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

	public ArrayList<CreditOptionItemBean> getOptionList() {
		return optionList;
	}

	public void setOptionList(ArrayList<CreditOptionItemBean> optionList) {
		this.optionList = optionList;
	}

}
