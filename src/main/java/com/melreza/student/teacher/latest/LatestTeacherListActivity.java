/*
 * Lists newly joined teachers for one area in a pull-to-refresh list and opens a teacher's details
 * on tap. initData attaches a TeacherListAdapter and starts a refresh. This activity is the list's
 * task listener: loadPage builds each page request, and the loading, progress and error callbacks
 * are passed on to the list view. onProgress hands each reply to the list and keeps the adapter
 * the list reports, which onItemClick reads later.
 */
package com.melreza.student.teacher.latest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.list.TeacherListAdapter;
import com.melreza.student.widget.CustomRefreshListView;

public class LatestTeacherListActivity extends BasisActivity implements AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener {
	final static String TAG = LatestTeacherListActivity.class.getSimpleName();

	CustomRefreshListView listView;
	TeacherListAdapter adapter;

	/**
	 * Taken from the "cityId" extra and sent as the area_id parameter of every page request.
	 */
	String areaId;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		areaId = getIntent().getStringExtra("cityId");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_teacher_list_old);
		setTitle("最新入驻");
		initBackButton();
		
		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnPtrTaskListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		listView.setListAdapter(new TeacherListAdapter(this));
		// Starts the first refresh of the list view, which has this activity registered as its
		// task listener.
		listView.startRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		// Each page request asks for 20 teachers, with reg_time_order set to desc, the stored
		// areaId, and the device position as "longitude,latitude". For example, 116.4 and 39.9
		// give "116.4,39.9".
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("reg_time_order", "desc");
		params.put("area_id", areaId);
		params.put("xy", BasisApp.requestHandler.getLongitude() + "," + BasisApp.requestHandler.getLatitude());
		return this.get("http://api.tutor.example/teacher/index", params, TeacherListBean.class);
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
	public void onProgress(int reqCode, Object object) {
		listView.onRefreshResult(object);
		// adapter is assigned only here, so onItemClick depends on at least one result having
		// arrived.
		adapter = (TeacherListAdapter) listView.getListAdapter();
	}

	@Override
	public void onFinish(int reqCode, Object object) {
		// Called on a failed reply, as showError is on a network error, so the refresh indicator
		// always stops.
		listView.finishRefresh();
	}

	@Override
	public void showError(int reqCode, Throwable tr) {
		// Stops the refresh indicator when the request reports an error.
		listView.finishRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		// The tapped position is used directly as an index into the adapter's teachers, and that
		// teacher's id goes to the detail screen as "teacherId".
		intent.putExtra("teacherId", adapter.getTeacher(position).getId());
		startActivity(intent);
	}
}
