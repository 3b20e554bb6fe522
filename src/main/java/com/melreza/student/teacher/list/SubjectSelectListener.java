/*
 * Records the picked subject, turns a null or zero-length id into a null subjectId, shows the
 * subject's name on the tab, and reloads teachers via refreshList.
 */
package com.melreza.student.teacher.list;

import com.melreza.student.bean.SubjectTypeItemBean;
import com.melreza.student.widget.SubjectPopupWindow;

/**
 * 选中科目：科目Tab显示其名称（“全部”的ID为空，不按科目筛选），从第一页重新加载老师
 */
class SubjectSelectListener implements SubjectPopupWindow.OnSubjectSelectListener {

	private final TeacherListActivity activity;

	SubjectSelectListener(TeacherListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubjectSelected(SubjectTypeItemBean subject) {
		activity.selectedSubjectType = subject;
		// A null id and a zero-length id both leave subjectId null, while any other id is kept as
		// it is.
		activity.subjectId = subject.getId() == null || subject.getId().length() == 0 ? null : subject.getId();
		activity.lessonText.setText(subject.getName());
		activity.refreshList();
	}
}
