/*
 * Loads one filtered list of reviews for a teacher into a pull-to-refresh list and passes each
 * reply up to the hosting CreditActivity. CreditActivity sets the judge filter and teacher id
 * before the fragment is shown. The first refresh starts only when the view exists and the page is
 * visible. The list then asks loadPage for each page number and gets the results back through
 * onProgress.
 */
package com.melreza.student.teacher.credit;

import android.app.Activity;
import android.os.Bundle;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.CreditListBean;
import com.melreza.student.user.settings.credit.CreditCommentAdapter;
import com.melreza.student.widget.CustomRefreshListView;

public class CreditListFragment extends BasisFragment implements RefreshListView.OnPtrTaskListener {

	private CustomRefreshListView listView;

	private CreditListBean credit;

	private CreditActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Because of this cast, the fragment can only be hosted by CreditActivity; any other host
		// throws ClassCastException here.
		this.activity = (CreditActivity) activity;
	}

	private boolean viewCreated = false;

	private boolean visibleToUser = false;

	/**
	 * Visibility can be reported before the view exists. Refresh therefore waits until both flags
	 * are true, and initData repeats the same check for that case.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		if (visibleToUser && viewCreated) {
			listView.startRefresh();
		}
	}

	private String judge;

	public void setJudge(String judge) {
		this.judge = judge;
	}

	public String getJudge() {
		return judge;
	}

	private String teacherId;

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherId() {
		return teacherId;
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_credit_list);
		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);


		// Marks the view as ready, so a later visibility change may start a refresh.
		viewCreated = true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The adapter is set before any refresh starts, so the first result can be shown in the
		// list.
		listView.setListAdapter(new CreditCommentAdapter(getActivity()));
		if (visibleToUser && viewCreated) {
			listView.startRefresh();
		}
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int pager) {
		
		HttpParams httpParams = new HttpParams();
		httpParams.put("teacher_id",teacherId);
		httpParams.put("judge",judge);
		httpParams.put("page", pager);
		// Each request asks for 20 rows of the given page, filtered by judge and teacher; the
		// reply is parsed into CreditListBean.
		httpParams.put("pagesize", "20");
		return get("http://api.tutorapp.example/comment/teacher_credit", httpParams,
				CreditListBean.class);
	}

	@Override
	public boolean onShowLoading(int reqCode) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int reqCode) {
		return listView.onHideLoading();
	}

	@Override
	public void onProgress(int reqCode, Object result) {
		// Every page reply, not only the first, refreshes the activity header and tab titles
		// before it is added to the list.
		credit = (CreditListBean) result;
		// 在滚动Tab视图中，在 最新加载数据完成后，显示新加载的数据
		activity.showCredit(credit);
		listView.onRefreshResult(result);

	}

	@Override
	public void onFinish2(int reqCode, Object result) {
		// Loading is finished on a failed reply and on an error, so the list never stays in its
		// loading state.
		listView.finishRefresh();
	}

	@Override
	public void showError(int reqCode, Throwable e) {
		// An error ends the refresh state in the same way that onFinish2 does.
		listView.finishRefresh();
	}

}
