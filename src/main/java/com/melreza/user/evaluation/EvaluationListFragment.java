/*
 * One evaluation page that requests the user's evaluations for its judge filter, 20 at a time, and
 * opens EditEvaluationActivity for a tapped item. When the editor returns RESULT_OK, the list
 * reloads so the edited evaluation shows.
 */
package com.melreza.user.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.model.EvaluationItem;
import com.melreza.model.TeacherEvaluation;

public class EvaluationListFragment extends AbsEvaluationListFragment implements
		AdapterView.OnItemClickListener {

	@Override
	public void onInitViews() {
		super.onInitViews();
		// Runs after the base has assigned listView, which would be null any earlier.
		listView.setOnItemClickListener(this);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		HttpParams params = new HttpParams();
		params.put("judge", judge);
		params.put("page", page);
		params.put("pagesize", "20");
		// Results are parsed as TeacherEvaluation, the type the adapter's merge casts to.
		return get("http://api.tutoring.example/comment/my", params,TeacherEvaluation.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EvaluationItem evaluationItem = (EvaluationItem) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), EditEvaluationActivity.class);
		intent.putExtra("evaluationItemBean", evaluationItem);
		// Because the fragment starts the activity, the result comes back to this fragment's
		// onActivityResult, which checks for code 1.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				listView.performRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
