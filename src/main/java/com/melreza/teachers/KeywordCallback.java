/*
 * Applies a keyword submitted in the search dialog to the teacher list: it is stored, shown in the
 * keyword label, and read by createTask on the refresh that follows.
 */
package com.melreza.teachers;

import com.melreza.teachers.search.SearchDialog;

class KeywordCallback implements SearchDialog.SearchListener {

    final TeacherListActivity activity;

    KeywordCallback(TeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String keyword) {
        activity.keyword = keyword;
        activity.keywordView.setText(activity.keyword);
        activity.listView.performRefresh();
    }
}
