/*
 * Behaves exactly as TeacherListActivity, unchanged, under a separate activity class.
 */
package com.melreza.search.result;

import com.melreza.teachers.TeacherListActivity;

public class SearchResultListActivity extends TeacherListActivity {
}
