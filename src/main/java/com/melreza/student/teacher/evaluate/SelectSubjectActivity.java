/*
 * Shows a single-choice list of subjects handed in by the caller and returns the tapped one as the
 * activity result. onInit reads the "subjectList" extra and an optional "subject" extra. initView
 * inflates the shared list layout and makes this activity the item click listener. initData then
 * binds a SubjectAdapter and ticks the row whose subject id matches the incoming subject. The
 * adapter's selectedPosition is the only selection state, and a tap sets it, returns that item
 * under "subject" with RESULT_OK and finishes.
 */
package com.melreza.student.teacher.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.TeacherTechSubjectBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

public class SelectSubjectActivity extends BasisActivity implements AdapterView.OnItemClickListener{
	static final String TAG = SelectSubjectActivity.class.getSimpleName();
	private ArrayList<TeacherTechSubjectBean> subjectList;
	private LayoutListView listView;
	private SubjectAdapter adapter;
	/**
	 * The caller's current subject. When it is null, no row is ticked on open.
	 */
	private TeacherTechSubjectBean subject;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		subjectList = (ArrayList<TeacherTechSubjectBean>) getIntent().getSerializableExtra("subjectList");
		subject=(TeacherTechSubjectBean) getIntent().getSerializableExtra("subject");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("科目");
		initBackButton();
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// initData relies on initView having set listView. A null subjectList gives an empty list
		// because getCount returns 0 for it.
		adapter = new SubjectAdapter(this, subjectList);
		listView.setAdapter(adapter);
		if(subject!=null){
			adapter.selectBySubjectId(subject.getSubjectId());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The returned bean is read back through the stored index, so it is exactly the tapped
		// row.
		adapter.setSelectedPosition(position);
		Intent intent=new Intent();
		intent.putExtra("subject", adapter.getSubject(adapter.getSelectedPosition()));
		setResult(Activity.RESULT_OK, intent);
		SelectSubjectActivity.this.finish();
	}
	
	public class SubjectAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<TeacherTechSubjectBean> subjects;
		/**
		 * -1 means no row is ticked. getView compares each row index against this value.
		 */
		private int selectedPosition=-1;

		@Override
		public Object getItem(int i) {
			return getSubject(i);
		}

		public SubjectAdapter(Context ctx,
				ArrayList<TeacherTechSubjectBean> subjects) {
			this.inflater = LayoutInflater.from(ctx);
			this.subjects = subjects;
		}

		@Override
		public int getCount() {
			return subjects == null ? 0 : subjects.size();
		}

		public TeacherTechSubjectBean getSubject(int i) {
			return subjects.get(i);
		}

		@Override
		public long getItemId(int id) {
			// The item id is just the row position.
			return id;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled. A view is inflated only when none is offered, and its ViewHolder
			// is kept in the tag so reuse skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_tick_list, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tickView = (ImageView) convertView
						.findViewById(R.id.iv_tick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TeacherTechSubjectBean subject = getSubject(i);
			holder.nameView.setText(subject.getSubjectName());
			// Both branches set the image, so a recycled row never keeps the tick of the row it
			// showed before.
			if(selectedPosition==i){
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			}else{
				holder.tickView.setImageResource(R.drawable.transparent);
			}
			return convertView;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition=position;
			// Redrawing clears the old tick and shows the new one.
			notifyDataSetChanged();
		}

		public void selectBySubjectId(String subjectId) {
			if(subjectId!=null){
				int count=getCount();
				for(int i=0;i<count;i++){
					// The search stops at the first match, so if ids repeat the earliest row is
					// ticked. With no match, selectedPosition stays -1 and nothing is ticked.
					if(getSubject(i).getSubjectId().equals(subjectId)){
						setSelectedPosition(i);
						break;
					}
				}
			}
		}
		public int getSelectedPosition(){
			return selectedPosition;
		}

		class ViewHolder {
			TextView nameView;
			ImageView tickView;

		}
	}
}
