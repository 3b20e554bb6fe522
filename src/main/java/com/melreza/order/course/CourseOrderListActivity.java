/*
 * Shows a paged, pull-to-refresh list of the student's course orders with one teacher, and opens
 * an order's lesson schedule when a row is tapped. onLoadData reads the teacher id from the
 * launching intent, installs CourseOrderListAdapter and starts the first refresh. The list view
 * then calls createTask for each request, and the result callbacks either pass the returned page
 * to it or let it refresh from what it holds. When the details screen returns RESULT_OK, the whole
 * list is reloaded.
 */
package com.melreza.order.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.OrderItem;
import com.melreza.model.OrderListPage;
import com.melreza.order.course.details.CourseOrderDetailsActivity;
import com.melreza.student.R;

public class CourseOrderListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, RefreshListView2.TaskProvider {
    private RefreshListView2 listView;
    
    /**
     * Read from the "fromUserId" extra and sent as teacher_id with every page request, so it must
     * be set before performRefresh runs.
     */
    private String teacherId;
    
    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_course_order_list);
        setTitle(R.string.view_course);
        setLeftBack();
        
        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Without extras there is no teacher to query, so the screen closes instead of
            // loading.
            finish();
        } else {
            teacherId = bundle.getString("fromUserId");
            listView.setAdapter(new CourseOrderListAdapter(this));
            listView.performRefresh();
        }
    }
    
    @Override
    public AsyncTask<?, ?, ?> createTask(int taskId) {
        HttpParams params = new HttpParams();
        params.put("type", "view_course");
        params.put("teacher_id", teacherId);
        // The task id is sent as the page number, and each page asks for up to 20 orders.
        params.put("page", taskId);
        params.put("pagesize", 20);
        return get("http://api.tutoring.example/order/student_order_list", params, OrderListPage.class);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        listView.appendItems(result);
    }

    @Override
    public void onTaskEmpty(int taskId, Object result) {
        super.onTaskEmpty(taskId, result);
        // After the base class handles the empty or failed result, the list refreshes from the
        // items it already holds.
        listView.refreshData();
    }

    @Override
    public void onTaskError(int taskId, Throwable ex) {
        super.onTaskError(taskId, ex);
        listView.refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        OrderItem bean = (OrderItem) listView.getItemAtPosition(position);
        Intent data = new Intent(this, CourseOrderDetailsActivity.class);
        data.putExtra("orderItemBean", bean);
        // Request code 1 is the one onActivityResult below checks for.
        startActivityForResult(data, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK comes back when a lesson changed in the details screen, so order hours
                // may differ and every page is reloaded.
                listView.performRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
