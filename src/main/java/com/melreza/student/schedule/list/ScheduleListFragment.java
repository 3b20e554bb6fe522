/*
 * Shows one page-loaded list of the student's courses, filtered by the list type set before
 * display, and lets the student confirm a course or open its order. loadPage loads through get
 * with REQUEST_LIST. Results, errors and completion come back through onProgress, showError and
 * onFinish2, which switch on that code. A refresh starts from whichever of setUserVisibleHint and
 * initData runs once the view exists and the page is visible. Confirming sends
 * REQUEST_CONFIRM_COURSE, whose result reloads the list and, in the to-confirm list, may ask for a
 * rating of the teacher.
 */
package com.melreza.student.schedule.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.ConfirmCourseBean;
import com.melreza.student.bean.CourseItemBean;
import com.melreza.student.bean.ScheduleListBean;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.student.order.evaluate.OrderEvaluateActivity;
import com.melreza.student.widget.CommentDialog;
import com.melreza.student.widget.ConfirmCourseDialog;
import com.melreza.student.widget.CustomRefreshListView;
import com.melreza.student.widget.CustomRefreshStatusView;

public class ScheduleListFragment extends BasisFragment implements AdapterView.OnItemClickListener, RefreshListView.OnPtrTaskListener {
	/**
	 * These are request codes passed to get, and every callback below switches on them to tell
	 * list loads from course confirmations.
	 */
	public static final int REQUEST_LIST = 1;
	static final int REQUEST_CONFIRM_COURSE = 21;
	public static final int TYPE_TO_ATTEND = 2;
	public static final int TYPE_TO_CONFIRM = 3;
	public static final int TYPE_ATTENDED = 4;
	/**
	 * Has the same value as TYPE_TO_ATTEND, so no comparison of list types can tell the two apart.
	 */
	public static final int TYPE_TO_ATTEND_ALIAS = 2;
	static final String TAG = ScheduleListFragment.class.getSimpleName();
	private CustomRefreshListView listView;
	private boolean viewCreated = false, visible = false;
	/**
	 * -1 means no type has been set, and loadPage then sends no data_type.
	 */
	private int listType = -1;
	ConfirmCourseDialog confirmDialog;
	CommentDialog commentDialog;

