/*
 * Adapts a SystemListBean into system message rows. setData installs the first page, and addData
 * prepends older pages, so the oldest messages sit at the top. Each row shows the time, sender and
 * content, plus a details marker only for messages tied to an order.
 */
package com.melreza.student.message.system;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.SystemItemBean;
import com.melreza.student.bean.SystemListBean;

/**
 * 系统消息：时间、发送人、内容；有订单编号的消息显示“查看详情”。更早的一页插在前面。
 */
class SystemMessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private SystemListBean listBean;

	SystemMessageAdapter(SystemActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Must be called before addData, which adds into this bean's list.
	 */
	public void setData(SystemListBean listBean) {
		this.listBean = listBean;
	}

	public void addData(SystemListBean page) {
		if (page.getList() != null) {
			// Inserting at index 0 puts the older page ahead of the rows already shown and keeps
			// its own order; for example, existing [c, d] plus page [a, b] becomes [a, b, c, d].
			listBean.getList().addAll(0, page.getList());
		}
	}

	public SystemItemBean getSystemItem(int position) {
		return listBean.getList().get(position);
	}

	@Override
	public int getCount() {
		// The count stays zero until setData supplies a bean with a list.
		return listBean == null || listBean.getList() == null ? 0 : listBean.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getSystemItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_system_conversation_list, parent, false);
		}
		SystemItemBean item = getSystemItem(position);
		((TextView) convertView.findViewById(R.id.time)).setText(item.getTimeDesc());
		((TextView) convertView.findViewById(R.id.title)).setText(item.getShowName());
		((TextView) convertView.findViewById(R.id.content)).setText(item.getContent());
		// The marker view is hidden when the order number is null or empty.
		convertView.findViewById(R.id.view).setVisibility(TextUtils.isEmpty(item.getOrderSn()) ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
