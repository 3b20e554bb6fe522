/*
 * Shows one category of scheduled courses, chosen by setDataType ("wait" or "confirm"), in a
 * pull-to-refresh list that pages through the course timeline endpoint. RefreshListView2 asks
 * createTask for each page and hands results to the adapter through appendItems; empty or failed
 * loads also refresh the list. The first refresh waits until the fragment is both set up and
 * visible to the user. Tapping a course opens its details, and a RESULT_OK coming back reloads the
 * list.
 */
package com.melreza.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicFragment;
import com.melreza.model.CourseListPage;
import com.melreza.model.ScheduleItemBean;
import com.melreza.schedule.details.ScheduleDetailsActivity;
import com.melreza.student.R;

public class ScheduleListFragment extends BasicFragment implements
		AdapterView.OnItemClickListener, RefreshListView2.TaskProvider {

	// 待确认课程
	public static String DATA_TYPE_WAIT = "wait";
	// 已确认课程
	public static String DATA_TYPE_CONFIRM = "confirm";

	private RefreshListView2 listView;

	/**
	 * Sent as data_type with every page request, so it has to be set before the first refresh.
	 */
	private String dataType;

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_schedule_list);
		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new ScheduleListAdapter(getActivity()));
		// hasLoaded guards setUserVisibleHint, which can be called before onInitViews while listView
		// is still null.
		hasLoaded = true;
		if (visibleToUser) {// 如果不预加载
			listView.performRefresh();
		}
	}

	/**
	 * hasLoaded turns true once the adapter is in place; visibleToUser keeps the latest hint so
	 * onLoadData can refresh when the hint arrived first.
	 */
	private boolean hasLoaded = false;
	private boolean visibleToUser = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		// 如果进入页面加载
		if (hasLoaded && visibleToUser) {
			listView.performRefresh();
		}
	}

	@Override
	public AsyncTask<?, ?, ?> createTask(int taskId) {
		HttpParams params = new HttpParams();
		params.put("data_type", dataType);
		// The task id serves as the page number, with 20 rows per page.
		params.put("page", taskId);
		params.put("pagesize", "20");
		return get("https://api.tutoring.example/course/time_line", params, CourseListPage.class);
	}

	@Override
	public void onTaskStart(int targetId) {
		listView.hasMoreData();
	}

	@Override
	public void onTaskEnd(int taskId) {
		listView.hasMoreItems();
	}

	@Override
	public void onTaskSuccess(int taskId, Object data) {
		listView.appendItems(data);
	}

	@Override
	public void onTaskEmpty(int taskId, Object data) {
		super.onTaskEmpty(taskId, data);
		listView.refreshData();
	}

	@Override
	public void onTaskError(int taskId, Throwable e) {
		super.onTaskError(taskId, e);
		listView.refreshData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ScheduleItemBean bean = (ScheduleItemBean) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), ScheduleDetailsActivity.class);
		intent.putExtra("scheduleItemBean", bean);
		// Request code 21 is the one onActivityResult reacts to.
		startActivityForResult(intent, 21);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// 有父Fragment时交由父Fragment启动
		if (getParentFragment() == null)
			super.startActivityForResult(intent, requestCode);
		else
			getParentFragment().startActivityForResult(intent, requestCode);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from the details screen refreshes the list; other results for 21 are
		// ignored, and other request codes go to the superclass.
		if (requestCode == 21) {
			if (resultCode == Activity.RESULT_OK)
				listView.performRefresh();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
