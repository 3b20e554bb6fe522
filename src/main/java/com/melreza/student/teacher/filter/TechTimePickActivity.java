/*
 * Lets the user pick teaching days for a teacher filter and returns the choice to the calling
 * screen. onInit reads a list bean from the "techTimes" extra. When that is missing, initData
 * builds a default list of an unrestricted item plus Monday to Sunday and binds it to TimeAdapter.
 * Each row tap goes through toggleSelection, which changes the selected flags of the list's beans
 * in place and redraws. The OK button puts techTimes into a result intent with RESULT_OK and
 * closes the screen. initData uses listView from initView and techTimes from onInit, so both must
 * run before it.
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
import com.melreza.student.bean.FilterTechTimeItemBean;
import com.melreza.student.bean.FilterTechTimeListBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

public class TechTimePickActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	final static String TAG = TechTimePickActivity.class.getSimpleName();

	/**
	 * Holds the list being edited. It is still null after onInit when the extra is absent or has
	 * the wrong type, and initData then fills it with defaults.
	 */
	private FilterTechTimeListBean techTimes;
	private LayoutListView listView;
	private TimeAdapter adapter;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// If the extra is not a FilterTechTimeListBean, the cast throws ClassCastException. That
		// is caught and printed, so techTimes stays null and the default list is used.
		try {
			techTimes = (FilterTechTimeListBean) getIntent()
					.getSerializableExtra("techTimes");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);

		this.setTitle("授课时段");
		this.initBackButton();

		// The OK button is made visible and wired to onClick, the only path in this class that
		// sets a result.
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// In the default list, index 0 is the all item and starts selected, followed by days 1
		// (周一) to 7 (周日). toggleSelection relies on the all item sitting at index 0.
		if (techTimes == null) {
			techTimes = new FilterTechTimeListBean();
			ArrayList<FilterTechTimeItemBean> list = new ArrayList<FilterTechTimeItemBean>();

			FilterTechTimeItemBean bean = new FilterTechTimeItemBean();
			bean.setAll(true);
			bean.setSelected(true);
			bean.setContent("不限");
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周一");
			bean.setDayOfWeek(1);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周二");
			bean.setDayOfWeek(2);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周三");
			bean.setDayOfWeek(3);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周四");
			bean.setDayOfWeek(4);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周五");
			bean.setDayOfWeek(5);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周六");
			bean.setDayOfWeek(6);
			list.add(bean);

			bean = new FilterTechTimeItemBean();
			bean.setContent("周日");
			bean.setDayOfWeek(7);
			list.add(bean);
			
			techTimes.setmLs(list);
		}

		// The adapter changes the flags of the beans in the list returned here.
		adapter = new TimeAdapter(this, techTimes.getmLs());
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The row position is passed straight to the adapter as a list index.
		adapter.toggleSelection(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent();
			// Sends techTimes back under the same key it was read from in onInit.
			intent.putExtra("techTimes", techTimes);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Shows each bean's content, with a green tick when it is selected. getCount returns 0 for a
	 * null list, so no rows are drawn in that case.
	 */
	public class TimeAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<FilterTechTimeItemBean> items;

		public TimeAdapter(Context context,
				ArrayList<FilterTechTimeItemBean> bs) {
			inflater = LayoutInflater.from(context);
			items = bs;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int location) {
			return getBean(location);
		}

		public FilterTechTimeItemBean getBean(int location) {
			return items.get(location);
		}

		@Override
		public long getItemId(int location) {
			return location;
		}

		/**
		 * Keeps the all item apart from the day items. Trace from the default state: tapping 周三 at
		 * position 3 unticks item 0 and ticks 周三. Tapping 周五 adds a second tick. Tapping 不限 clears
		 * both days and ticks only 不限 again.
		 */
		public void toggleSelection(int position) {
			FilterTechTimeItemBean bean = getBean(position);

			// 要选中“不限”
			if (bean.isAll() && !bean.isSelected()) {
				// 如果当前item要选中“不限”，则需要将其他的设置为没选中
				for (FilterTechTimeItemBean item : items) {
					item.setSelected(false);
				}
				// 同时选中“不限”
				bean.setSelected(true);
				// 刷新
				notifyDataSetChanged();
			} else {
				// 如果非最开始（即非“不限”），且当前item不是已选中的，则将“不限”设置为未选中
				if (position != 0 && !getBean(position).isSelected()) {
					// Reached only when a row other than the first is about to be switched on;
					// index 0 is taken to be the all item.
					getBean(0).setSelected(false);
				}
				// 当前点击的item取反
				bean.setSelected(!bean.isSelected());
				// In this branch the tapped flag always flips. So tapping a ticked 不限, or the last
				// ticked day, leaves no row ticked.
				notifyDataSetChanged();
			}
		}

		class ViewHolder {
			TextView nameView;
			ImageView tickView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Each row view is inflated once and then reused, with its ViewHolder stored as the
			// tag to avoid repeated findViewById calls.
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

			FilterTechTimeItemBean bean = getBean(position);
			holder.nameView.setText(bean.getContent());
			// Both branches set an image, because a recycled row may still show the previous row's
			// tick.
			if (bean.isSelected()) {
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			} else {
				holder.tickView.setImageResource(R.drawable.transparent);
			}

			return convertView;
		}
	}
}
