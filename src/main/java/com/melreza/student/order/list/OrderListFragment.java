/*
 * Shows one page-loaded list of the student's orders, filtered by a type code, inside a
 * refreshable list view. The first refresh waits until the view exists and the fragment is visible
 * to the user, and both setUserVisibleHint and initData check this. loadPage builds each page
 * request from the type, and the request callbacks feed the list, show a find-teacher button when
 * the list is empty, and stop the refresh indicator. Tapping an order opens its detail screen, and
 * a RESULT_OK passed to this fragment reloads the list.
 */
package com.melreza.student.order.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.OrderListBean;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.student.widget.CustomRefreshListView;
import com.melreza.student.widget.CustomRefreshStatusView;

public class OrderListFragment extends BasisFragment implements AdapterView.OnItemClickListener, RefreshListView.OnPtrTaskListener {
	static final String TAG = OrderListFragment.class.getSimpleName();
	
	/**
	 * Filter codes mapped in loadPage to the server's "type" values; 0, the field default, means
	 * none is set and no "type" parameter is sent.
	 */
	public static final int TYPE_ALL = 1;
	public static final int TYPE_PAY = 2;
	public static final int TYPE_DOING = 3;
	public static final int TYPE_OVER = 4;
	
	private static final String ARG_TYPE = "type";

	private int type;

	CustomRefreshListView listView;
	OrderListAdapter adapter;
	
	OrderListBean orderListBean;
	
	/**
	 * Both must be true before a refresh starts, because the pager may report visibility before
	 * listView exists, or create the view while the page is hidden.
	 */
	private boolean viewCreated = false;
	private boolean visibleToUser = false;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		visibleToUser = isVisibleToUser;
		// Starts loading each time the page becomes visible again after its view exists, not only
		// the first time.
		if (isVisibleToUser && viewCreated) {
			listView.startRefresh();
		}
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Created without arguments, so type stays 0 unless setType is called before loading.
	 */
	public static OrderListFragment newInstance(Context context) {
		return (OrderListFragment) Fragment.instantiate(context, OrderListFragment.class.getName());
	}
	
	public static OrderListFragment newInstance(Context context, int type) {
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		OrderListFragment f = (OrderListFragment) Fragment.instantiate(context, OrderListFragment.class.getName(), args);
		// The type is stored in the arguments as well as the field, because a fragment the system
		// recreates gets its arguments back but the field starts at 0.
		f.type = type;
		return f;
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_order_list);

		listView = (CustomRefreshListView) findViewById(R.id.order_listview);
		listView.setOnItemClickListener(this);
		listView.setOnPtrTaskListener(this);
		
		// Restores the type from the arguments after recreation; a type already set by newInstance
		// or setType takes precedence.
		if (type == 0 && getArguments() != null) {
			type = getArguments().getInt(ARG_TYPE);
		}
		
		viewCreated = true;
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		
		adapter = new OrderListAdapter(this);
		listView.setListAdapter(adapter);
		
		// Covers the case where the page was already visible before its view and adapter were
		// ready, so the earlier visibility call could not start the refresh.
		if (visibleToUser && viewCreated) {
			refresh();
		}
	}

	public void refresh() {
		listView.startRefresh();
	}

	@Override
	public boolean onShowLoading(int type) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int type) {
		return listView.onHideLoading();
	}

	/*----------请求回调---------*/
	@Override
	public void onProgress(int requestType, Object contentObject) {
		super.onProgress(requestType, contentObject);
		
		listView.onRefreshResult(contentObject);
		
		// Checked after the page result has been applied, so an empty first page switches the
		// status view to show the find-teacher button.
		if (listView.getListAdapter().getCount() == 0) {
			CustomRefreshStatusView statusView = (CustomRefreshStatusView)listView.getRefreshStatusView();
			statusView.showFindTeacherButton();
		}
	}
	
	@Override
	public void onFinish2(int requestType, Object object) {
		super.onFinish2(requestType, object);
		// Both the finish callback and the error callback stop the refresh indicator, so a failed
		// request does not leave the list spinning.
		listView.finishRefresh();
	}

	@Override
	public void showError(int requestType, Throwable exception) {
		super.showError(requestType, exception);
		listView.finishRefresh();
	}

	/**
	 * Asks for 20 orders per page; for example, page 2 of TYPE_PAY posts page=2, pagesize=20,
	 * type="pay", and the reply is parsed as OrderListBean.
	 */
	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("pagesize", 20);

		// TYPE_ALL sends an empty type string, while any other value, including 0, adds no "type"
		// parameter at all.
		switch (type) {
			case TYPE_ALL:
				params.put("type", "");
				break;
			case TYPE_PAY:
				params.put("type", "pay");
				break;
			case TYPE_DOING:
				params.put("type", "doing");
				break;
			case TYPE_OVER:
				params.put("type", "over");
				break;
		}

		return post("http://api.tutoring.example/order/student_order_list", params, OrderListBean.class);
	}

	/*----------交易状态通知---------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("OrderListFragment onActivityResult");
		System.out.println("mType->" + type);
		System.out.println("resultCode->" + resultCode);
		
		// Any RESULT_OK reloads the list from its first page, whatever the request code.
		if (resultCode == Activity.RESULT_OK) {
			refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/*----------交易状态通知---------*/
	
	/*----------列表点击---------*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		intent.putExtra("orderSn", adapter.getOrderItem(position).getOrderSn());
		// The host activity, not this fragment, starts the detail screen with request code 1, so
		// the result goes to the activity's onActivityResult.
		getActivity().startActivityForResult(intent, 1);
	}
	/*----------列表点击---------*/
}
