/*
 * Adapts the conversation list inside a PagedConversationResult to list rows. merge appends each
 * new page's items to the list already held in the inherited data field. getCount and getItem read
 * from that list. getView reuses row views through a holder kept in each view's tag, then fills in
 * the avatar, name, description, date and content for the row.
 */
package com.melreza.home.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.Conversation;
import com.melreza.model.PagedConversationResult;
import com.melreza.student.R;

public class ConversationAdapter extends DataAdapter {
	
	private LayoutInflater inflater;

	public ConversationAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(Object data) {
		appendConversations((PagedConversationResult) data);
	}

	/**
	 * Adds the new page's items to the list already held, so this.data and its list must already
	 * be set. For example, 20 held items plus a page of 20 gives 40 rows.
	 */
	protected void appendConversations(PagedConversationResult data) {
		// A null page or a page without a list leaves the rows unchanged.
		if (data != null && data.getList() != null)
			((PagedConversationResult) this.data).getList().addAll(data.getList());
	}
	
	@Override
	public int getCount() {
		// Reports 0 rows when there is no data yet or the result has no list.
		return (data == null || ((PagedConversationResult) data).getList() == null) ? 0 : ((PagedConversationResult) data).getList().size();
	}

	@Override
	public Object getItem(int i) {
		return getConversationItem(i);
	}
	
	public Conversation getConversationItem(int i) {
		// The index is not range-checked, so it must lie between 0 and getCount() - 1.
		return ((PagedConversationResult) data).getList().get(i);
	}
	
	/**
	 * Caches a row's child views so that findViewById runs only when a row is first inflated, not
	 * each time it is recycled.
	 */
	private static class ConversationViewHolder {
		View itemView;
		ImageView avatarView;
		TextView nameView;
		TextView typeView;
		TextView dateView;
		TextView contentView;
		ImageView dividerBottom;
		ImageView dividerCenter;
		
		static ConversationViewHolder create(LayoutInflater inflater, View view) {
			ConversationViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.item_conversation_list, null);
				
				holder = new ConversationViewHolder();
				holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
				holder.nameView = (TextView) view.findViewById(R.id.name);
				holder.typeView = (TextView) view.findViewById(R.id.type);
				holder.dateView = (TextView) view.findViewById(R.id.date);
				holder.contentView = (TextView) view.findViewById(R.id.content);
				holder.dividerCenter = (ImageView) view.findViewById(R.id.divider_center);
				holder.dividerBottom = (ImageView) view.findViewById(R.id.divider_bottom);
				
				view.setTag(holder);
			} else {
				// A recycled view carries the holder that was stored in its tag when it was first
				// inflated.
				holder = (ConversationViewHolder) view.getTag();
			}
			
			// Set in both branches so getView returns either the new view or the recycled one.
			holder.itemView = view;
			return holder;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder holder = ConversationViewHolder.create(inflater, convertView);
		
		// the last row shows the bottom divider instead of the inner one
		if (position + 1 == getCount()) {
			holder.dividerCenter.setVisibility(View.GONE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
		} else {
			holder.dividerCenter.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.GONE);
		}
		
		Conversation conversation = getConversationItem(position);

		// The avatar URL is loaded with img_default_avatar given as the default drawable.
		AppUtils.loadImage(holder.avatarView, conversation.getAvatar(), R.drawable.img_default_avatar);
		holder.nameView.setText(conversation.getFromUserName());
		holder.typeView.setText(conversation.getFromUserDesc());
		holder.dateView.setText(conversation.getDateDesc());
		holder.contentView.setText(conversation.getContent());
		
		return holder.itemView;
	}
	
}
