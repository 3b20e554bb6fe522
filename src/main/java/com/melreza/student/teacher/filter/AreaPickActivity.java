/*
 * Lets the user tick any number of teaching areas of a city and returns the whole list with its
 * flags. If the caller passes an "areas" list, it is shown as is. Otherwise, with a non-empty
 * cityId, initData requests the city's areas. onProgress then prepends a pre-ticked catch-all "不限"
 * entry carrying the city id and binds the list. Selection lives in each FilterAreaItemBean, not
 * in the adapter, so the OK button returns the same areaList object, now carrying the user's
 * ticks, under "areas".
 */
package com.melreza.student.teacher.filter;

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

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.FilterAreaItemBean;
import com.melreza.student.bean.FilterAreaListBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 类功能描述：授课区域选择界面
 * 
 */
public class AreaPickActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	static final String TAG = AreaPickActivity.class.getSimpleName();
	LayoutListView listView;
	AreaAdapter adapter;
	FilterAreaListBean areaList;
	/**
	 * The city's id is both the parent id for the area request and the id of the catch-all entry.
	 * When it is empty, nothing is loaded.
	 */
	String cityId;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		cityId = getIntent().getStringExtra("cityId");
		System.out.println("city id->" + cityId);
		try {
			areaList = (FilterAreaListBean) getIntent().getSerializableExtra(
					"areas");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("授课区域");
		initBackButton();
		// This sets OK visible, but initData decides its final visibility from cityId and
		// areaList.
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (StringUtils.isEmpty(cityId)) {
			// With no city there is nothing to load, so the list stays empty and OK stays hidden.
			findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
		} else if (areaList == null) {
			// OK stays hidden while the request runs. onProgress shows it again.
			findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
			HttpParams params = new HttpParams();
			params.put("parentid", cityId);
			get("http://api.tutorapp.example/other/get_area_list",
					params, FilterAreaListBean.class);
		} else {
			// A list from the caller is used without adding a catch-all entry.
			findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
			adapter = new AreaAdapter(this, areaList.getList());
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onProgress(int httpReqType, Object data) {
		super.onProgress(httpReqType, data);
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		// The data is cast to the bean type requested in initData. Its list is shared with the
		// adapter, so later ticks are written straight into areaList.
		areaList = (FilterAreaListBean) data;
		FilterAreaItemBean area = new FilterAreaItemBean();
		area.setContent("不限");
		area.setSelected(true);
		area.setId(cityId);
		area.setAll(true);

		// toggleSelection treats row 0 as the catch-all, so the entry must go in at index 0.
		areaList.getList().add(0, area);

		adapter = new AreaAdapter(this, areaList.getList());
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.toggleSelection(position);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			// Until a list exists there is nothing to return, so the tap is ignored.
			if (areaList != null) {
				Intent intent = new Intent();
				intent.putExtra("areas", areaList);
				setResult(Activity.RESULT_OK, intent);
				AreaPickActivity.this.finish();
			}
			break;
		}
	}

	public class AreaAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<FilterAreaItemBean> areas;

		@Override
		public Object getItem(int i) {
			return getArea(i);
		}

		public AreaAdapter(Context ctx, ArrayList<FilterAreaItemBean> areas) {
			this.inflater = LayoutInflater.from(ctx);
			this.areas = areas;
		}

		@Override
		public int getCount() {
			return areas == null ? 0 : areas.size();
		}

		public FilterAreaItemBean getArea(int i) {
			return areas.get(i);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		/**
		 * Ticking an unticked catch-all clears every row and ticks it alone. Any other tap flips
		 * the tapped row, and a tap on row 1 or later also unticks row 0. For example, with 不限, A
		 * and B and only 不限 ticked, tapping B leaves only B ticked. Tapping 不限 then leaves only 不限
		 * ticked. Tapping an already ticked 不限 just unticks it, leaving nothing selected.
		 */
		public void toggleSelection(int position) {
			FilterAreaItemBean area = getArea(position);
			if (area.isAll() && !area.isSelected()) {
				// The loop also clears the tapped item, and the next line flips that item back to
				// ticked.
				for (FilterAreaItemBean areaItem : areas) {
					areaItem.setSelected(false);
				}
				area.setSelected(!area.isSelected());
				notifyDataSetChanged();
			} else {
				if (position != 0 && getArea(0).isSelected()) {
					getArea(0).setSelected(false);
				}

				area.setSelected(!area.isSelected());
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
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
			FilterAreaItemBean area = getArea(i);
			holder.nameView.setText(area.getContent());
			// The tick reflects the bean's own flag, so it survives rebinding and is returned with
			// the list.
			if (area.isSelected()) {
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
	}

}
