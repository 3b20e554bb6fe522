/*
 * Lists the teaching modes of one subject passed as "techWayList" and marks the one whose mode
 * type equals the "selectedTechWay" extra. A tap returns that mode as "techWay" with RESULT_OK and
 * closes; SubmitOrderActivity opens it with request code 26.
 */
package com.melreza.student.order.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.SubjectTechWayBean;

import java.util.ArrayList;

/**
 * 科目授课方式列表
 */
public class TechModeListActivity extends BasisActivity implements AdapterView.OnItemClickListener {

	static final String TAG = TechModeListActivity.class.getSimpleName();
	
	ListView listView;
	
	TechWayAdapter adapter;
	
	ArrayList<SubjectTechWayBean> techWayList;
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_list);
		setTitle("授课方式");
		initBackButton();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle data) {
		super.initData(data);
		
		// The default -1 is used when the caller has no mode selected yet.
		int selectedTechWay = getIntent().getIntExtra("selectedTechWay", -1);
		
		techWayList = (ArrayList<SubjectTechWayBean>) getIntent().getSerializableExtra("techWayList");
		adapter = new TechWayAdapter(this, techWayList);
		adapter.setSelectedTechWay(selectedTechWay);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		SubjectTechWayBean techWay = adapter.getTechWay(position);
		// The mark moves to the tapped row just before the screen closes.
		adapter.setSelectedTechWay(techWay.getTechModeType());
		adapter.notifyDataSetChanged();
		
		Intent intent = new Intent();
		intent.putExtra("techWay", techWay);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
}
