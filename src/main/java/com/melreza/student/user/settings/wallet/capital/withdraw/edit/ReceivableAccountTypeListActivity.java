/*
 * Shows the account types for the user to pick one. A list cached through
 * ReceivableAccountTypeListBean.read is used if present and not expired; otherwise it is fetched
 * from the server. onProgress stamps a one-day expiry on the fetched list, saves it and builds the
 * adapter the same way the cached path does. The type passed in is marked as selected, and tapping
 * a row returns that type as the "accountType" extra with RESULT_OK.
 */
package com.melreza.student.user.settings.wallet.capital.withdraw.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ReceivableAccountTypeItemBean;
import com.melreza.student.bean.ReceivableAccountTypeListBean;

public class ReceivableAccountTypeListActivity extends BasisActivity
		implements AdapterView.OnItemClickListener {
	static final String TAG = ReceivableAccountTypeListActivity.class.getSimpleName();

	private ListView listView;
	private ReceivableAccountTypeAdapter adapter;
	
	private ReceivableAccountTypeListBean accountTypeList;
	/**
	 * The type the caller had already chosen; it is null on the first pick.
	 */
	private ReceivableAccountTypeItemBean selectedType;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_bank_list);
		setTitle("账户类型");
		initBackButton();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			selectedType = (ReceivableAccountTypeItemBean) bundle.get("accountType");
		}
		
		// the cached list is used until its timeout has passed
		accountTypeList = ReceivableAccountTypeListBean.read(this);
		// The timeout is an absolute time in milliseconds, so a value earlier than now means the
		// cache has expired.
		if(accountTypeList == null
				|| accountTypeList.getTimeout() < System.currentTimeMillis()) {
			HttpParams params = new HttpParams();
			params.put("module", "bank_name_list");
			
			get("http://api.tutorapp.example/other/get_category", params,
					ReceivableAccountTypeListBean.class);
		} else {
			adapter = new ReceivableAccountTypeAdapter(this, accountTypeList);
			if(selectedType != null) {
				// indexOf compares items with their equals method; if no item matches, -1 is
				// passed as the selected position.
				adapter.setSelectedPosition(accountTypeList.getList().indexOf(selectedType));
			}
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onProgress(int requestCode, Object response) {
		accountTypeList = (ReceivableAccountTypeListBean) response;
		// 24*60*60*1000 = 86,400,000 ms, so the cache stays valid for one day from now; this fits
		// in an int.
		accountTypeList.setTimeout(System.currentTimeMillis() + 24*60*60*1000);
		accountTypeList.save(this);
		
		adapter = new ReceivableAccountTypeAdapter(this, accountTypeList);
		if(selectedType != null) {
			adapter.setSelectedPosition(accountTypeList.getList().indexOf(selectedType));
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter maps the clicked row to its type, which goes back to the caller.
		ReceivableAccountTypeItemBean accountType = adapter.getAccountType(position);
		
		Intent intent = new Intent();
		intent.putExtra("accountType", accountType);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	

}
