/*
 * Base fragment for one judge-filtered page of evaluations in a paged list. It waits to refresh
 * until its views are loaded and it is the visible page, then passes task results to the list
 * view. The all-evaluations page also forwards each successful result to its host activity.
 * createTask returns null here, and EvaluationListFragment overrides it with the actual request.
 */
package com.melreza.user.evaluation;

import android.os.Bundle;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.melreza.basic.BasicFragment;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;

public class AbsEvaluationListFragment extends BasicFragment implements
		RefreshListView2.TaskProvider {

	/**
	 * Values sent as the judge parameter. 1, 2 and 3 match the judge codes that the adapter and
	 * editor map to bad, normal and good.
	 */
	public static final String JUDGE_ALL = "";
	public static final String JUDGE_GOOD = "3";
	public static final String JUDGE_NORMAL = "2";
	public static final String JUDGE_BAD = "1";
	
	protected RefreshListView2 listView;
	protected String judge = JUDGE_ALL;
	
	private boolean dataLoaded = false;
	private boolean visible = false;

	/**
	 * Must be called before loading starts, because the subclass's createTask reads judge for
	 * every request.
	 */
	public void setJudge(String judge){
		this.judge = judge;
	}
	
	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_evaluation_list);
		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new EvaluationListAdapter(getActivity()));
		// onLoadData and setUserVisibleHint can arrive in either order. The refresh runs on
		// whichever comes second, and this flag keeps listView from being used before it exists.
		dataLoaded = true;
		if (visible) {
			listView.performRefresh();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		this.visible = isVisible;
		// The list refreshes again each time the page becomes visible after loading.
		if (dataLoaded && this.visible) {
			listView.performRefresh();
		}
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		
		return null;
	}

	@Override
	public void onTaskStart(int requestCode) {
		listView.hasMoreItems();
	}

	@Override
	public void onTaskEnd(int requestCode) {
		listView.hasMoreItems();
	}

	@Override
	public void onTaskSuccess(int requestCode, Object data) {
		super.onTaskSuccess(requestCode, data);
		listView.appendItems(data);
		// The cast requires the host to be EvaluationListActivity; any other host throws
		// ClassCastException.
		EvaluationListActivity activity = (EvaluationListActivity) getActivity();
		if(activity != null){
			TeacherEvaluation evaluation = (TeacherEvaluation) data;
			// Only the unfiltered page reports to the activity, so the stats and list callbacks
			// run once per load instead of once per tab.
			if(judge.equals(JUDGE_ALL)){
				activity.onStatsLoaded(evaluation);
				activity.onListLoaded(evaluation);
			}
		}
	}

	@Override
	public void onTaskEmpty(int requestCode, Object info) {
		super.onTaskEmpty(requestCode, info);
		listView.refreshData();
	}

	@Override
	public void onTaskError(int requestCode, Throwable t) {
		super.onTaskError(requestCode, t);
		listView.refreshData();
	}
}
