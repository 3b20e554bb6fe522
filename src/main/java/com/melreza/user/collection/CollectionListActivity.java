/*
 * Shows the user's favorited teachers in a paged pull-to-refresh list. The list view calls
 * createTask for each page, and the task callbacks either append a page or, on empty or error,
 * call refreshData. A tap opens the teacher's details screen. A long press asks for confirmation,
 * and CancelFavListener then sends a request with code REQUEST_CANCEL. A successful cancel and a
 * details screen that returns RESULT_OK both reload the whole list.
 */
package com.melreza.user.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.FavoriteTeacher;
import com.melreza.model.FavoriteTeacherPagedResult;
import com.melreza.student.R;
import com.melreza.teachers.details.TeacherDetailsActivity;
import com.melreza.widget.ConfirmDialog;

public class CollectionListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RefreshListView2.TaskProvider {

	/**
	 * Used as the request code for page loads and also for the details screen; onTaskSuccess and
	 * onActivityResult are separate callbacks, so the shared value does not collide.
	 */
	private static final int REQUEST_DETAIL = 1;
	private static final int REQUEST_CANCEL = 2;

	/**
	 * Package-visible so CancelFavListener can read the item at a position.
	 */
	RefreshListView2 listView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_collection_list);
		setTitle(R.string.my_attention);
		setLeftBack();
		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new CollectionListAdapter(this));
		// Starts the first page load as soon as the adapter is attached.
		listView.performRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		HttpParams params = new HttpParams();
		params.put("type", "teacher");
		params.put("page", page);
		// Asks for 20 items per page; the adapter's hasMore compares the loaded count with the
		// server's total.
		params.put("pagesize", "20");
		return get("http://api.tutoring.example/user/my_fav", params,
				FavoriteTeacherPagedResult.class, REQUEST_DETAIL);
	}

	@Override
	public void onTaskStart(int requestCode) {
		listView.hasMoreData();
	}

	@Override
	public void onTaskEnd(int requestCode) {
		listView.hasMoreItems();
	}

	@Override
	public void onTaskSuccess(int requestCode, Object data) {
		switch (requestCode) {
		case REQUEST_DETAIL:
			// Each page is merged into the adapter's existing result rather than replacing it.
			listView.appendItems(data);
			break;

		case REQUEST_CANCEL:
			showToast(((BaseResponse) data).getStatusInfo());
			// Reloads the list so the removed favorite no longer shows.
			listView.performRefresh();
			break;
		}
	}

	@Override
	public void onTaskEmpty(int requestCode, Object info) {
		super.onTaskEmpty(requestCode, info);
		// Empty and error outcomes both end with refreshData after the base class's handling,
		// while success appends instead.
		listView.refreshData();
	}

	@Override
	public void onTaskError(int requestCode, Throwable t) {
		super.onTaskError(requestCode, t);
		listView.refreshData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FavoriteTeacher fav = (FavoriteTeacher) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(this, TeacherDetailsActivity.class);
		intent.putExtra("teacherId", fav.getTeacherId());
		intent.putExtra("url", fav.getIndexPage());
		startActivityForResult(intent, REQUEST_DETAIL);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		new ConfirmDialog(this, "确认取消关注", "确定", "取消", new CancelFavListener(
				this, position)).show();
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a details screen that finished with RESULT_OK triggers a reload; other request
		// codes go to the base class.
		if (requestCode == REQUEST_DETAIL) {
			if (resultCode == RESULT_OK) {
				listView.performRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
