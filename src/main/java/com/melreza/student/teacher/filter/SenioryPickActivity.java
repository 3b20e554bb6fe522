/*
 * Presents a single-choice list of teaching-experience ranges and returns the tapped one to the
 * calling activity. onInit reads the earlier choice from the "seniory" extra and initView binds
 * the list. initData then builds twelve entries, hands them to the inner adapter and ticks the row
 * whose year bounds match that choice, so it needs both earlier steps to have run. A tap stores
 * the row in the adapter, sends its bean back under the same "seniory" key with RESULT_OK and
 * closes the page.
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
import com.melreza.student.bean.FilterSenioryItemBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 教龄筛选页面
 * 
 */
public class SenioryPickActivity extends BasisActivity implements
		AdapterView.OnItemClickListener {

	final static String TAG = SenioryPickActivity.class.getSimpleName();

	LayoutListView listView;

	SenioryItemAdapter adapter;

	ArrayList<FilterSenioryItemBean> items;

	FilterSenioryItemBean selectedItem;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		try {
			// A missing extra gives null, and a bean of another type throws a ClassCastException
			// that is only printed. Both cases leave selectedItem null, so initData ticks the
			// first row instead.
			selectedItem = (FilterSenioryItemBean) getIntent()
					.getSerializableExtra("seniory");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("教龄");
		initBackButton();
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		items = new ArrayList<FilterSenioryItemBean>();

		// Both bounds set to -1 mark the unrestricted entry, and callers read this pair rather
		// than the label.
		FilterSenioryItemBean item5 = new FilterSenioryItemBean();
		item5.setContent("不限");
		item5.setMinYear(-1);
		item5.setMaxYear(-1);
		items.add(item5);

		// Builds ten contiguous three-year buckets: i = 0 gives 0-3年 and i = 9 gives 27-30年, so
		// the last bucket ends where the open-ended entry starts.
		for (int i = 0; i < 10; i++) {
			FilterSenioryItemBean item = new FilterSenioryItemBean();
			item.setMinYear(i * 3);
			item.setMaxYear(i * 3 + 3);
			item.setContent(item.getMinYear() + "-" + item.getMaxYear() + "年");
			items.add(item);
		}
		// minYear 30 with maxYear -1 marks the open-ended top range. No two of the twelve entries
		// share a min/max pair, so the search below can match at most one row.
		FilterSenioryItemBean item6 = new FilterSenioryItemBean();
		item6.setMinYear(30);
		item6.setMaxYear(-1);
		item6.setContent("30年以上");
		items.add(item6);
		adapter = new SenioryItemAdapter(this, items);
		listView.setAdapter(adapter);
		// Matching goes by the bounds because the incoming bean is a separately deserialized
		// object. If no pair matches, the adapter keeps its initial -1 and no row is ticked.
		if (selectedItem != null) {
			for (int i = 0, size = adapter.getCount(); i < size; i++) {
				if (adapter.getBean(i).getMinYear() == selectedItem
						.getMinYear()
						&& adapter.getBean(i).getMaxYear() == selectedItem
								.getMaxYear()) {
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
		adapter.setSelectedPosition(position);
		Intent intent = new Intent();
		intent.putExtra("seniory",
				adapter.getBean(adapter.getSelectedPosition()));
		setResult(RESULT_OK, intent);
		finish();
	}

	public class SenioryItemAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private ArrayList<FilterSenioryItemBean> items;

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

		public SenioryItemAdapter(Context context,
				ArrayList<FilterSenioryItemBean> items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return (items == null) ? 0 : items.size();
		}

		public FilterSenioryItemBean getBean(int position) {
			return (FilterSenioryItemBean) items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder stored in the view's tag. The tick image is
			// therefore set in both branches below, or a reused row could keep a tick from another
			// position.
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
			FilterSenioryItemBean bean = getBean(position);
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
