/*
 * Shows a list of banks for the user to pick one and returns the pick to the caller. initData
 * first tries a list saved by BankListBean.read and uses it while its stored timeout has not
 * passed; otherwise it requests the list, and onProgress stamps the reply with an expiry, saves it
 * and builds the adapter. A bank passed in under the "bank" extra is marked as selected in both
 * paths. Tapping a row ends the activity with RESULT_OK and the chosen bank under the same "bank"
 * key.
 */
package com.melreza.student.user.settings.capital.withdraw.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BankItemBean;
import com.melreza.student.bean.BankListBean;

/** 选择银行卡类型 */
public class BankListActivity extends BasisActivity implements AdapterView.OnItemClickListener {
	
	static final String TAG = BankListActivity.class.getSimpleName();
	
	private ListView listView;
	
	private BankListBean bankList;
	private BankItemBean selectedBank;
	private BankListAdapter adapter;
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_bank_list);
		setTitle(R.string.bank_type);
		initBackButton();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			selectedBank = (BankItemBean) b.get("bank"); 
		} 
		
		bankList = BankListBean.read(this);
		// The cache is used only when the saved timeout is at or after the current time, so a list
		// saved at time T is reused until T plus one day.
		if (bankList != null && bankList.getTimeout() >= System.currentTimeMillis()) {
			adapter = new BankListAdapter(this, bankList);
			if (selectedBank != null) {
				// indexOf compares with equals, so it yields -1 when the passed bank is not in the
				// loaded list.
				adapter.setSelectedPosition(bankList.getList().indexOf(selectedBank));
			}
			listView.setAdapter(adapter);
		} else {
			HttpParams hp = new HttpParams();
			hp.put("module", "bank_name_list");
			get("https://api.tutorapp.example/other/get_category", hp, BankListBean.class);
		}
	}
	
	@Override
	public void onProgress(int method, Object object) {
		bankList = (BankListBean) object;
		// 缓存一天
		bankList.setTimeout(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
		bankList.save(this);
		adapter = new BankListAdapter(this, bankList);
		if (selectedBank != null) {
			adapter.setSelectedPosition(bankList.getList().indexOf(selectedBank));
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The returned bank is read back under the "bank" key by the caller's onActivityResult.
		BankItemBean item = adapter.getBankItem(position);
		Intent intent = new Intent();
		intent.putExtra("bank", item);
		setResult(RESULT_OK, intent);
		finish();
	}

}
