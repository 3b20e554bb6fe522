/*
 * Shows nearby teachers as a paged pull-to-refresh list, sorted by distance from a location the
 * host activity supplies, and opens a teacher's detail screen on tap. The list view drives
 * loading: it asks loadPage for each page, and the loading, progress, finish and error callbacks
 * feed results and the stop-refresh signal back to it.
 */
package com.melreza.student.teacher.near;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.model.LatLng;
import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.list.TeacherListAdapter;
import com.melreza.student.widget.CustomRefreshListView;

/**
 * 默认的附近老师列表页面
 */
public class TeacherListNearFragment extends BasisFragment implements AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener {

	CustomRefreshListView listView;
	/**
	 * Area filter sent as area_id; it must be set before the first refresh so that request carries
	 * it.
	 */
	private String areaId;
	private TeacherListAdapter adapter;
	/**
	 * May stay null, in which case requests omit the xy coordinate.
	 */
	private LatLng location;

	public TeacherListNearFragment() {
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_teacher_list);
		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		adapter = new TeacherListAdapter(getActivity());
		// Kept equal to the pagesize of 30 that loadPage sends.
		adapter.setPageSize(30);
		listView.setListAdapter(adapter);
		// Fires the first request as soon as the adapter is attached.
		listView.startRefresh();
	}

	/**
	 * 给activity调用刷新页面数据
	 */
	public void refresh() {
		listView.startRefresh();
	}

	@Override
	public boolean onShowLoading(int next) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int next) {
		return listView.onHideLoading();
	}

	@Override
	public void onFinish2(int finished, Object result) {
		super.onFinish2(finished, result);
		// Ends the refresh indicator after a successful load; showError does the same on failure,
		// so it stops on either outcome.
		listView.finishRefresh();
	}

	@Override
	public void showError(int error, Throwable e) {
		super.showError(error, e);
		listView.finishRefresh();
	}

	@Override
	public void onProgress(int current, Object object) {
		super.onProgress(current, object);
		listView.onRefreshResult(object);
		// Re-reads the adapter from the list view so onItemClick resolves positions against the
		// adapter the list now holds.
		adapter = (TeacherListAdapter) listView.getListAdapter();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		if (location != null) {
			// Longitude goes first, e.g. longitude 116.4 and latitude 39.9 give "116.4,39.9".
			params.put("xy", location.longitude + "," + location.latitude);
		}
		params.put("area_id", areaId);
		params.put("distance_order", "asc");
		params.put("page", page);
		params.put("pagesize", 30);
		// Returns the request task to the list view; the response arrives later through
		// onProgress.
		return get("http://api.tutorapp.example/teacher/index", params, TeacherListBean.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that come before initData has created an adapter are ignored.
		if (adapter != null) {
			Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
			intent.putExtra("teacherId", adapter.getItemBean(position).getId());
			startActivity(intent);
		}
	}
}
