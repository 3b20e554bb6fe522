/*
 * Shows a paged list of teachers that the user narrows by subject, by a separate filter screen and
 * by an order way, each chosen from one of three tabs. initData reads the intent extras and the
 * cached subject list, then refreshList installs a fresh adapter and starts the list, which calls
 * loadPage for each page. loadPage builds the request from the current subjectId, filterBean,
 * cityId, keyword, coordinates and selected order way, so a later page or refresh picks up any
 * change. Results return through onProgress by task id: subject data fills the subject popup, and
 * teacher pages feed listView and build the order-way adapter while orderWays is still null.
 */
package com.melreza.student.teacher.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.IndexSubjectItemBean;
import com.melreza.student.bean.SubjectTypeItemBean;
import com.melreza.student.bean.SubjectTypeListBean;
import com.melreza.student.bean.TeacherFilterBean;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.bean.TeacherOrderWayItemBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.teacher.filter.TeacherFilterListActivity;
import com.melreza.student.widget.CustomRefreshListView;
import com.melreza.student.widget.OrderWayPopupWindow;
import com.melreza.student.widget.SubjectPopupWindow;

import java.util.ArrayList;

import analytics.AnalyticsAgent;

/**
 * 老师列表
 ***/
public class TeacherListActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener {
	final static String TAG = TeacherListActivity.class.getSimpleName();
	/**
	 * Task id for the teacher list request; onShowLoading, onHideLoading, onFinish and
	 * showError use it to route list tasks to listView.
	 */
	final static int TEACHER_LIST_REQUEST = 3;
	/**
	 * Task id for the subject list fetch, handled in onProgress; onShowLoading and onHideLoading
	 * return true for it without touching listView.
	 */
	private final static int SUBJECT_TYPE_REQUEST = 1;
	// 底部Tab
	LinearLayout lessonLayout; // 科目Tab
	ImageView lessonIcon;
	TextView lessonText;
	/**
	 * onClick sets the clicked tab's flag and clears the other two; the flags are read only by the
	 * update*Tab methods to pick icons and colors.
	 */
	boolean lessonSelected = false;

	SubjectPopupWindow subjectPopup; // 课程类型弹出框
	SubjectTypeListBean subjectTypeList; // 课程类型列表
	/**
	 * Null means no subject is chosen; loadPage sends it as subject_id, and initData sets it from
	 * the subject extra.
	 */
	String subjectId = null; // 课程类型ID
	SubjectTypeItemBean selectedSubjectType;

	/** 筛选老师 ***/
	LinearLayout filterLayout;
	ImageView filterIcon;
	ImageView filterArrow;
	TextView filterText;

	/**
	 * Null until the filter screen returns RESULT_OK; openFilterActivity passes it back to that
	 * screen as the filter extra.
	 */
	TeacherFilterBean filterBean; // 筛选条件
	boolean filterSelected = false;
	/**
	 * Comes from the intent; loadPage sends it as area_id whenever the filter has no area.
	 */
	String cityId;

	/**** 排序方式 ***/
	LinearLayout orderWayLayout;
	ImageView orderWayIcon;
	ImageView orderWayArrow;
	TextView orderWayText;

	OrderWayPopupWindow orderWayPopup; // 排序方式popup
	OrderWayAdapter orderWayAdapter; // 排序方式适配器
	/**
	 * Taken from the first teacher result that has order ways; while it is non-null, later results
	 * do not replace orderWayAdapter.
	 */
	ArrayList<TeacherOrderWayItemBean> orderWays; // 排序方式列表

	boolean orderWaySelected = false;

	/***** 其他 ***/
	CustomRefreshListView listView;
	TeacherListAdapter teacherAdapter; // 老师列表适配器
	TeacherListBean teacherList; // 老师数据
	String keyword = null; // 搜索关键字
	/**
	 * Names a request param that loadPage sends with the value desc; for example, an extra of
	 * "price" sends price=desc.
	 */
	String externalParam = null;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		// Every findViewById below depends on this layout, so it has to be set first.
		setContentView(R.layout.activity_teacher_list_with_bar);
		initBackButton();
		setTitle("老师列表");
		lessonLayout = (LinearLayout) findViewById(R.id.ll_lesson);
		lessonLayout.setOnClickListener(this);
		lessonText = (TextView) findViewById(R.id.tv_lesson);
		lessonIcon = (ImageView) findViewById(R.id.iv_lesson_left);

