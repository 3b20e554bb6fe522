/*
 * Keeps one conversation's messages as a ListWrapper list in the inherited data field and draws
 * each one as a self row or an other row. History pages arrive through merge or prependMessages
 * and go before the current entries. appendMessage adds single sent or pushed messages at the end.
 * getItemViewType picks the layout from isSelf. Each type reuses its own holder kept in the row
 * tag, which works because getViewTypeCount reports two types, so recycled rows come back matching
 * their type.
 */
package com.melreza.conversation.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.ListEntry;
import com.melreza.model.ListWrapper;
import com.melreza.student.R;

import java.util.ArrayList;

public class MessageConversationAdapter extends DataAdapter
{
	private static final int TYPE_OTHER = 0;
	private static final int TYPE_SELF = 1;

	private static final int VIEW_TYPE_SIZE = 2;

	private LayoutInflater inflater;

	public MessageConversationAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
	}

	/**
	 * If nothing is held yet, the incoming wrapper is adopted as it is. Otherwise its entries are
	 * inserted at index 0 in their own order: [c,d] prepended to [e] gives [c,d,e]. A null or
	 * list-less data0 is ignored, and nothing is notified here.
	 */
	protected void prependMessages(ListWrapper data0)
	{
		if (data == null || ((ListWrapper) data).getList() == null)
		{
			data = data0;
		}
		else if (data0 != null && data0.getList() != null)
		{
			((ListWrapper) data).getList().addAll(0, data0.getList());
		}
	}

	public void appendMessage(ListEntry data0)
	{
		// getCount is 0 both when data is null and when the list is empty. Either way a fresh
		// wrapper with an empty list replaces it, so the add below has a list.
		if (getCount() == 0)
		{
			data = new ListWrapper();
			((ListWrapper) data).setList(new ArrayList<ListEntry>());
		}

		if (getCount() > 0)
		{
			// Only message 0 is compared. With [a] held, a second data0 with a's id is dropped,
			// while a repeat of any later message is still added.
			ListEntry first = getMessage(0);
			if (data0.getId().equals(first.getId()))
			{
				// 已经收到过， 直接返回
				return;
			}
		}

		((ListWrapper) data).getList().add(data0);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// Zero when no wrapper or no list is set, so the list shows no rows before the first load.
		return data != null && ((ListWrapper) data).getList() != null ? ((ListWrapper) data).getList().size() : 0;
	}

	/**
	 * Needs a list to be present and position to be in range.
	 */
	public ListEntry getMessage(int position)
	{
		return ((ListWrapper) data).getList().get(position);
	}

	@Override
	public Object getItem(int position)
	{
		return getMessage(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return getMessage(position).isSelf() ? TYPE_SELF : TYPE_OTHER;
	}

	@Override
	public int getViewTypeCount()
	{
		return VIEW_TYPE_SIZE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		switch (getItemViewType(position))
		{
			case TYPE_OTHER:
				return bindOthersView(position, convertView);
			case TYPE_SELF:
				return bindSelfView(position, convertView);
		}

		// getItemViewType only yields TYPE_OTHER or TYPE_SELF, so this line is not reached.
		return null;
	}

	private View bindOthersView(int position, View view)
	{
		OthersViewHolder holder = OthersViewHolder.obtain(inflater, view);
		// The time label is hidden on every bind, including reused rows.
		holder.timeView.setVisibility(View.GONE);
		ListEntry item = getMessage(position);
		AppUtils.loadAvatar(holder.avatarView, item.getAvatar());
		holder.contentView.setText(item.getContent());
		return holder.rootView;
	}

	private View bindSelfView(int position, View view)
	{
		SelfViewHolder holder = SelfViewHolder.obtain(inflater, view);
		holder.timeView.setVisibility(View.GONE);
		ListEntry item = getMessage(position);
		AppUtils.loadAvatar(holder.avatarView, item.getAvatar());
		holder.contentView.setText(item.getContent());
		return holder.rootView;
	}

	@Override
	protected void merge(Object obj)
	{
		prependMessages((ListWrapper) obj);
	}


	private static class OthersViewHolder
	{
		View rootView;
		TextView timeView;
		ImageView avatarView;
		TextView contentView;

		/**
		 * Inflates and tags a new row when there is none to reuse, otherwise reads the holder back
		 * from the tag. rootView is reset each time to the view being returned.
		 */
		static OthersViewHolder obtain(LayoutInflater inflater, View view)
		{
			OthersViewHolder holder;
			if (view == null)
			{
				view = inflater.inflate(R.layout.view_chat_others_text, null);
				holder = new OthersViewHolder();
				holder.timeView = (TextView) view.findViewById(R.id.time);
				holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
				holder.contentView = (TextView) view.findViewById(R.id.content);
				view.setTag(holder);
			}
			else
			{
				holder = (OthersViewHolder) view.getTag();
			}
			holder.rootView = view;
			return holder;
		}
	}

	private static class SelfViewHolder
	{
		View rootView;
		TextView timeView;
		ImageView avatarView;
		TextView contentView;

		/**
		 * Same reuse scheme as OthersViewHolder, using the self layout.
		 */
		static SelfViewHolder obtain(LayoutInflater inflater, View view)
		{
			SelfViewHolder holder;
			if (view == null)
			{
				view = inflater.inflate(R.layout.view_chat_myself_text, null);
				holder = new SelfViewHolder();
				holder.timeView = (TextView) view.findViewById(R.id.time);
				holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
				holder.contentView = (TextView) view.findViewById(R.id.content);
				view.setTag(holder);
			}
			else
			{
				holder = (SelfViewHolder) view.getTag();
			}
			holder.rootView = view;
			return holder;
		}
	}
}
