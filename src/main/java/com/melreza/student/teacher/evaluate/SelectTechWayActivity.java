/*
 * Shows a single-choice list of teaching modes passed in under "techWayList" and returns the
 * tapped one under "techWay" with RESULT_OK. The screen follows three steps in order: onInit reads
 * the extras, initView sets up the shared list layout and click listener, and initData binds a
 * TechWayAdapter. Rows are matched by techModeType rather than by object identity, so the caller's
 * current mode is ticked even when it is a different bean instance from the list entry. Only the
 * adapter's selectedPosition records the choice.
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
import com.melreza.student.bean.SubjectTechWayBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 类功能描述：  选择授课方式
 */
public class SelectTechWayActivity extends BasisActivity implements AdapterView.OnItemClickListener{
	static final String TAG = SelectTechWayActivity.class.getSimpleName();
	
	private ArrayList<SubjectTechWayBean> techWayList;
	private LayoutListView listView;
	private TechWayAdapter adapter;
	/**
	 * The caller's current mode, or null. When it is null, nothing is ticked on open.
	 */
	private SubjectTechWayBean techWay;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		techWay = (SubjectTechWayBean) getIntent().getSerializableExtra("techWay");
		techWayList = (ArrayList<SubjectTechWayBean>) getIntent().getSerializableExtra("techWayList");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("授课方式");
		initBackButton();
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		// listView must already exist from initView. A null techWayList gives an empty list.
		adapter = new TechWayAdapter(this, techWayList);
		listView.setAdapter(adapter);
		if(techWay!=null){
			// The pre-tick matches on the mode type number alone, not on the bean.
			adapter.selectByTechModeType(techWay.getTechModeType());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is stored first, and the result is then taken through it.
		adapter.setSelectedPosition(position);
		Intent intent=new Intent();
		intent.putExtra("techWay", adapter.getTechWay(adapter.getSelectedPosition()));
		setResult(Activity.RESULT_OK, intent);
		SelectTechWayActivity.this.finish();
	}
	
	public class TechWayAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<SubjectTechWayBean> techWays;
		/**
		 * -1 means no row is ticked.
		 */
		private int selectedPosition=-1;

		@Override
		public Object getItem(int i) {
			return getTechWay(i);
		}

		public TechWayAdapter(Context ctx,
				ArrayList<SubjectTechWayBean> techWays) {
			this.inflater = LayoutInflater.from(ctx);
			this.techWays = techWays;
		}

		@Override
		public int getCount() {
			return techWays == null ? 0 : techWays.size();
		}

		public SubjectTechWayBean getTechWay(int i) {
			return techWays.get(i);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row view is inflated only when no recycled view is offered. Its ViewHolder rides
			// in the tag so later reuse skips the lookups.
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
			SubjectTechWayBean subject = getTechWay(i);
			holder.nameView.setText(subject.getModeName());
			// The image is set both ways so a reused row drops any stale tick.
			if(selectedPosition==i){
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			}else{
				holder.tickView.setImageResource(R.drawable.transparent);
			}
			return convertView;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition=position;
			// Redrawing moves the visible tick to the new row.
			notifyDataSetChanged();
		}

		public void selectByTechModeType(int techModeType) {
			// A techModeType of -1 skips the search entirely, so no row is ticked.
			if(techModeType!=-1){
				int count=getCount();
				for(int i=0;i<count;i++){
					// The first row with an equal type wins. For example, with types 1, 2 and 2
					// and a target of 2, row 1 is ticked.
					if(getTechWay(i).getTechModeType()==techModeType){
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
