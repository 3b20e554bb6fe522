/*
 * Lets the user choose how lessons are given, as a filter, and returns the choice through the
 * activity result. The list comes from the "techWays" extra. When that is absent or of another
 * type, it is built as an unrestricted item followed by ways 1 to 3. WayAdapter shows the list
 * with ticks, and row taps flip selected flags through toggleSelection, which keeps the
 * unrestricted item apart from the others. OK returns techWays with RESULT_OK.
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
import com.melreza.student.bean.FilterTechWayItemBean;
import com.melreza.student.bean.FilterTechWayListBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

public class TechWayPickActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	final static String TAG = TechWayPickActivity.class.getSimpleName();

	/**
	 * Stays null when the extra is missing or the cast fails; initData then replaces it with
	 * defaults.
	 */
	private FilterTechWayListBean techWays;
	private LayoutListView listView;
	private WayAdapter adapter;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		try {
			// A ClassCastException from a wrong extra type is caught below, leaving techWays null.
			techWays = (FilterTechWayListBean) getIntent().getSerializableExtra("techWays");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);

		this.setTitle("授课方式");
		this.initBackButton();

		// OK is the only branch in onClick that sets RESULT_OK before closing.
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		// In the default list, index 0 is the selected all item, followed by 老师上门 (1), 学生上门 (2)
		// and 商议地点 (3).
		if (techWays == null) {
			techWays = new FilterTechWayListBean();
			ArrayList<FilterTechWayItemBean> list = new ArrayList<FilterTechWayItemBean>();

			FilterTechWayItemBean bean = new FilterTechWayItemBean();
			bean.setAll(true);
			bean.setSelected(true);
			bean.setContent("不限");
			list.add(bean);
			
			bean = new FilterTechWayItemBean();
			bean.setContent("老师上门");
			bean.setWay(1);
			list.add(bean);
			
			bean = new FilterTechWayItemBean();
			bean.setContent("学生上门");
			bean.setWay(2);
			list.add(bean);
			
			bean = new FilterTechWayItemBean();
			bean.setContent("商议地点");
			bean.setWay(3);
			list.add(bean);
			
			techWays.setmLs(list);
		}

		// Binds the beans from techWays, whose selected flags toggleSelection then changes in
		// place.
		adapter = new WayAdapter(this, techWays.getmLs());
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		adapter.toggleSelection(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent();
			intent.putExtra("techWays", techWays);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// Closes without calling setResult, so no techWays extra is sent back.
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	public class WayAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<FilterTechWayItemBean> items;

		public WayAdapter(Context context, ArrayList<FilterTechWayItemBean> bs) {
			inflater = LayoutInflater.from(context);
			items = bs;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int location) {
			return getBean(location);
		}

		public FilterTechWayItemBean getBean(int location) {
			return items.get(location);
		}

		@Override
		public long getItemId(int location) {
			return location;
		}
		
		/**
		 * Trace from the default state: tapping 学生上门 at position 2 unticks 不限 and ticks 学生上门.
		 * Tapping 商议地点 adds a tick. Tapping 不限 clears both and ticks only 不限.
		 */
		public void toggleSelection(int position) {
			FilterTechWayItemBean bean = getBean(position);
			
			// 要选中“不限”
			if (bean.isAll() && !bean.isSelected()) {
				// 如果当前item要选中“不限”，则需要将其他的设置为没选中
				for (FilterTechWayItemBean item : items) {
					item.setSelected(false);
				}
				// 同时选中“不限”
				bean.setSelected(true);
				// 刷新
				notifyDataSetChanged();
			} else {
				// 如果非最开始（即非“不限”），且当前item不是已选中的，则将“不限”设置为未选中
				if (position != 0 && !getBean(position).isSelected()) {
					// The first row is treated as the all item whenever another row is switched
					// on.
					getBean(0).setSelected(false);
				}
				// 当前点击的item取反
				bean.setSelected(!bean.isSelected());
				// The tapped row always flips here. So a ticked row, 不限 included, becomes unticked
				// with no other row ticked in its place.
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
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated without a parent and cached together with its ViewHolder in the tag for
				// reuse.
				convertView = inflater.inflate(R.layout.item_tick_list, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tickView = (ImageView) convertView.findViewById(R.id.iv_tick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			FilterTechWayItemBean bean = getBean(position);
			holder.nameView.setText(bean.getContent());
			// Both outcomes set an image, so a reused row drops any stale tick.
			if (bean.isSelected()) {
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			} else {
				holder.tickView.setImageResource(R.drawable.transparent);
			}

			return convertView;
		}
	}
}
