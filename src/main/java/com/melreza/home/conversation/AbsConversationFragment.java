/*
 * Shows a paged list of conversations in a pull-to-refresh list and opens a conversation when its
 * row is tapped. onInitViews sets this fragment as the list's task provider and click listener.
 * onLoadData then attaches a ConversationAdapter and starts a refresh. createTask builds the
 * request for a given page number, and the task callbacks pass each result, empty answer or error
 * back to the list. A tap picks one of two activities by the conversation's type.
 */
package com.melreza.home.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicFragment;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.conversation.system.SystemConversationListActivity;
import com.melreza.model.Conversation;
import com.melreza.model.PagedConversationResult;
import com.melreza.student.R;

public class AbsConversationFragment extends BasicFragment implements AdapterView.OnItemClickListener, RefreshListView2.TaskProvider {
	
	private RefreshListView2 listView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_conversation);
		
		setTitleText("会话列表");
		
		listView = (RefreshListView2) findViewById(R.id.listview);
		
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// The adapter is attached before the refresh starts, so the first page has an adapter to
		// go into.
		listView.setAdapter(new ConversationAdapter(getActivity()));
		listView.performRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		// The page size is fixed at 20 items. The page number varies with each call.
		params.put("pagesize", "20");
		// The response is requested as a PagedConversationResult, the type ConversationAdapter
		// casts its data to.
		return get("http://api.tutor-app.example/message/status_list", params, PagedConversationResult.class);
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
		// The whole page result is handed to the list to add after the rows it already shows.
		listView.appendItems(result);
	}

	@Override
	public void onTaskEmpty(int taskId, Object result) {
		super.onTaskEmpty(taskId, result);

		listView.refreshData();
	}

	@Override
	public void onTaskError(int taskId, Throwable error) {
		super.onTaskError(taskId, error);
		
		listView.refreshData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items are Conversation objects, so the cast holds for any row position.
		Conversation conversationBean = (Conversation) listView.getItemAtPosition(position);
		
		// The type must be non-null. Only "chat" opens the message list, and every other type
		// opens the system list. Both screens receive the conversation under the same extra key.
		if (conversationBean.getConversationType().equals("chat")) {
			Intent intent = new Intent(getActivity(), MessageConversationListActivity.class);
			intent.putExtra("conversationItemBean", conversationBean);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), SystemConversationListActivity.class);
			intent.putExtra("conversationItemBean", conversationBean);
			startActivity(intent);
		}
	}
	
}
