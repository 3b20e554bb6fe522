/*
 * Lists help articles page by page in a RefreshListView2 and opens HelpDetailsActivity for the
 * tapped item. The list calls createTask with a page number, and each post is parsed as a
 * ScheduleListPage. onTaskSuccess then passes the page to the list to append. The adapter is
 * attached in onLoadData before performRefresh starts the first load.
 */
package com.melreza.user.setting.about.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.HelpItem;
import com.melreza.model.ScheduleListPage;
import com.melreza.student.R;

public class HelpListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		RefreshListView2.TaskProvider {

	private RefreshListView2 listView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_help_list);
		setTitle(R.string.use_help);
		setLeftBack();

		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new HelpListAdapter(this));
		listView.performRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		HttpParams params = new HttpParams();
		params.put("type", "student_app_help");
		params.put("page", page);
		return post("http://api.tutor.example/article/index", params, ScheduleListPage.class);
	}

	@Override
	public void onTaskStart(int taskId) {
		listView.hasMoreData();
	}

	@Override
	public void onTaskEnd(int taskId) {
		listView.hasMoreItems();
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		listView.appendItems(result);
	}

	@Override
	public void onTaskEmpty(int taskId, Object result) {
		super.onTaskEmpty(taskId, result);
		listView.refreshData();
	}

	@Override
	public void onTaskError(int taskId, Throwable exception) {
		super.onTaskError(taskId, exception);
		listView.refreshData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read back through the list rather than the adapter. Its id is passed as the
		// id extra that HelpDetailsActivity reads.
		HelpItem helpItem = (HelpItem) listView.getItemAtPosition(position);
		Intent intent = new Intent(this, HelpDetailsActivity.class);
		intent.putExtra("id", helpItem.getId());
		startActivity(intent);
	}
}
