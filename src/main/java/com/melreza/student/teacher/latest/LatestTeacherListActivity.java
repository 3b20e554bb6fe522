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
import com.melreza.student.widget.CustomRefreshListView;

/**
 * Paged list of teachers, newest registration first, limited to the area passed in.
 */
public class LatestTeacherListActivity extends BasisActivity implements AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener {
	final static String TAG = LatestTeacherListActivity.class.getSimpleName();

	CustomRefreshListView listView;
	TeacherListAdapter adapter;

	String areaId;

	@Override
	protected void readIntentExtras(Bundle savedInstanceState) {
		// The extra is named "cityId" but is sent as area_id.
		areaId = getIntent().getStringExtra("cityId");
		super.readIntentExtras(savedInstanceState);
	}

	@Override
	public void initViews() {
		super.initViews();
		setContentView(R.layout.activity_teacher_list);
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
		listView.autoRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		// Pages hold 20 items each, sorted by registration time with the newest first.
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("reg_time_order", "desc");
		params.put("area_id", areaId);
		// The order is longitude then latitude, for example "116.4,39.9".
		params.put("xy", BasisApp.requestHandler.getLongitude() + "," + BasisApp.requestHandler.getLatitude());
		return this.startRequest("http://api.tutor.example/teacher/index", params, TeacherListBean.class);
	}

	@Override
	public boolean canRefresh(int reqCode) {
		return listView.canRefresh();
	}

	@Override
	public boolean canLoadMore(int reqCode) {
		return listView.canLoadMore();
	}

	/**
	 * The adapter field is filled only here, after a load succeeds. onItemClick reads it.
	 */
	@Override
	public void onLoadSuccess(int reqCode, Object object) {
		listView.fillData(object);
		adapter = (TeacherListAdapter) listView.getListAdapter();
	}

	@Override
	public void onLoadEnd(int reqCode, Object object) {
		// Called on both success and failure, like onLoadFailed, so the refresh indicator always
		// stops.
		listView.refreshComplete();
	}

	@Override
	public void onLoadFailed(int reqCode, Throwable tr) {
		listView.refreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		intent.putExtra("teacherId", adapter.getTeacher(position).getId());
		startActivity(intent);
	}
}