		filterLayout = (LinearLayout) findViewById(R.id.ll_filter);
		filterLayout.setOnClickListener(this);
		filterIcon = (ImageView) findViewById(R.id.iv_filter_left);
		filterArrow = (ImageView) findViewById(R.id.iv_filter_right);
		filterText = (TextView) findViewById(R.id.tv_filter);

		orderWayLayout = (LinearLayout) findViewById(R.id.ll_order_way);
		orderWayLayout.setOnClickListener(this);
		orderWayText = (TextView) findViewById(R.id.tv_order_way);
		orderWayIcon = (ImageView) findViewById(R.id.iv_order_way_left);
		orderWayArrow = (ImageView) findViewById(R.id.iv_order_way_right);

		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);

		// Created here rather than on first click because initData may fill it from the cache
		// before any tab is touched; orderWayPopup, by contrast, is built lazily.
		subjectPopup = new SubjectPopupWindow(this);
		subjectPopup.setOnSubjectSelectListener(new SubjectSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		// Clicking a tab that is already selected leaves it selected, then repaints all three tabs
		// and opens that tab's chooser again.
		switch (v.getId()) {
		case R.id.ll_lesson:
			this.orderWaySelected = false;
			this.filterSelected = false;
			if (!lessonSelected) { // 未选中，则切换之
				this.lessonSelected = true;
			}
			updateLessonTab();
			updateFilterTab();
			updateOrderWayTab();
			showSubjectPopup();
			break;
		case R.id.ll_filter:
			AnalyticsAgent.logEvent(this, "click_look_teacher_by_filter");
			this.lessonSelected = false;
			this.orderWaySelected = false;
			if (!filterSelected) { // 未选中，则切换之
				this.filterSelected = true;
			}
			updateLessonTab();
			updateFilterTab();
			updateOrderWayTab();
			openFilterActivity();
			break;
		case R.id.ll_order_way:
			AnalyticsAgent.logEvent(this, "click_look_teacher_by_sort");
			this.lessonSelected = false;
			this.filterSelected = false;
			if (!orderWaySelected) { // 未选中，则切换之
				this.orderWaySelected = true;
			}
			updateLessonTab();
			updateFilterTab();
			updateOrderWayTab();
			showOrderWayPopup();
			break;
		default:
			break;
		}
	}

	/***** 更新课程类型Tab ***/
	private void updateLessonTab() {
		// Selected tabs use color_F and unselected ones color_A, the same scheme the other two
		// tabs use.
		if (lessonSelected) {
			lessonIcon.setImageResource(R.drawable.ic_teacher_lesson_selected);
			lessonText.setTextColor(getResources().getColor(R.color.color_F));
		} else {
			lessonIcon.setImageResource(R.drawable.ic_teacher_lesson_unselected);
			lessonText.setTextColor(getResources().getColor(R.color.color_A));
		}
	}

	/***** 更新筛选老师Tab ***/
	private void updateFilterTab() {
		if (this.filterSelected) {
			this.filterIcon.setImageResource(R.drawable.ic_filter_selected);
			filterArrow.setImageResource(R.drawable.ic_arrow_down_green);
			this.filterText
					.setTextColor(getResources().getColor(R.color.color_F));
		} else {
			this.filterIcon.setImageResource(R.drawable.ic_filter_unselected);
			filterArrow.setImageResource(R.drawable.ic_arrow_down_gray);
			filterText.setTextColor(getResources().getColor(R.color.color_A));
		}
	}

	/**** 更新排序方式Tab ***/
	private void updateOrderWayTab() {
		if (orderWaySelected) {
			this.orderWayIcon
					.setImageResource(R.drawable.ic_arrow_double_green);
			this.orderWayArrow.setImageResource(R.drawable.ic_arrow_down_green);
			this.orderWayText.setTextColor(getResources().getColor(
					R.color.color_F));
		} else {
			this.orderWayIcon.setImageResource(R.drawable.ic_arrow_double_grey);
			this.orderWayArrow.setImageResource(R.drawable.ic_arrow_down_gray);
			this.orderWayText.setTextColor(getResources().getColor(
					R.color.color_A));
		}
	}

	private void showSubjectPopup() {
		subjectPopup.showAsDropDown(lessonLayout);
	}

	private void openFilterActivity() {
		Intent intent = new Intent(this, TeacherFilterListActivity.class);
		intent.putExtra("cityId", cityId);
		if (filterBean != null) {
			intent.putExtra("filter", filterBean);
		}
		// Request code 30 must match the check in onActivityResult.
		this.startActivityForResult(intent, 30);
	}

	private void showOrderWayPopup() {
		// The popup is created on first use and then reused. The adapter is attached at creation,
		// and again in onProgress if the popup was created before the order ways arrived.
		if (this.orderWayPopup == null) {
			orderWayPopup = new OrderWayPopupWindow(this);
			orderWayPopup.setOnOrderWaySelectListener(new OrderWaySelectListener(this));
			orderWayPopup.setOrderWayAdapter(orderWayAdapter);
		}
		orderWayPopup.showAsDropDown(findViewById(R.id.ll_order_way), 0, 0);
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		Intent intent = getIntent();
		// Any of these extras may be null; a null keyword or cityId is passed through to the
		// request as it is.
		externalParam = intent.getStringExtra("externalParam");
		keyword = intent.getStringExtra("keyword");
		cityId = intent.getStringExtra("cityId");
		subjectTypeList = SubjectTypeListBean.read(this);
		IndexSubjectItemBean subjectItem = (IndexSubjectItemBean) intent
				.getSerializableExtra("subject");
		// An empty or "0" subject id counts as no subject. For example, id "0" leaves subjectId
		// null and the lesson tab unselected.
		if (subjectItem != null
				&& !StringUtils.isEmpty(subjectItem.getId())
				&& !subjectItem.getId().equals("0")) {
			this.lessonSelected = true;
			this.lessonText.setText(subjectItem.getName());
			this.subjectId = subjectItem.getId();
			this.updateLessonTab();
		}
		// The cached subject list is used until its stored timeout passes. A missing or expired
		// cache triggers a fresh fetch, and the popup is filled in onProgress.
		if (subjectTypeList == null
				|| subjectTypeList.getTimeout() < System.currentTimeMillis()) {
			this.get(
					"http://api.melreza.com/other/get_subject_level_list",
					SubjectTypeListBean.class, SUBJECT_TYPE_REQUEST);
		} else {
			subjectPopup.setSubjectTypeList(subjectTypeList);
			if (subjectId != null) {
				subjectPopup.setSelectedSubjectId(subjectId);
			}
		}
		// The teacher list starts without waiting for the subject fetch, because subjectId already
		// holds any subject from the intent.
		refreshList();
	}

	void refreshList() {
		// Each refresh installs a new adapter, which discards earlier pages. teacherAdapter is
		// read back from listView in onProgress.
		listView.setListAdapter(new TeacherListAdapter(this));
		listView.startRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("subject_id", subjectId);
		// The filter's area, when it is not empty, takes precedence over the city from the intent.
		if (filterBean != null && !StringUtils.isEmpty(filterBean.getAreaParams())) {
			params.put("area_id", filterBean.getAreaParams());
		} else {
			params.put("area_id", cityId);
		}
		params.put("keyword", keyword);
		// xy is sent as longitude then latitude, for example "121.4,31.2". The live fix is used
		// when both values are non-zero; otherwise the login user's stored coordinates are used;
		// otherwise xy is omitted.
		if (BasisApp.requestHandler.getLongitude() != 0.0
				&& BasisApp.requestHandler.getLatitude() != 0.0) {
			params.put("xy", BasisApp.requestHandler.getLongitude() + "," + BasisApp.requestHandler.getLatitude());
		} else if (BasisApp.loginUser != null
				&& BasisApp.loginUser.getUserInfo() != null) {
			params.put("xy", BasisApp.loginUser.getUserInfo().getLongitude()
					+ "," + BasisApp.loginUser.getUserInfo().getLatitude());
		}
		if (externalParam != null) {
			params.put(externalParam, "desc");
		}
		// An order way's params is a "key=value" string. For example, "order=price" sends order
		// with the value price. Nothing is sent while no order way is selected (position -1), nor
		// for one without params (the default order).
		if (orderWayAdapter != null && orderWayAdapter.getSelectedPosition() != -1
				&& orderWayAdapter.getSelectedItem().getParams() != null) {
			String[] orders = orderWayAdapter.getSelectedItem().getParams().split("=");
			params.put(orders[0], orders[1]);
		}

		// Filter params are added only after the filter screen has returned a filter, and they
		// carry whatever its getters return.
		if (filterBean != null) {
			params.put("sex", filterBean.getSexParams());
			params.put("identity_id", filterBean.getIdParams());
			params.put("start_seniority", filterBean.getMinSenioryParams());
			params.put("end_seniority", filterBean.getMaxSenioryParams());
			params.put("teaching_mode", filterBean.getTechWayParams());
			params.put("teaching_week", filterBean.getTechTimeParams());
			params.put("start_price", filterBean.getMinPriceParams());
			params.put("end_price", filterBean.getMaxPriceParams());
		}

		// The task is returned to listView. Its result comes back through onProgress under
		// TEACHER_LIST_REQUEST.
		return get(
				"http://api.melreza.com/teacher/index",
				params, TeacherListBean.class, TEACHER_LIST_REQUEST);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		// teacherAdapter is assigned in onProgress when a teacher result arrives.
		intent.putExtra("teacherId", teacherAdapter.getTeacher(position).getId());
		startActivity(intent);
	}

	@Override
	public boolean onShowLoading(int taskId) {
		// Only list tasks use listView's own loading indicator.
		if (taskId == TEACHER_LIST_REQUEST) {
			return listView.onShowLoading();
		}
		return true;
	}

	@Override
	public boolean onHideLoading(int taskId) {
		if (taskId == TEACHER_LIST_REQUEST) {
			return listView.onHideLoading();
		}
		return true;
	}

	@Override
	public void onProgress(int taskId, Object data) {
		super.onProgress(taskId, data);
		switch (taskId) {
		case SUBJECT_TYPE_REQUEST: // 科目
			this.subjectTypeList = (SubjectTypeListBean) data;
			// A "全部" entry with an empty id is put at index 0 before saving. The cached copy
			// therefore already holds it, and the cached path in initData does not add it again.
			SubjectTypeItemBean item = new SubjectTypeItemBean();
			item.setId("");
			item.setList(null);
			item.setName("全部");
			item.setParentId("");
			this.subjectTypeList.getList().add(0, item);
			// The timeout is now plus 3,600,000 ms, one hour, and initData compares it with
			// currentTimeMillis.
			this.subjectTypeList.setTimeout(System.currentTimeMillis()
					+ 1000 * 60 * 60 * 1);
			this.subjectTypeList.save(this);

			subjectPopup.setSubjectTypeList(subjectTypeList);
			if (subjectId != null) {
				subjectPopup.setSelectedSubjectId(subjectId);
			}
			break;
		case TEACHER_LIST_REQUEST:
			listView.onRefreshResult(data);
			// The adapter is read back after onRefreshResult has handed it the data, and
			// teacherList is then taken from that adapter.
			teacherAdapter = (TeacherListAdapter) listView.getListAdapter();
			teacherList = (TeacherListBean) teacherAdapter.getData();
			if (orderWays == null) {
				orderWays = teacherList.getOrderWayList();
				orderWayAdapter = new OrderWayAdapter(this, orderWays);
				// Covers the case where the order-way popup was opened before any teacher result
				// arrived.
				if (orderWayPopup != null) {
					orderWayPopup.setOrderWayAdapter(orderWayAdapter);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish(int taskId, Object data) {
		if (taskId == TEACHER_LIST_REQUEST) {
			// The list's refresh is ended both here and in showError, so it stops whether the
			// request succeeds or fails.
			listView.finishRefresh();
		}
		super.onFinish(taskId, data);
	}

	@Override
	public void showError(int taskId, Throwable error) {
		if (taskId == TEACHER_LIST_REQUEST) {
			listView.finishRefresh();
		}
		super.showError(taskId, error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled filter screen keeps the previous filterBean and does not refresh the list.
		if (requestCode == 30 && resultCode == RESULT_OK) {
			filterBean = (TeacherFilterBean) data
					.getSerializableExtra("filter");
			refreshList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
