/*
 * Lists help articles in a pull-to-refresh list and opens one when it is tapped. initData attaches
 * the adapter and starts a refresh. The list then calls loadPage for pages, drives loading through
 * the two loading callbacks and gets each reply via onProgress. onItemClick passes the tapped
 * article's id to the detail screen.
 */
package com.melreza.student.sys.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.HelpArticleListBean;
import com.melreza.student.widget.CustomRefreshListView;

public class HelpArticleListActivity extends BasisActivity implements AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener {

	CustomRefreshListView listView;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_help_list);

		setTitle("使用帮助");
		initBackButton();

		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnPtrTaskListener(this);
	}

	HelpArticleAdapter adapter;

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		adapter = new HelpArticleAdapter(this);
		listView.setListAdapter(adapter);
		listView.startRefresh();
	}

	@Override
	public boolean onShowLoading(int taskId) {
		// Loading display is handed to the list, and its return value is passed back unchanged.
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int taskId) {
		return listView.onHideLoading();
	}

	@Override
	public void onProgress(int taskId, Object result) {
		listView.onRefreshResult(result);
		// The field is re-read so that onItemClick uses whatever adapter the list holds after
		// taking the result.
		adapter = (HelpArticleAdapter) listView.getListAdapter();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("type", "student_app_help");
		// Each page holds 20 items. The page number comes from the list, and the returned task is
		// handed back to it.
		params.put("page", page);
		params.put("pagesize", 20);
		return get("http://api.tutorapp.example/article/index", params, HelpArticleListBean.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, HelpArticleDetailActivity.class);
		// The key articleId must match the one HelpArticleDetailActivity reads from its intent.
		intent.putExtra("articleId", adapter.getArticle(position).getId());
		startActivity(intent);
	}
}
