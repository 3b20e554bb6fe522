/*
 * Presents a single-choice gender list and returns the tapped entry to the calling activity.
 * onInit reads the earlier choice from the "sex" extra and initView binds the list. initData
 * builds three entries, gives them to the inner adapter and ticks the one with the same sex code,
 * so it needs both earlier steps. The adapter holds the ticked index and redraws on each change. A
 * tap sends the chosen bean back under the "sex" key with RESULT_OK and finishes.
 */
package com.melreza.student.teacher.filter;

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
import com.melreza.student.bean.FilterSexItemBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 性别筛选页面
 * 
 */
public class SexPickActivity extends BasisActivity implements
		AdapterView.OnItemClickListener {

	final static String TAG = SexPickActivity.class.getSimpleName();

	LayoutListView listView;

	SexItemAdapter adapter;

	ArrayList<FilterSexItemBean> items;

	FilterSexItemBean selectedItem;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		try {
			// Any failure to read the extra is printed and leaves selectedItem null, which makes
			// initData tick the "不限" row.
			selectedItem = (FilterSexItemBean) getIntent()
					.getSerializableExtra("sex");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("性别");
		initBackButton();
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		items = new ArrayList<FilterSexItemBean>();
		// Sex code 0 is the unrestricted choice, and codes 1 and 2 follow for the other two rows.
		// The numeric code, not the label, is what is compared on re-entry.
		FilterSexItemBean item1 = new FilterSexItemBean();
		item1.setSex(0);
		item1.setContent("不限");
		items.add(item1);
		FilterSexItemBean item2 = new FilterSexItemBean();
		item2.setSex(1);
		item2.setContent("男");
		items.add(item2);
		FilterSexItemBean item3 = new FilterSexItemBean();
		item3.setSex(2);
		item3.setContent("女");
		items.add(item3);
		adapter = new SexItemAdapter(this, items);
		listView.setAdapter(adapter);
		if (selectedItem != null) {
			// The list is searched by code because the passed-in bean is a separate deserialized
			// object. An unknown code matches nothing, and the adapter stays at -1 with no tick
			// shown.
			for (int i = 0, size = items.size(); i < size; i++) {
				if (selectedItem.getSex() == items.get(i).getSex()) {
					adapter.setSelectedPosition(i);
					break;
				}
			}
		} else {
			adapter.setSelectedPosition(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's index is updated before getSelectedPosition is read below, so the result
		// holds the tapped row's bean.
		adapter.setSelectedPosition(position);
		selectedItem = adapter.getBean(position);
		Intent intent = new Intent();
		intent.putExtra("sex", adapter.getBean(adapter.getSelectedPosition()));
		setResult(RESULT_OK, intent);
		finish();
	}

	public class SexItemAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private ArrayList<FilterSexItemBean> items;

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

		public SexItemAdapter(Context context,
				ArrayList<FilterSexItemBean> items) {
			this.inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return (items == null) ? 0 : items.size();
		}

		public FilterSexItemBean getBean(int position) {
			return (FilterSexItemBean) items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A reused row keeps its old tick drawable, so both branches of the tick check set an
			// image explicitly.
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
			FilterSexItemBean bean = getBean(position);
			holder.nameView.setText(bean.getContent());
			if (selectedPosition == position) {
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			} else {
				holder.tickView.setImageResource(R.drawable.transparent);
			}
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			ImageView tickView;
		}

		/**
		 * -1 matches no row index, so nothing is ticked until initData or a tap sets a position.
		 */
		private int selectedPosition = -1;

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			this.notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}
	}
}
