/*
 * Offers a fixed, locally built list of price ranges and returns the tapped one as the "price"
 * result. initData builds seven FilterPriceItemBean entries, each told apart by its
 * minPrice/maxPrice pair, and binds them to a PriceAdapter. It then ticks the entry whose pair
 * equals the incoming "price" extra, or row 0 when no extra was given. The adapter's
 * selectedPosition is the only selection state. A tap stores it, returns that bean with RESULT_OK
 * and finishes.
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

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.FilterPriceItemBean;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

public class PricePickActivity extends BasisActivity implements
		AdapterView.OnItemClickListener {
	static final String TAG = PricePickActivity.class.getSimpleName();
	LayoutListView listView;
	ArrayList<FilterPriceItemBean> priceItems;
	PriceAdapter adapter;
	/**
	 * The caller's current range. Matching is by value, so it need not be one of the beans built
	 * here.
	 */
	FilterPriceItemBean selectedPrice;

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		try {
			this.selectedPrice = (FilterPriceItemBean) getIntent()
					.getSerializableExtra("price");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_select_list);
		setTitle("价格区间");
		initBackButton();
		listView = (LayoutListView) findViewById(R.id.llv);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The list is rebuilt on every initData call, so no state from a previous visit is kept.
		priceItems = new ArrayList<FilterPriceItemBean>();
		FilterPriceItemBean item = new FilterPriceItemBean();
		item.setContent("不限");
		item.setAll(true);
		// The first entry uses -1 for both bounds, so its pair is (-1, -1).
		item.setMinPrice(-1);
		item.setMaxPrice(-1);
		// Index 0 is the entry ticked by default in the else branch below.
		priceItems.add(0, item);

		item = new FilterPriceItemBean();
		item.setContent("￥0-50");
		item.setMinPrice(0);
		item.setMaxPrice(50);
		priceItems.add(item);

		item = new FilterPriceItemBean();
		item.setContent("￥50-100");
		item.setMinPrice(50);
		item.setMaxPrice(100);
		priceItems.add(item);

		item = new FilterPriceItemBean();
		item.setContent("￥100-200");
		item.setMinPrice(100);
		item.setMaxPrice(200);
		priceItems.add(item);

		item = new FilterPriceItemBean();
		item.setContent("￥200-300");
		item.setMinPrice(200);
		item.setMaxPrice(300);
		priceItems.add(item);
		
		item = new FilterPriceItemBean();
		item.setContent("￥300-400");
		item.setMinPrice(300);
		item.setMaxPrice(400);
		priceItems.add(item);
		
		item = new FilterPriceItemBean();
		item.setContent("￥400以上");
		item.setMinPrice(400);
		// The last entry's pair is (400, -1), which keeps it distinct from the (300, 400) entry
		// before it.
		item.setMaxPrice(-1);
		priceItems.add(item);
		
		adapter = new PriceAdapter(this, priceItems);
		listView.setAdapter(adapter);

		// Both bounds must be equal for a match. For example, an incoming (100, 200) matches row
		// 3. An incoming (100, 150) matches nothing and leaves selectedPosition at -1, so no row
		// is ticked.
		if (selectedPrice != null) {
			int size = priceItems.size();
			for (int i = 0; i < size; i++) {
				FilterPriceItemBean p = priceItems.get(i);
				if (selectedPrice.getMinPrice() == p.getMinPrice()
						&& selectedPrice.getMaxPrice() == p.getMaxPrice()) {
					adapter.setSelectedPosition(i);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}else{
			// With no incoming price, row 0 is ticked.
			adapter.setSelectedPosition(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The returned bean is looked up through the stored index, which is the tapped row.
		adapter.setSelectedPosition(position);
		Intent intent = new Intent();
		intent.putExtra("price",
				adapter.getPrice(adapter.getSelectedPosition()));
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	public class PriceAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<FilterPriceItemBean> prices;
		/**
		 * -1 means no row is ticked. getView ticks only the row whose index equals this value.
		 */
		private int selectedPosition = -1;

		@Override
		public Object getItem(int i) {
			return getPrice(i);
		}

		public PriceAdapter(Context ctx,
				ArrayList<FilterPriceItemBean> prices) {
			this.inflater = LayoutInflater.from(ctx);
			this.prices = prices;
		}

		@Override
		public int getCount() {
			return prices == null ? 0 : prices.size();
		}

		public FilterPriceItemBean getPrice(int i) {
			return prices.get(i);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The view is inflated only when no recycled view is given, and its holder is kept in
			// the tag for reuse.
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
			FilterPriceItemBean subject = getPrice(i);
			holder.nameView.setText(subject.getContent());
			// The image is set in both branches, so a reused row never shows a stale tick.
			if (selectedPosition == i) {
				holder.tickView.setImageResource(R.drawable.ic_tick_green);
			} else {
				holder.tickView.setImageResource(R.drawable.transparent);
			}
			return convertView;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			// Redrawing moves the visible tick to the new position.
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		class ViewHolder {
			TextView nameView;
			ImageView tickView;

		}
	}

}
