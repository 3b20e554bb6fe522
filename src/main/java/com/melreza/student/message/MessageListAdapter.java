/*
 * Builds on DataAdapter, whose data field holds the page it was given. merge appends each later
 * page's items to that same list, so data's page info stays that of the held page while its list
 * grows. Rows load the avatar through ImageUrlHelper and the shared bitmap handler.
 */
package com.melreza.student.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.MessageItemBean;
import com.melreza.student.bean.MessageListBean;
import com.melreza.student.message.widget.ImageUrlHelper;

/**
 * 消息会话列表：头像、名字、时间、最后一条消息和未读数。下一页接在后面，已加载数少于总数时还有下一页。
 */
class MessageListAdapter extends DataAdapter<MessageListBean> {

	private Context context;
	private LayoutInflater inflater;

	MessageListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(MessageListBean page) {
		if (page.getList() != null) {
			// data and its list must already be non-null here; a page with a null list adds
			// nothing.
			data.getList().addAll(page.getList());
		}
	}

	@Override
	public boolean hasMore() {
		// For example, 20 loaded of a count of 45 gives true, and once 45 are loaded it gives
		// false; any missing piece gives false.
		return data != null && data.getList() != null && data.getPageInfo() != null
				&& data.getList().size() < data.getPageInfo().getCount();
	}

	@Override
	public int getCount() {
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getList().get(position);
	}

	/**
	 * 全部会话的未读数之和
	 */
	public int getUnreadCount() {
		// Walks only the loaded rows, so the sum covers the pages loaded so far.
		int count = 0;
		for (int i = 0; i < getCount(); i++) {
			count += data.getList().get(i).getUnReadNum();
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_list, parent, false);
		}
		MessageItemBean item = data.getList().get(position);
		DisplayView displayView = new DisplayView(convertView.findViewById(R.id.iv_avatar), ImageUrlHelper.buildImageUrl(item.getImage()));
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(context));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(context));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getShowName());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getTimeDesc());
		((TextView) convertView.findViewById(R.id.tv_content)).setText(item.getContent());
		TextView unreadView = (TextView) convertView.findViewById(R.id.tv_unread);
		unreadView.setText(String.valueOf(item.getUnReadNum()));
		// The text is set even for zero, but the badge is then hidden, so only positive counts
		// show.
		unreadView.setVisibility(item.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
