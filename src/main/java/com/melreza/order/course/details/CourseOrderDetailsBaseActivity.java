/*
 * Shows one order's hour summary and its list of scheduled lessons, and opens a lesson's details
 * when a row is tapped. onLoadData takes the order id from an OrderItem extra, drawing that item's
 * summary at once, or else from a plain "orderId" extra, and then starts a refresh. createTask
 * fetches the full order detail. onTaskSuccess redraws the summary from it and passes it to the
 * list. A lesson change reported back with RESULT_OK is passed on to this screen's caller and
 * triggers a reload.
 */
package com.melreza.order.course.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.BigDecimalUtils;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.CancelableOrderDetail;
import com.melreza.model.OrderItem;
import com.melreza.model.ScheduleItemBean;
import com.melreza.schedule.details.ScheduleDetailsActivity;
import com.melreza.student.R;

public class CourseOrderDetailsBaseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, RefreshListView2.TaskProvider {
    private RefreshListView2 listView;

    private TextView tvTotalHour;
    private TextView tvFinishHour;
    private TextView tvNotYetHour;

    /**
     * Set once in onLoadData and sent as order_sn on every refresh.
     */
    private String orderSn;
    private CancelableOrderDetail orderDetailBean;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_course_order_details);
        setTitle(R.string.course_list);
        setLeftBack();

        tvTotalHour = (TextView) findViewById(R.id.tv_total_hour);
        tvFinishHour = (TextView) findViewById(R.id.tv_finish_hour);
        tvNotYetHour = (TextView) findViewById(R.id.tv_not_yet_hour);
        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        } else {
            OrderItem bean = (OrderItem) bundle.get("orderItemBean");
            if (bean != null) {
                orderSn = bean.getOrderId();
                // The summary from the passed item shows straight away; the fetched detail
                // overwrites it later.
                showSummary(bean);
            } else {
                orderSn = bundle.getString("orderId");
            }

            listView.setAdapter(new CourseScheduleAdapter(this));
            listView.performRefresh();
        }
    }
    
    /**
     * taskId is ignored, so every refresh reloads the whole order detail rather than a page.
     */
    @Override
    public AsyncTask<?, ?, ?> createTask(int taskId) {
        HttpParams params = new HttpParams();
        params.put("order_sn", orderSn);
        return get("http://api.tutoring.example/order/student_order_detail", params,
                CancelableOrderDetail.class);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        orderDetailBean = (CancelableOrderDetail) result;
        // update ui
        showSummary(orderDetailBean.getOrderInfo());
        // The whole detail object goes to the list, and CourseScheduleAdapter reads its rows from
        // the detail's course list.
        listView.appendItems(orderDetailBean);
    }

    @Override
    public void onTaskEmpty(int taskId, Object result) {
        super.onTaskEmpty(taskId, result);
        listView.refreshData();
    }

    @Override
    public void onTaskError(int taskId, Throwable ex) {
        super.onTaskError(taskId, ex);
        listView.refreshData();
    }
    
    private void showSummary(OrderItem bean) {
        tvTotalHour.setText(bean.getClassHour());
        tvFinishHour.setText(bean.getFinishClassHour());
        // The remaining hours are worked out from the total and the used hours (getUsedClassHour),
        // not from the finished hours shown beside them.
        tvNotYetHour.setText(BigDecimalUtils.subtract(bean.getClassHour(), bean.getUsedClassHour()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ScheduleItemBean bean = (ScheduleItemBean) listView
                .getItemAtPosition(position);
        Intent data = new Intent(this, ScheduleDetailsActivity.class);
        data.putExtra("scheduleItemBean", bean);
        startActivityForResult(data, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // CourseOrderListActivity reloads on RESULT_OK, so its hour totals are refreshed
                // once this screen closes.
                setResult(Activity.RESULT_OK);
                listView.performRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
