/*
 * Offers a fixed list of class-hour choices and returns the one tapped. initData builds ten
 * entries for 1 to 10 hours plus a "10小时以上" entry with classHour -1 and gives them to a
 * ClassHourAdapter. It then ticks the entry whose classHour matches the bean passed in under
 * "classHour". Tapping a row marks it selected and returns that bean to the caller under the same
 * key with RESULT_OK.
 */
package com.melreza.student.teacher.evaluate;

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
import com.melreza.student.bean.ClassHourBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 选择课时
 */
public class SelectClassHourActivity extends BasisActivity implements AdapterView.OnItemClickListener {

	// header
	
	static final String TAG = SelectClassHourActivity.class.getSimpleName();
	
	// body
	
	private LayoutListView listView;
	private ClassHourAdapter adapter;
	
	/**
	 * The caller's previous choice, or null when there is none.
	 */
	private ClassHourBean selectedClassHour;
	
	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		selectedClassHour = (ClassHourBean) getIntent().getSerializableExtra("classHour");
	}
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("课时数");
		initBackButton();
		
		listView = (LayoutListView) this.findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		ArrayList<ClassHourBean> hours = new ArrayList<ClassHourBean>();
		// i runs from 0 to 9, giving classHour 1 to 10; i = 0 yields classHour 1 with the title
		// "1小时".
		for (int i=0;i<10;i++) {
			ClassHourBean classHour = new ClassHourBean();
			classHour.setClassHour(i+1);
			classHour.setTitle((i+1) + "小时");
			hours.add(classHour);
		}
		
		ClassHourBean classHour = new ClassHourBean();
		// -1 marks the open-ended option, keeping it apart from the values 1 to 10 so that
		// selectByClassHour can match it.
		classHour.setClassHour(-1);
		classHour.setTitle("10小时以上");
		hours.add(classHour);
		
		adapter = new ClassHourAdapter(this, hours);
		listView.setAdapter(adapter);
		
		if (selectedClassHour != null) {
			adapter.selectByClassHour(selectedClassHour.getClassHour());
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Setting the position and reading it back yields the tapped row's bean.
		adapter.setSelectedPosition(position);
		
		Intent intent = new Intent();
		intent.putExtra("classHour", adapter.getItemAt(adapter.getSelectedPosition()));
		
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public class ClassHourAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<ClassHourBean> items;
		
		/**
		 * -1 means no row is ticked; getView compares this with each position it binds.
		 */
		private int selectedPosition = -1;
		
		public ClassHourAdapter(Context context, ArrayList<ClassHourBean> items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public ClassHourBean getItemAt(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Rows are recycled: a new row stores a ViewHolder as its tag and a reused row reads
			// it back, so findViewById runs once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_tick_list, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tickView = (ImageView) convertView.findViewById(R.id.iv_tick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ClassHourBean classHour = getItemAt(position);
			
			holder.titleView.setText(classHour.getTitle());
			// The tick is set on every bind, because a recycled row may still show another row's
			// tick.
			if (selectedPosition == position) {
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			} else {
				holder.tickView.setImageResource(R.drawable.transparent);
			}
			
			return convertView;
		}
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
			// Redraws the list so the tick moves at once.
			notifyDataSetChanged();
		}
		
		public void selectByClassHour(int classHour) {
			// 0 matches no entry, since the values are 1 to 10 and -1, so it returns early; a
			// value of -1 selects index 10, the last row.
			if (classHour == 0) {
				return ;
			}
			
			int count = getCount();
			for (int i=0;i<count;i++) {
				// The first match wins, and a value not in the list leaves the selection
				// unchanged.
				if (classHour == getItemAt(i).getClassHour()) {
					setSelectedPosition(i);
					break;
				}
			}
		}
		
		public int getSelectedPosition() {
			return selectedPosition;
		}
		
		
		class ViewHolder {
			
			TextView titleView;
			ImageView tickView;
			
		}
	}

}
