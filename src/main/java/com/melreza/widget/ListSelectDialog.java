/*
 * Shows a single-choice list dialog backed by a SelectAdapter subclass, which supplies the row
 * count, the row titles and the chosen value. onCreate binds the adapter to the list. A row tap
 * goes through select, which marks the row, hands adapter.getValue() to the listener and dismisses
 * the dialog. The adapter's selectedIndex is the shared state: getView checks each row against it,
 * and subclasses can read it in getValue.
 */
package com.melreza.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.DensityUtil;
import com.melreza.student.R;

public class ListSelectDialog extends Dialog implements AdapterView.OnItemClickListener {

	private ListView				listView;
	private SelectAdapter adapter;
	private ItemSelectListener listener;

	public ListSelectDialog(Context context, SelectAdapter adapter, ItemSelectListener listener) {
		super(context, R.style.DialogTransparent);
		setCanceledOnTouchOutside(false);
		this.adapter 		 = adapter;
		this.listener 		 = listener;
		int padding	 = (int)DensityUtil.dpToPx(context, 15);
		// Pads the window's decor view by 15 dp above and below and leaves the sides flush.
		getWindow().getDecorView().setPadding(0, padding, 0, padding);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list);
		listView				 = (ListView)findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		select(position);
	}

	/**
	 * Can also be called directly to pick a row in code; the listener runs before dismiss, and the
	 * dialog closes even without a listener.
	 */
	public void select(int index) {
		adapter.setSelectedIndex(index);
		adapter.notifyDataSetChanged();
		if (listener != null && adapter != null) {
			listener.onSelected(adapter.getValue());
		}
		dismiss();
	}

	public static interface ItemSelectListener {

		public void onSelected(Object value);

	}

	public static abstract class SelectAdapter extends BaseAdapter {

		/**
		 * Starts at 0, so the first row shows as selected until setSelectedIndex changes it.
		 */
		protected int selectedIndex = 0;
		private LayoutInflater inflater;

		public SelectAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = ViewHolder.obtain(inflater, convertView);
			// Hides the divider only on the last row; with 4 rows, position 3 has none.
			if (position + 1 == getCount()) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			holder.titleView.setText(getTitle(position));
			holder.selectIcon.setSelected(position == selectedIndex);
			return holder.rootView;
		}

		public abstract Object getValue();

		public abstract String getTitle(int position);

		private static class ViewHolder {

			View rootView;

			TextView titleView;

			ImageView selectIcon, dividerView;

			/**
			 * On first use, inflates a row and stores the holder as its tag; recycled views reuse
			 * that tag, and rootView is reassigned on every call.
			 */
			static ViewHolder obtain(LayoutInflater inflater, View view) {
				ViewHolder holder;
				if (view == null) {
					view = inflater.inflate(R.layout.item_dialog_list, null);
					holder = new ViewHolder();
					holder.titleView = (TextView)view.findViewById(R.id.title);
					holder.selectIcon = (ImageView)view.findViewById(R.id.select);
					holder.dividerView = (ImageView) view.findViewById(R.id.divider_center);
					view.setTag(holder);
				} else {
					holder = (ViewHolder)view.getTag();
				}
				holder.rootView = view;
				return holder;
			}

		}

	}

}
