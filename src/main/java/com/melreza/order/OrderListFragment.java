/*
 * Shows one order category as a paged pull-to-refresh list and opens order details when a row is
 * tapped. RefreshListView2 asks createTask for each page's request, and the task callbacks pass
 * replies, empty results and errors back to the list. Loading waits until the adapter exists and
 * the page is visible, so each of the four pager pages loads only when it is shown.
 */
package com.melreza.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicFragment;
import com.melreza.model.OrderItem;
import com.melreza.model.OrderListPage;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.student.R;

public class OrderListFragment extends BasicFragment implements AdapterView.OnItemClickListener,
		RefreshListView2.TaskProvider {

	public static final int TYPE_ALL = 0;
	public static final int TYPE_PAY = 1;
	public static final int TYPE_DOING = 2;
	public static final int TYPE_OVER = 3;

	private RefreshListView2 listView;

	private int type = 0;
	/**
	 * The refresh needs both flags, because setUserVisibleHint can arrive before onLoadData has
	 * created the adapter.
	 */
	private boolean dataLoaded = false;
	private boolean visibleToUser = false;

	/**
	 * 
	 * @param type
	 *            取值如下：
	 *            <p>
	 *            {@link OrderListFragment#TYPE_ALL}<br />
	 *            {@link OrderListFragment#TYPE_PAY}<br />
	 *            {@link OrderListFragment#TYPE_DOING}<br />
	 *            {@link OrderListFragment#TYPE_OVER}
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_order_list);

		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		listView.setAdapter(new OrderListAdapter(getActivity()));
		dataLoaded = true;
		if (visibleToUser) {
			// If the page became visible before its views loaded, the first refresh happens here
			// instead.
			listView.performRefresh();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		if (dataLoaded && visibleToUser) {
			// This runs again each time the page is shown after loading, so switching back to a
			// tab reloads it.
			listView.performRefresh();
		}
	}

	@Override
	public AsyncTask<?, ?, ?> createTask(int page) {
		HttpParams params = new HttpParams();
		// TYPE_ALL sends no type filter; for example, TYPE_DOING with page 3 sends type=doing,
		// page=3 and pagesize=20.
		if (type == TYPE_PAY) {
			params.put("type", "pay");
		} else if (type == TYPE_DOING) {
			params.put("type", "doing");
		} else if (type == TYPE_OVER) {
			params.put("type", "over");
		}
		params.put("page", page);
		params.put("pagesize", 20);
		return get("http://api.tutorapp.example/order/student_order_list", params, OrderListPage.class);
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
	public void onTaskEmpty(int taskId, Object key) {
		super.onTaskEmpty(taskId, key);
		listView.refreshData();
	}

	@Override
	public void onTaskError(int taskId, Throwable e) {
		super.onTaskError(taskId, e);
		listView.refreshData();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		OrderItem item = (OrderItem) listView.getItemAtPosition(arg2);
		Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
		// The order travels as an extra, so OrderItem has to be a type that putExtra accepts, such
		// as Serializable or Parcelable.
		intent.putExtra("orderItemBean", item);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 comes from onItemClick, and RESULT_OK from the details screen reloads this list.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				listView.performRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
