/*
 * Shows one system conversation as a pull-to-refresh list of message items that pages backwards in
 * time. Intent extras supply the conversation and an optional item. Each refresh sends the id of
 * the first loaded item as last_id, along with the conversation type, and the page it gets back is
 * prepended to the adapter. While resumed, the activity is registered as the push interceptor, so
 * pushed messages from the same sender are appended to the list. Tapping an item opens an order,
 * course, account or web screen by content type, and an OK result from order or course details
 * clears and reloads the list.
 */
package com.melreza.conversation.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.OnRefreshListener;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.CategoryItem;
import com.melreza.model.CategoryListResult;
import com.melreza.model.Conversation;
import com.melreza.model.PushMessageBean;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.push.JPushReceiver;
import com.melreza.schedule.details.ScheduleDetailsActivity;
import com.melreza.student.R;
import com.melreza.user.wallet.account.AccountActivity;
import com.melreza.web.WebActivity;

/**
 * 系统消息列表
 */
public class BaseSystemConversationListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener, JPushReceiver.NotificationInterceptor {
    private RefreshListView2 listView;
    private Conversation conversationItem;
    private SystemConversationAdapter adapter;
    /**
     * Set in onPause and cleared in onResume; for a push from this sender, intercept returns false
     * while this is true.
     */
    private boolean paused = false; //暂停标志

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_system_conversation_list);

        setLeftBack();

        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // Without extras there is no conversation to show, so the screen closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        conversationItem = (Conversation) bundle.get("conversationItemBean");
        setTitle(conversationItem.getFromUserName());
        adapter = new SystemConversationAdapter(this);
        listView.setAdapter(adapter);
        CategoryItem categoryItem = (CategoryItem) bundle.get("systemConversationItemBean");
        if (categoryItem != null) {
            adapter.appendItem(categoryItem);
        }
        // Starts the first request through onRefresh; with the adapter empty no last_id is sent,
        // so the newest page is fetched.
        listView.performRefresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats onLoadData for an intent delivered to the running instance; the adapter is
        // replaced, so items of the previous conversation are dropped before the reload.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        conversationItem = (Conversation) bundle.get("conversationItemBean");
        setTitle(conversationItem.getFromUserName());
        adapter = new SystemConversationAdapter(this);
        listView.setAdapter(adapter);
        CategoryItem categoryItem = (CategoryItem) bundle.get("systemConversationItemBean");
        if (categoryItem != null) {
            adapter.appendItem(categoryItem);
        }
        listView.performRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Registered on resume and cleared only in onDestroy, not in onPause, so pushes keep
        // reaching intercept while paused.
        JPushReceiver.setInterceptor(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JPushReceiver.setInterceptor(null);
    }

    @Override
    public void onRefresh() {
        HttpParams params = new HttpParams();
        // Item 0 is the oldest loaded message because pages are prepended, so last_id points the
        // request before it; an empty adapter sends no last_id.
        if (adapter.getCount() > 0) {
            params.put("last_id", adapter.getSystemItem(0).getId());
        }
        params.put("msg_type", conversationItem.getConversationType());
        get("http://api.app.example/message/detail_list", params, CategoryListResult.class);
    }

    @Override
    public void onTaskStart(int resultCode) {
        listView.hasMoreData();
    }

    @Override
    public void onTaskEnd(int resultCode) {
        listView.hasMoreItems();
    }

    @Override
    public void onTaskSuccess(int resultCode, Object obj) {
        CategoryListResult result = (CategoryListResult) obj;
        // prependPage takes the whole result as data when the adapter is empty, otherwise it puts
        // the new items before the old ones.
        adapter.prependPage(result);
        adapter.notifyDataSetChanged();
        if (result.getList() == null || result.getList().size() == 0) {
            showToast(result.getStatusInfo());
        } else {
            // With n new items on top, selecting n - 1 keeps the last new item in view just above
            // what was shown before; e.g. 20 new items selects position 19.
            listView.setSelection(result.getList().size() - 1);
        }
        listView.onRefreshSuccess();
    }

    @Override
    public void onTaskEmpty(int resultCode, Object obj) {
        super.onTaskEmpty(resultCode, obj);
        listView.onRefreshFailure();
    }

    @Override
    public void onTaskError(int errorCode, Throwable th) {
        super.onTaskError(errorCode, th);
        listView.onRefreshFailure();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryItem item = (CategoryItem) listView.getItemAtPosition(position);
        // Content type picks the target screen; an unknown type does nothing, and so does a
        // message without a url, matching the rows whose bottom part the adapter hides.
        if (item.getContentType().equals("order")) {
            Intent intent = new Intent(this, OrderDetailsActivity.class);
            intent.putExtra("orderId", item.getOrderId());
            // Request code 1 makes onActivityResult reload the list when the details screen
            // returns RESULT_OK.
            startActivityForResult(intent, 1);
        } else if (item.getContentType().equals("course")) {
            // An empty or "0" course id leaves no schedule to open, so the subclass hook runs
            // instead.
            if (TextUtils.isEmpty(item.getCourseId()) || "0".equals(item.getCourseId())) {
                onCourseUnavailable();
            } else {
                Intent intent = new Intent(this, ScheduleDetailsActivity.class);
                intent.putExtra("scheduleId", item.getCourseId());
                startActivityForResult(intent, 1);
            }
        } else if (item.getContentType().equals("account")) {
            Intent intent = new Intent(this, AccountActivity.class);
            startActivity(intent);
        } else if (item.getContentType().equals("message")) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", item.getUrl());
                startActivity(intent);
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react to a tapped course message without a
     * course id.
     */
    protected void onCourseUnavailable() {
    }

    @Override
    public boolean intercept(PushMessageBean bean) {
        // Only pushes whose user id equals this conversation's sender are added; the item is
        // appended even while paused, and true is returned only while the activity is in the
        // foreground.
        if (bean.getUserId().equals(conversationItem.getFromUserId())) {
            adapter.appendItem(bean.toSystemConversationItemBean());
            return !paused;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Clearing first makes the refresh send no last_id, so the list restarts from the
                // newest page.
                adapter.clear();
                listView.performRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
