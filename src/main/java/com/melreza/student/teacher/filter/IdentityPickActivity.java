/*
 * Lets the user tick one or more teacher identities and returns the full list with its selected
 * flags under "identities". A list passed by the caller is shown directly. Otherwise initData
 * requests the identity category list, and onProgress prepends a ticked catch-all "不限" entry with
 * a null id before binding. Each FilterIdentityTypeItemBean holds its own selected flag, and the
 * adapter shares the list with identityList. That is why OK can return identityList directly after
 * the user's taps.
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

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.FilterIdentityTypeItemBean;
import com.melreza.student.bean.FilterIdentityTypeListBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

/**
 * 类功能描述：身份选择界面
 * 
 */
public class IdentityPickActivity extends BasisActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	static final String TAG = IdentityPickActivity.class.getSimpleName();
	LayoutListView listView;
	IdentityAdapter adapter;
	/**
	 * The list shown and returned. While it is null, OK does nothing.
	 */
	FilterIdentityTypeListBean identityList;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		try {
			identityList = (FilterIdentityTypeListBean) getIntent()
					.getSerializableExtra("identities");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("身份");
		initBackButton();
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (identityList == null) {
			// OK is hidden while loading and shown again in onProgress.
			findViewById(R.id.btn_ok).setVisibility(View.INVISIBLE);
			HttpParams params = new HttpParams();
			// The request asks for the "identity" category module.
			params.put("module", "identity");
			get("http://api.tutorapp.example/other/get_category", params, FilterIdentityTypeListBean.class);
		} else {
			// A caller-supplied list is used without adding a catch-all entry.
			findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
			adapter = new IdentityAdapter(this, identityList.getList());
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onProgress(int httpReqType, Object data) {
		super.onProgress(httpReqType, data);
		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		// The data is cast to the bean type requested in initData, and its list becomes the
		// adapter's list.
		identityList = (FilterIdentityTypeListBean) data;
		FilterIdentityTypeItemBean identity = new FilterIdentityTypeItemBean();
		// The catch-all carries a null id, unlike the area picker, which uses the city id.
		identity.setId(null);
		identity.setContent("不限");
		identity.setAll(true);
		identity.setSelected(true);
		// Inserting at index 0 matters because toggleSelection treats row 0 as the catch-all.
		identityList.getList().add(0, identity);
		adapter = new IdentityAdapter(this, identityList.getList());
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
			// The tap is ignored until a list exists.
			if (identityList != null) {
				Intent intent = new Intent();
				intent.putExtra("identities", identityList);
				setResult(Activity.RESULT_OK, intent);
				IdentityPickActivity.this.finish();
			}
			break;
		}
	}

	public class IdentityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<FilterIdentityTypeItemBean> items;

		@Override
		public Object getItem(int i) {
			return getIdentity(i);
		}

		public IdentityAdapter(Context ctx,
				ArrayList<FilterIdentityTypeItemBean> items) {
			this.inflater = LayoutInflater.from(ctx);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public FilterIdentityTypeItemBean getIdentity(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		/**
		 * Ticking an unticked catch-all clears all rows and ticks only that one. Any other tap
		 * flips the tapped row.
		 */
		public void toggleSelection(int position) {
			FilterIdentityTypeItemBean item = getIdentity(position);
			if (item.isAll() && !item.isSelected()) {
				// This loop clears the tapped item too, and the flip below ticks it again.
				for (FilterIdentityTypeItemBean o : items) {
					o.setSelected(false);
				}
				item.setSelected(!item.isSelected());
				notifyDataSetChanged();
			} else {
				// Row 0 is unticked only when a later row is about to go from unticked to ticked.
				// Unticking a row leaves row 0 as it is. For example, with 不限 ticked, tapping A
				// leaves only A ticked. Tapping A again leaves nothing ticked.
				if (position != 0 && !getIdentity(position).isSelected()) {
					getIdentity(0).setSelected(false);
				}

				item.setSelected(!item.isSelected());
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
			FilterIdentityTypeItemBean item = getIdentity(i);
			holder.nameView.setText(item.getContent());
			// The tick is drawn from the item's own flag, which is also what the caller receives.
			if (item.isSelected()) {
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
