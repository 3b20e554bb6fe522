/*
 * Lists a teacher's discount class-hour packs and returns the choice to the caller. initData
 * requests the packs for the teacherId extra. onProgress then builds a DiscountPackAdapter marked
 * with the pack id passed in, shows the ll_customer row, and ticks that row when no pack is
 * selected. Picking a list item finishes with RESULT_OK and the pack under "discountPack". Tapping
 * ll_customer also finishes with RESULT_OK, but with an intent that carries no pack.
 */
package com.melreza.student.teacher.detail.classPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.DiscountPackListBean;

/**
 * 课时优惠包列表
 */
public class ClassPackageListActivity extends BasisActivity
									  implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	// body
	
	ListView listView;
	DiscountPackAdapter adapter;
	ImageView tickView;
	
	private String teacherId;
	
	/**
	 * An empty string means no pack is selected, and that state is shown by the tick on the
	 * ll_customer row.
	 */
	private String selectedPackId = "";
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_class_package_list);
		setTitle("课时优惠包");
		initBackButton();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		findViewById(R.id.ll_customer).setOnClickListener(this);
		tickView = (ImageView) findViewById(R.id.iv_tick);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		// A missing extra becomes "" so the equals check in onProgress cannot throw.
		selectedPackId = getIntent().getStringExtra("selectedDiscountPackId");
		if (selectedPackId == null) {
			selectedPackId = "";
		}
		
		teacherId = getIntent().getStringExtra("teacherId");
		
		HttpParams params = new HttpParams();
		params.put("teacher_id", teacherId);
		get("http://api.student-app.example/preferential/teacher_pack", params, DiscountPackListBean.class);
	}
	
	@Override
	public void onProgress(int what, Object object) {
		super.onProgress(what, object);
		
		// The response is cast without a check, so this expects the DiscountPackListBean type that
		// initData requested.
		adapter = new DiscountPackAdapter(this, (DiscountPackListBean)object);
		adapter.setSelectedId(selectedPackId);
		
		listView.setAdapter(adapter);
		
		// The row is made visible only once data has arrived; before then adapter is null, which
		// onClick checks for.
		findViewById(R.id.ll_customer).setVisibility(View.VISIBLE);
		
		if (adapter.getSelectedId().equals("")) {
			tickView.setVisibility(View.VISIBLE);
		} else {
			tickView.setVisibility(View.INVISIBLE);
		}
	}
	
	// body-layout-click
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		tickView.setVisibility(View.INVISIBLE);
		
		adapter.setSelectedId(adapter.getItemAt(position).getId());
		adapter.notifyDataSetChanged();
		
		Intent intent = new Intent();
		// The chosen pack bean itself goes into the result, so it must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("discountPack", adapter.getItemAt(position));
		
		setResult(RESULT_OK, intent);
		finish();
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_customer:
			Intent intent = new Intent();
			
			// adapter is still null if the list response has not arrived yet.
			if (adapter != null) {
				adapter.setSelectedId("");
				adapter.notifyDataSetChanged();
			}
			
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
