/*
 * Bill-details screen built on a paging RefreshListView2. The list asks createTask for a page
 * number, and this activity builds the GET request for that page of bills. Task callbacks then
 * hand results, empty pages and errors back to the list. onLoadData attaches a BillListAdapter and
 * starts the first refresh.
 */
package com.melreza.user.wallet.account.bill;

import android.os.Bundle;

import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BaseActivity;
import com.melreza.model.PagedListResult;
import com.melreza.student.R;

/**
 * 账单详情
 */
public class BillListActivity extends BaseActivity implements RefreshListView2.TaskProvider {
    private RefreshListView2 billListView;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_bill_list);
        setTitle(R.string.bill_details);
        setLeftBack();

        billListView = (RefreshListView2) findViewById(R.id.listview);
        // This registers the activity as the TaskProvider, so every page load is built by
        // createTask.
        billListView.setOnPtrTaskListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        billListView.setAdapter(new BillListAdapter(this));
        // The adapter is set before the refresh starts, so the first page has somewhere to go.
        billListView.performRefresh();
    }

    @Override
    public AsyncTask<?, ?, ?> createTask(int page) {
        HttpParams params = new HttpParams();
        // Each page asks for 20 bills for the user role held in BasicApp.userRole.
        params.put("user_type", BasicApp.userRole);
        params.put("page", page);
        params.put("pagesize", 20);
        return get("http://api.app.example/account/bill_list", params, PagedListResult.class);
    }

    @Override
    public void onTaskStart(int taskId) {
        billListView.hasMoreData();
    }

    @Override
    public void onTaskEnd(int taskId) {
        billListView.hasMoreItems();
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        // The result is passed on unchanged; BillListAdapter.merge casts it to PagedListResult.
        billListView.appendItems(result);
    }

    @Override
    public void onTaskEmpty(int taskId, Object result) {
        // Empty and failed loads are treated alike: after the base handling, the list is told to
        // refresh its data.
        super.onTaskEmpty(taskId, result);
        billListView.refreshData();
    }

    @Override
    public void onTaskError(int taskId, Throwable error) {
        super.onTaskError(taskId, error);
        billListView.refreshData();
    }

}
