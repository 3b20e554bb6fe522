/*
 * Stores the chosen subject on the activity, labels the subject tab, and refreshes the list so
 * that createTask sends the subject's id as subject_id.
 */
package com.melreza.teachers;

import android.text.TextUtils;

import com.melreza.model.RecordItem;
import com.melreza.widget.SubjectTypePopup;

class SubjectSelectCallback implements SubjectTypePopup.SubjectListener {

    final TeacherListActivity activity;

    SubjectSelectCallback(TeacherListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSubjectChosen(RecordItem subject) {
        activity.subjectType = subject;
        // The description wins over the name; a subject with an empty description shows its name.
        activity.subjectView.setText(TextUtils.isEmpty(subject.getDescription()) ? subject.getName() : subject.getDescription());
        activity.listView.performRefresh();
    }

}
