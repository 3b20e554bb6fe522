/*
 * Shows the student's fund account: the usable balance and a paged bill list fetched from
 * bill_list. initData attaches CapitalAdapter and starts a refresh, which drives loadPage. Each
 * AccountBean then arrives in onProgress, updating the balance text and the adapter's page info
 * before the list gets the result. The withdraw button opens WithdrawActivity with the balance,
 * and a RESULT_OK back from it refreshes everything.
 */
package com.melreza.student.user.settings.capital;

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
import com.melreza.student.user.settings.capital.withdraw.WithdrawActivity;
import com.melreza.student.widget.CustomRefreshListView;

public class CapitalActivity extends BasisActivity implements
		View.OnClickListener, RefreshListView.OnPtrTaskListener {

	static final String TAG = CapitalActivity.class.getSimpleName();

	private TextView balanceView;

	private CustomRefreshListView listView;
	private CapitalAdapter adapter;
	private AccountBean accountBean;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_capital);
		setTitle("资金账户");

		initBackButton();

		balanceView = (TextView) this.findViewById(R.id.tv_balance);
		listView = (CustomRefreshListView) this.findViewById(R.id.listview);
		listView.setOnPtrTaskListener(this);

		this.findViewById(R.id.btn_withdraw).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		adapter = new CapitalAdapter(this);
		listView.setListAdapter(adapter);
		// Triggers the first loadPage call; until its result sets accountBean, the withdraw button
		// does nothing.
		listView.startRefresh();

	}

	@Override
	public void onClick(View v) {
		// the balance is unknown until the account has been loaded
		if (accountBean == null) {
			return;
		}
		Intent intent = new Intent(this, WithdrawActivity.class);
		intent.putExtra("balance", Double.parseDouble(accountBean.getAccountInfo().getAbleBalance()));
		startActivityForResult(intent, 1);
	}

	@Override
	public AsyncTask<?, ?, ?> loadPage(int page) {
		HttpParams params = new HttpParams();
		params.put("user_type", "student");
		// The list view supplies the page number, and each request asks for 20 rows.
		params.put("page", page);
		params.put("pagesize", 20);
		return get(
				"https://api.campus-app.example/account/bill_list",
				params, AccountBean.class);

	}

	@Override
	public boolean onShowLoading(int page) {
		return listView.onShowLoading();
	}

	@Override
	public boolean onHideLoading(int page) {
		return listView.onHideLoading();
	}

	@Override
	public void onProgress(int what, Object result) {
		// Each loaded page replaces accountBean, so the balance shown and the value passed to
		// withdraw come from the latest response.
		accountBean = (AccountBean) result;
		// 余额
		balanceView.setText("￥" + accountBean.getAccountInfo().getAbleBalance());
		adapter.setPageInfo(accountBean.getPageInfo());
		listView.onRefreshResult(result);
	}

	@Override
	public void onFinish(int what, Object result) {
		super.onFinish(what, result);
		listView.finishRefresh();
	}

	@Override
	public void showError(int what, Throwable e) {
		super.showError(what, e);
		// The error path also ends the refresh, as onFinish does, so the loading state never stays
		// on after a failed request.
		listView.finishRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 matches the request sent in onClick; a cancelled withdrawal leaves the list
		// unchanged.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				listView.startRefresh();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
