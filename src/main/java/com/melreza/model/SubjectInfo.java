/*
 * Serializable subject model bound from JSON, with constructors for an id alone or an id and name.
 * Equality and hashing use only the subject id, so collections treat two instances with the same
 * id as one subject.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubjectInfo implements Serializable
{
	private static final long serialVersionUID = -1581576165686034380L;

	@JsonName("subject_id")
	private String subjectId; // 科目ID
	@JsonName("subject_name")
	private String subjectName; // 科目名称
	@JsonName("mode_list")
	private ArrayList<SubjectMode> modeList; // 模式列表

	public SubjectInfo()
	{
	}
	
	public SubjectInfo(String subjectId)
	{
		this.subjectId= subjectId;
	}

	public SubjectInfo(String subjectId, String subjectName)
	{
		this.subjectId = subjectId;
		this.subjectName = subjectName;
	}

	public String getSubjectId()
	{
		return subjectId;
	}

	public void setSubjectId(String subjectId)
	{
		this.subjectId = subjectId;
	}

	public String getSubjectName()
	{
		return subjectName;
	}

	public void setSubjectName(String subjectName)
	{
		this.subjectName = subjectName;
	}

	public ArrayList<SubjectMode> getModeList()
	{
		return modeList;
	}

	public void setModeList(ArrayList<SubjectMode> modeList)
	{
		this.modeList = modeList;
	}

	@Override
	public boolean equals(Object object)
	{
		boolean result = false;
		if(object instanceof SubjectInfo)
		{
			// Names and modes are ignored: new SubjectInfo("3", "Math") equals new
			// SubjectInfo("3"); a null id on this side never yields true.
			result = (subjectId != null && subjectId.equals(((SubjectInfo)object).getSubjectId()));
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		// Hashing the same id that equals compares keeps equal objects in the same hash bucket; a
		// null id hashes to 0.
		return subjectId == null ? 0 : subjectId.hashCode();
	}
}
