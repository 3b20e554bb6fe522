/*
 * Lists a teacher's subjects passed as "subjectList" and marks the one whose id equals the
 * "selectSubjectId" extra. A tap returns that subject as "subject" with RESULT_OK and closes;
 * SubmitOrderActivity opens it with request code 25.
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
import com.melreza.student.bean.TeacherTechSubjectBean;

import java.util.ArrayList;

/**
 * 老师的授课科目列表
 */
public class TechSubjectListActivity extends BasisActivity implements AdapterView.OnItemClickListener {

	static final String TAG = TechSubjectListActivity.class.getSimpleName();
	ListView listView;
	
	SubjectAdapter adapter;
	
	ArrayList<TeacherTechSubjectBean> subjectList;
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_list);
		setTitle("科目");
		initBackButton();
		
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle data) {
		super.initData(data);
		
		// Null when the caller has not chosen a subject yet.
		String selectSubjectId = getIntent().getStringExtra("selectSubjectId");
		
		subjectList = (ArrayList<TeacherTechSubjectBean>) getIntent().getSerializableExtra("subjectList");
		adapter = new SubjectAdapter(this, subjectList);
		adapter.setSelectedSubjectId(selectSubjectId);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		// The caller reads this "subject" extra under request code 25.
		intent.putExtra("subject", adapter.getSubject(position));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
}