	/**
	 * {@link #TYPE_TO_ATTEND},{@link #TYPE_ATTENDED},{@link #TYPE_TO_CONFIRM}
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

	public int getListType() {
		return listType;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.visible = isVisibleToUser;
		// The pager may set the hint before initView runs. In that case only visible is kept, and
		// initData does the refresh.
		if (isVisibleToUser && viewCreated) {
			listView.startRefresh();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.old_fragment_schedule_list);
		listView = (CustomRefreshListView) findViewById(R.id.schdule_listview);
		listView.setOnItemClickListener(this);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
		viewCreated = true;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the type written by onSaveInstanceState, overriding any value set through
			// setListType.
			listType = savedInstanceState.getInt("ScheduleListFragmentType");
		}

		listView.setListAdapter(new ScheduleListAdapter(this));
		if (visible && viewCreated) {
			listView.startRefresh();
		}
	}

	public void refreshList() {
		listView.startRefresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ScheduleListFragmentType", listType);
	}

	@Override
	public boolean onShowLoading(int requestType) {
		switch (requestType) {
		case REQUEST_LIST:
			// List loads use the list view's own loading display; other request codes fall back to
			// the base class.
			return listView.onShowLoading();
		}
		return super.onShowLoading(requestType);
	}

	@Override
	public boolean onHideLoading(int requestType) {
		switch (requestType) {
		case REQUEST_LIST:
			return listView.onHideLoading();
		}
		return super.onHideLoading(requestType);
	}

	@Override
	public void onProgress(int requestType, Object result) {
		switch (requestType) {
		case REQUEST_LIST:
			listView.onRefreshResult(result);
			// When the result leaves the list empty, the status view offers a find-teacher button
			// instead.
			if (listView.getListAdapter().getCount() == 0) {
				((CustomRefreshStatusView) listView.getRefreshStatusView()).showFindTeacherButton();
			}
			break;
		case REQUEST_CONFIRM_COURSE:
			ConfirmCourseBean ccb = (ConfirmCourseBean) result;
			showToast(ccb.getStatusInfo());
			// The list reloads after every confirmation result, whether or not the rating dialog
			// follows.
			listView.startRefresh();
			// The rating prompt appears only when the server flags the course for a comment and
			// this is the to-confirm list.
			if (ccb.isComment() && listType == TYPE_TO_CONFIRM) {
				// Created once, and its title and button texts are set only on that first
				// creation.
				if (commentDialog == null) {
					commentDialog = new CommentDialog(getActivity());
					commentDialog.setTitle("提示信息");
					commentDialog.setConfirmText("马上评论");
					commentDialog.setCancelText("狠心拒绝");
				}
				commentDialog.setMessage("课程已确认," + "老师收到了课酬￥" + ccb.getMoney() + ",老师教的怎么样？请给他评价吧");
				String orderSn = ccb.getOrderSn();
				// The dialog is reused, so its message and listeners are set again on every result
				// to show this fee and act on this order number.
				commentDialog.setOnConfirmListener(new CommentDialogListener(ScheduleListFragment.this, orderSn));
				commentDialog.setOnCancelListener(new CommentCancelListener(ScheduleListFragment.this));
				commentDialog.show();
			}
			break;
		}
	}

	@Override
	public void showError(int requestType, Throwable throwable) {
		super.showError(requestType, throwable);
		switch (requestType) {
		case REQUEST_LIST:
			// Both errors and normal completion end the refresh, so the refresh always ends.
			listView.finishRefresh();
			break;
		}
	}

	@Override
	public void onFinish2(int requestType, Object result) {
		super.onFinish2(requestType, result);
		switch (requestType) {
		case REQUEST_LIST:
			listView.finishRefresh();
			break;
		}
	}

	private void showConfirmDialog(final CourseItemBean item) {
		// Created once and reused; the listeners are replaced on each call so that confirming acts
		// on the item just tapped.
		if (confirmDialog == null) {
			confirmDialog = new ConfirmCourseDialog(getActivity());
			confirmDialog.setMessage(R.string.confirm_course_notice);
		}
		confirmDialog.setOnConfirmListener(new ConfirmDialogListener(this, item));
		confirmDialog.setOnCancelListener(new ConfirmCancelListener(this));
		confirmDialog.show();
	}

	void confirmCourse(CourseItemBean item) {
		HttpParams params = new HttpParams();
		// The item's order id is sent as order_sn. The reply arrives in onProgress under
		// REQUEST_CONFIRM_COURSE.
		params.put("order_sn", item.getOrderId());
		params.put("course_id", item.getCourseId());
		get("https://api.tutoring.example/order/confirm_course", params, ConfirmCourseBean.class, REQUEST_CONFIRM_COURSE);
	}

	private void openOrderDetail(String orderSn) {
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		intent.putExtra("orderSn", orderSn);
		// Started from the host activity with request code 1, so the result reaches that
		// activity's onActivityResult first.
		getActivity().startActivityForResult(intent, 1);
	}

	void openOrderEvaluate(String orderSn) {
		Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
		intent.putExtra("orderSn", orderSn);
		// Request code 20, also started through the host activity.
		getActivity().startActivityForResult(intent, 20);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any successful result reloads the list, whatever the request code, and every result is
		// also passed on to the base class.
		if (resultCode == Activity.RESULT_OK) {
			listView.startRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CourseItemBean item = (CourseItemBean) listView.getListAdapter().getItem(position);
		// The confirm dialog is offered only for items needing confirmation in the to-confirm
		// list; every other tap opens the order detail.
		if (item.isConfirm() && listType == TYPE_TO_CONFIRM) {
			showConfirmDialog(item);
		} else {
			openOrderDetail(item.getOrderId());
		}
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		// The page size is fixed at 20, and page is the number passed in by the list view.
		params.put("pagesize", 20);
		params.put("user_type", "student");
		// finish 已上课 wait 待上课
		if (listType == TYPE_ATTENDED) {
			params.put("data_type", "finish");
		} else if (listType == TYPE_TO_ATTEND) {
			params.put("data_type", "wait");
		} else if (listType == TYPE_TO_CONFIRM) {
			params.put("data_type", "confirm");
		}
		// The returned task is tied to REQUEST_LIST, so its results, errors and finish reach the
		// REQUEST_LIST branches above.
		return get("https://api.tutoring.example/course/index", params, ScheduleListBean.class, REQUEST_LIST);
	}
}
