/*
 * Pages through the user's coupons in a pull-to-refresh list. The list calls loadPage for each
 * page, which requests 10 coupons with optional amount and status filters taken from the intent.
 * Responses go to onProgress, which hands them to the list and keeps its adapter for item clicks;
 * onFinish and showError both end the refresh. A successful return from the activation screen
 * restarts the refresh, and the top-bar item opens the usage rules article.
 */
package com.melreza.student.user.settings.wallet.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.article.ArticleWebActivity;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.DiscountCouponListBean;
import com.melreza.student.widget.CustomRefreshListView;

/**
 * Lists the user's coupons; a clicked coupon is returned to the caller as the result.
 */
public class DiscountCouponListActivity extends BasisActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListView.OnPtrTaskListener {
	
	CustomRefreshListView listView;
	DiscountCouponAdapter adapter;
	
	/**
	 * Zero means no filter for both values; they come from the intent extras.
	 */
	int discountAmountLimit = 0;
	int usageState = 0;

	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_discount_list);
		
		initBackButton();
		setTitle("优惠券");
		findViewById(R.id.tv_topbar_right).setOnClickListener(this);
		findViewById(R.id.ll_add_discount_coupon).setOnClickListener(this);
		
		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The extras are read before super.initData and before startRefresh, so loadPage sees the
		// filters from the first page on.
		discountAmountLimit = getIntent().getIntExtra("discountAmountLimit", 0);
		usageState = getIntent().getIntExtra("usageState", 0);
		
		super.initData(savedInstanceState);
		
		listView.setListAdapter(new DiscountCouponAdapter(this));
		listView.startRefresh();
	}
	
	@Override
	public boolean onShowLoading(int currentPage) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int currentPage) {
		return listView.onHideLoading();
	}

	@Override
	public void onProgress(int requestCode, Object response) {
		listView.onRefreshResult(response);
		// The adapter is re-read after each result so onItemClick always uses the list's current
		// adapter.
		adapter = (DiscountCouponAdapter) listView.getListAdapter();
	}

	@Override
	public void onFinish(int requestCode, Object response) {
		listView.finishRefresh();
	}
	
	@Override
	public void showError(int requestCode, Throwable exception) {
		// A failed load also ends the refresh, so the list does not stay in its loading state.
		listView.finishRefresh();
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("page", page);
		params.put("pagesize", 10);
		// only coupons usable for an order of this amount
		if(discountAmountLimit != 0) {
			// For example, a limit of 200 sends min_order_price=200 together with is_use_order=1.
			params.put("min_order_price", discountAmountLimit);
			params.put("is_use_order", 1);
		}
		if(usageState != 0) {
			// The status filter is sent only when a non-zero state was passed in.
			params.put("status", usageState);
		}
		
		return get("http://api.tutorapp.example/coupon/my", params, DiscountCouponListBean.class);
	}

	private void openUsageRules() {
		Intent intent = new Intent(this, ArticleWebActivity.class);
		intent.putExtra("module", "Coupon_use_rules");
		intent.putExtra("title", "优惠券使用帮助");
		intent.putExtra("url", "http://api.tutorapp.example/article/page");
		startActivity(intent);
	}
	
	private void openActivateCoupon() {
		Intent intent = new Intent(this, ActivateDiscountCouponActivity.class);
		// Request code 1 is the code onActivityResult checks to reload the list.
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful activation reloads the list; cancels and other request codes go to the
		// base class.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			listView.startRefresh();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The coupon at the clicked position is returned under "discountCoupon".
		intent.putExtra("discountCoupon", adapter.getDiscountCoupon(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_discount_coupon:
			openActivateCoupon();
			break;
		case R.id.tv_topbar_right:
			openUsageRules();
			break;
		}
	}

}
