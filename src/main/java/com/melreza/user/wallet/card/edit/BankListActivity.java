/*
 * Lets the user pick an account type from a list fetched from the server. The previously chosen
 * item arrives under the extra key bankItemBean and is ticked in the list. The list is requested
 * in onLoadData and the adapter is built when the response arrives. A tap returns the new pick to
 * the caller under the same key.
 */
package com.melreza.user.wallet.card.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BankItem;
import com.melreza.model.BankItemListResult;
import com.melreza.student.R;

public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private BankItem selectedBank;


	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_bank_list);
		setTitle(R.string.add_card);
		setLeftBack();

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// Without extras, selectedBank stays null and no row gets the tick.
		if (bundle != null) selectedBank = (BankItem) bundle.get("bankItemBean");

		HttpParams params = new HttpParams();
		params.put("module", "bank_name_list");
		get("https://api.tutorapp.example/other/get_category", params, BankItemListResult.class);
	}


	@Override
	public void onTaskSuccess(int taskId, Object result) {
		BankItemListResult data = (BankItemListResult) result;

		BankListAdapter adapter = new BankListAdapter(this, data);
		// indexOf gives -1 when the earlier choice is not in the list, and -1 matches no row in
		// the adapter.
		adapter.setSelectedPosition(data.getList().indexOf(selectedBank));
		listView.setAdapter(adapter);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BankListAdapter adapter = (BankListAdapter) listView.getAdapter();
		adapter.setSelectedPosition(position);

		Intent intent = new Intent();
		// EditCardActivity reads the chosen item under this same key when it receives RESULT_OK.
		intent.putExtra("bankItemBean", (BankItem) listView.getItemAtPosition(position));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
