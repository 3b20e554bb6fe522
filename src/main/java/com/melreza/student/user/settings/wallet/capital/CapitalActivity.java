/*
 * Shows the user's available balance above a paged bill list that refreshes through a
 * pull-to-refresh list. initData attaches the adapter and starts a refresh, and loadPage builds
 * the request for a given page. onProgress stores the returned AccountBean, writes the balance,
 * passes page info to the adapter and hands the data back to the list. accountBean is shared
 * state, so the withdraw button does nothing until a first response has arrived. Recharge and
 * withdraw are both started with request code 1, and an OK result from either reloads the list.
 */
package com.melreza.student.user.settings.wallet.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.AccountBean;
import com.melreza.student.user.settings.wallet.capital.recharge.RechargeActivity;
import com.melreza.student.user.settings.wallet.capital.withdraw.WithdrawActivity;
import com.melreza.student.widget.CustomRefreshListView;

/**
 * 用户账户
 */
public class CapitalActivity extends BasisActivity implements View.OnClickListener, RefreshListView.OnPtrTaskListener   {
	static final String TAG = CapitalActivity.class.getSimpleName();
	
	private CustomRefreshListView listView;
	private TextView balanceView;
	
	private BillListAdapter billAdapter;
	private AccountBean accountBean;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_capital);
		setTitle("我的账户");
		initBackButton();
		findViewById(R.id.tv_recharge).setOnClickListener(this);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		listView = (CustomRefreshListView) findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);
		
		findViewById(R.id.btn_withdraw).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		billAdapter = new BillListAdapter(this);
		listView.setListAdapter(billAdapter);

		listView.startRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recharge: //充值
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_withdraw:
			// 账户信息尚未加载时无法提现
			if (accountBean == null) {
				break;
			}
			Intent intent2 = new Intent(this, WithdrawActivity.class);
			// The available balance is a string in the bean and is parsed to a double here.
			// WithdrawActivity reads it under "balance" and uses it as the upper limit for the
			// amount.
			intent2.putExtra("balance", Double.parseDouble(accountBean.getAccountInfo().getAbleBalance()));
			startActivityForResult(intent2, 1);
			break;
		}
	}
	
	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("user_type", "student");
		params.put("page", page);
		// Each request asks for 20 bills, and the page number comes from the refresh list.
		params.put("pagesize", 20);
		return get("https://api.student-app.example/account/bill_list", params, AccountBean.class);
	}

	@Override
	public boolean onShowLoading(int id) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int id) {
		return listView.onHideLoading();
	}

	@Override
	public void onProgress(int id, Object data) {
		// Every response replaces accountBean, so the balance shown and the withdraw limit follow
		// the latest page loaded.
		accountBean = (AccountBean)data;
		balanceView.setText("￥"+accountBean.getAccountInfo().getAbleBalance());
		billAdapter.setPageInfo(accountBean.getPageInfo());
		listView.onRefreshResult(data);
	}

	@Override
	public void onFinish(int id, Object bean) {
		super.onFinish(id, bean);
		// finishRefresh runs on both the failure and the error path, so the list always leaves its
		// loading state.
		listView.finishRefresh();
	}

	@Override
	public void showError(int id, Throwable error) {
		super.showError(id, error);
		listView.finishRefresh();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results for code 1 are consumed here and not passed to super. A result other than
		// RESULT_OK leaves the list as it is.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				listView.startRefresh();
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
