/*
 * Adds the my-evaluation title after the base pager setup.
 */
package com.melreza.user.evaluation;

import com.melreza.student.R;

public class EvaluationListActivity extends AbsEvaluationListActivity{


	@Override
	public void onInitViews() {
		super.onInitViews();
		setTitle(R.string.my_evaluation);
	}
}
