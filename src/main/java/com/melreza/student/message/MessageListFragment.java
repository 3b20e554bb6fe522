/*
 * Shows the student's message threads as a paged, pull-to-refresh list fetched from the message
 * index endpoint, and keeps the home screen's unread count in step with it. A refresh starts on
 * resume, in initData, when a push arrives, and when a thread or system screen opened from here
 * returns RESULT_OK. Every finished page feeds the list, then the adapter's unread total is pushed
 * to the host activity. The hasLoaded flag means the list's own loading indicator is used only
 * until the first page arrives.
 */
package com.melreza.student.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.MessageItemBean;
import com.melreza.student.bean.MessageListBean;
import com.melreza.student.message.chat.ChatListActivity;
import com.melreza.student.message.system.SystemActivity;
import com.melreza.student.push.JPushReceiver;

public class MessageListFragment extends BasisFragment implements AdapterView.OnItemClickListener,
		RefreshListView.OnPtrTaskListener, JPushReceiver.OnPushMessageListener {

	final static String TAG = MessageListFragment.class.getSimpleName();

	private RefreshListView listView;

	/**
	 * 标记是否已经加载完成第一页数据
	 */
	private boolean hasLoaded = false;

	/**
	 * Activity引用，更改未读消息计数时用到
	 */
	private HomeActivity homeActivity;

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume so unread counts changed in other screens show up here.
		listView.startRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_message_list);
		setTitle((CharSequence) "我的消息");

		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Registers this fragment as the push listener; onDestroy clears it again.
		JPushReceiver.setMessageListener(this);

		listView.setListAdapter(new MessageListAdapter(getActivity()));
		listView.startRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("pagesize", 20);
		params.put("user_type", "student");

		return get("http://api.tutorapp.example/message/index", params, MessageListBean.class);
	}

	@Override
	public boolean onShowLoading(int taskId) {
		// Until the first page has arrived, the list shows its own indicator; after that this
		// returns true without showing anything.
		return hasLoaded ? true : listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int taskId) {
		return hasLoaded ? true : listView.onHideLoading();
	}

	@Override
	public void onProgress(int taskId, Object data) {
		if (!hasLoaded)
			hasLoaded = true;

		listView.onRefreshResult(data);
		MessageListAdapter adapter = (MessageListAdapter) listView.getListAdapter();
		// The host is cached on first use, and the cast requires it to be a HomeActivity;
		// onItemClick relies on this field being set here first.
		if (homeActivity == null)
			homeActivity = (HomeActivity) getActivity();

		// The unread total is recomputed from the whole adapter after each page, not added up page
		// by page.
		homeActivity.setUnreadCount(adapter.getUnreadCount());
	}

	@Override
	public void onFinish2(int taskId, Object data) {
		super.onFinish2(taskId, data);
		// Ends the pull indicator on success; showError does the same on failure, so the list
		// never stays stuck refreshing.
		listView.finishRefresh();
	}

	@Override
	public void showError(int taskId, Throwable error) {
		super.showError(taskId, error);
		listView.finishRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageItemBean messageItem = (MessageItemBean) listView.getListAdapter().getItem(position);
		// The badge is lowered and the item zeroed locally as soon as it is tapped, before the
		// opened screen reports anything.
		homeActivity.decreaseUnreadCount(messageItem.getUnReadNum());
		messageItem.setUnReadNum(0);
		listView.getListAdapter().notifyDataSetChanged();

		// "system" items open the system screen; any other type opens a chat, passing the "userId"
		// and "userName" extras that ChatListActivity reads in initData.
		if (messageItem.getMsgType().equals("system")) {
			startActivityForResult(new Intent(getActivity(), SystemActivity.class), 41);
		} else {
			Intent intent = new Intent(getActivity(), ChatListActivity.class);
			intent.putExtra("userId", messageItem.getSendUserId());
			intent.putExtra("userName", messageItem.getShowName());
			startActivityForResult(intent, 41);
		}
	}

	@Override
	public void onPushMessage() {
		listView.startRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		JPushReceiver.setMessageListener((JPushReceiver.OnPushMessageListener) null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both screens are started with request code 41; only RESULT_OK causes a refresh, and
		// other request codes go to the base class.
		if (requestCode == 41) {
			if (resultCode == Activity.RESULT_OK) {
				listView.startRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
