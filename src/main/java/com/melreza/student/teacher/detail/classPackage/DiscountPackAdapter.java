/*
 * Lists class-hour discount packs, each row showing hours and discount text, and ticks the pack
 * whose id equals the selected id. setSelectedId does not notify the list, so the tick moves only
 * on the next redraw.
 */
package com.melreza.student.teacher.detail.classPackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.DiscountPackItemBean;
import com.melreza.student.bean.DiscountPackListBean;

/**
 * 课时优惠包列表：课时数和折扣，选中的优惠包打勾
 */
class DiscountPackAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final DiscountPackListBean packList;
	/**
	 * Starts empty so no pack is ticked; it must not become null, since getView calls equals on
	 * it.
	 */
	private String selectedId = "";

	DiscountPackAdapter(ClassPackageListActivity activity, DiscountPackListBean packList) {
		inflater = LayoutInflater.from(activity);
		this.packList = packList;
	}

	String getSelectedId() {
		return selectedId;
	}

	void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	DiscountPackItemBean getItemAt(int position) {
		return packList.getList().get(position);
	}

	@Override
	public int getCount() {
		// packList itself must be non-null; only a null inner list is treated as empty.
		return packList.getList() == null ? 0 : packList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tick_list, parent, false);
		}
		DiscountPackItemBean pack = getItemAt(position);
		// 折扣9为九折，0为不打折；9.5显示为9.5折，9.0显示为9折
		double discount = pack.getDiscount();
		// The int-cast test drops the decimal for whole values: 8.0 equals (int) 8.0, giving 8折,
		// while 8.5 does not, giving 8.5折.
		String discountText = discount == 0 ? "不打折"
				: (discount == (int) discount ? String.valueOf((int) discount) : String.valueOf(discount)) + "折";
		((TextView) convertView.findViewById(R.id.tv_name)).setText(pack.getClassHour() + "课时  " + discountText);
		((ImageView) convertView.findViewById(R.id.iv_tick))
				.setImageResource(selectedId.equals(pack.getId()) ? R.drawable.ic_tick_green : R.drawable.transparent);
		return convertView;
	}
}
