/*
 * Binds a ChatListBean to two row kinds: a reused OthersChatTextView for incoming text, and the
 * inflated item_chat_list row for everything else. Type-1 rows take the avatar side, bubble
 * background and gravity from isSelf, show a spinner or a failed marker from the status, and show
 * a picture, a voice label or formatted text. Taps on the left avatar, the failed marker and voice
 * bubbles reach onClick, which finds the message through the position stored in the view's tag.
 */
package com.melreza.student.message.chat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.bean.ChatListBean;
import com.melreza.student.message.widget.ChatTextFormatter;
import com.melreza.student.message.widget.ImageUrlHelper;
import com.melreza.student.message.widget.OthersChatTextView;

/**
 * 聊天记录适配器。对方的文字消息用OthersChatTextView，其余（自己的消息、对方的语音和图片）用item_chat_list：
 * 头像在发送者一侧。状态1为发送中，2为发送失败（点击重发），0为已发送。
 */
public class ChatListAdapter extends BaseAdapter implements View.OnClickListener {

	private ChatListActivity activity;
	private LayoutInflater inflater;
	private ChatListBean chatList;
	private OthersChatTextView.OnHeadClickListener headClickListener;
	private ChatActionListener chatActionListener;
	private LoadingStateListener loadingStateListener;
	/** 正在播放的语音消息位置，-1为没有 */
	private int playingPosition = -1;

	public ChatListAdapter(ChatListActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Replaces the whole list and redraws; null is allowed and shows no rows.
	 */
	public void setChatList(ChatListBean chatList) {
		this.chatList = chatList;
		notifyDataSetChanged();
	}

	public ChatItemBean getChatItem(int position) {
		return chatList.getList().get(position);
	}

	public void setHeadClickListener(OthersChatTextView.OnHeadClickListener listener) {
		headClickListener = listener;
	}

	public void setChatActionListener(ChatActionListener listener) {
		chatActionListener = listener;
	}

	public void setLoadingStateListener(LoadingStateListener listener) {
		loadingStateListener = listener;
	}

	/**
	 * Redraws every row, so the previously playing bubble goes back to its normal label and the
	 * new one changes.
	 */
	public void setPlayingPosition(int position) {
		playingPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chatList == null || chatList.getList() == null ? 0 : chatList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getChatItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The ListView recycles views by type, so this must cover both values, 0 and 1, that
		// getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		ChatItemBean item = getChatItem(position);
		// Only incoming text is type 0; own messages of any kind, and incoming voice or images,
		// are type 1.
		return !item.isSelf() && "text".equals(item.getContentType()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemBean item = getChatItem(position);
		if (getItemViewType(position) == 0) {
			OthersChatTextView textView = convertView != null ? (OthersChatTextView) convertView
					: new OthersChatTextView(activity);
			textView.setValues(item);
			textView.setOnHeadClickListener(headClickListener);
			return textView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chat_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getTimeDesc());

		ImageView leftAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar_left);
		ImageView rightAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar_right);
		// Only the avatar on the sender's side is loaded; the other is INVISIBLE rather than GONE,
		// so it still takes up its space.
		ImageView avatar = item.isSelf() ? rightAvatar : leftAvatar;
		leftAvatar.setVisibility(item.isSelf() ? View.INVISIBLE : View.VISIBLE);
		rightAvatar.setVisibility(item.isSelf() ? View.VISIBLE : View.INVISIBLE);
		// Own messages use the logged-in user's avatar when someone is logged in, and otherwise
		// the message's own image.
		String image = item.isSelf() && BasisApp.loginUser != null ? BasisApp.loginUser.getUserInfo().getImage() : item.getImage();
		loadImage(avatar, image);
		// The position tag lets onClick find the message behind the tapped view.
		leftAvatar.setTag(position);
		leftAvatar.setOnClickListener(this);

		((LinearLayout) convertView.findViewById(R.id.ll_content)).setGravity(Gravity.CENTER_VERTICAL
				| (item.isSelf() ? Gravity.RIGHT : Gravity.LEFT));
		// The spinner shows while the status is 1 or while the item reports that it is loading.
		convertView.findViewById(R.id.pb_sending).setVisibility(item.getStatus() == 1 || item.isLoading() ? View.VISIBLE : View.GONE);
		View failedView = convertView.findViewById(R.id.tv_failed);
		failedView.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
		// The tag and the listener are set on every bind, because a recycled row still carries
		// those of its previous position.
		failedView.setTag(position);
		failedView.setOnClickListener(this);

		TextView contentView = (TextView) convertView.findViewById(R.id.tv_content);
		contentView.setBackgroundResource(item.isSelf() ? R.drawable.bg_chat_myself : R.drawable.bg_chat_others);
		contentView.setTag(position);
		ImageView pictureView = (ImageView) convertView.findViewById(R.id.iv_picture);
		// Content types are compared to the literals, so any other value, including null, falls
		// through to text.
		if ("images".equals(item.getContentType())) {
			contentView.setVisibility(View.GONE);
			pictureView.setVisibility(View.VISIBLE);
			loadImage(pictureView, item.getFileUrl());
		} else {
			pictureView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			if ("voice".equals(item.getContentType())) {
				// With duration 5 the label reads 语音 5" normally and 播放中 5" on the playing row.
				contentView.setText((position == playingPosition ? "播放中 " : "语音 ") + item.getDuration() + "\"");
				contentView.setOnClickListener(this);
			} else {
				contentView.setText(ChatTextFormatter.format(activity, item.getContent()));
				// Clearing the listener stops a recycled text bubble from triggering voice
				// actions.
				contentView.setOnClickListener(null);
			}
		}
		return convertView;
	}

	/**
	 * Avatars and pictures alike pass their address through ImageUrlHelper and load with the
	 * shared placeholders.
	 */
	private void loadImage(ImageView imageView, String url) {
		DisplayView displayView = new DisplayView(imageView, ImageUrlHelper.buildImageUrl(url));
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(activity));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(activity));
		BasisApp.bitmapHandler.loadBitmap(displayView);
	}

	/**
	 * 点对方头像看详情，点“重发”重发，点语音播放或停止
	 */
	@Override
	public void onClick(View v) {
		// Every view wired to this listener carries an Integer position tag set in getView; a
		// missing tag would make the unboxing throw.
		int position = (Integer) v.getTag();
		ChatItemBean item = getChatItem(position);
		// Avatar taps need only headClickListener; every other tap needs chatActionListener and
		// does nothing without it.
		if (v.getId() == R.id.iv_avatar_left) {
			if (headClickListener != null) {
				headClickListener.onHeadClick();
			}
		} else if (chatActionListener != null) {
			// Apart from the failed marker, only voice bubbles carry this listener, so the
			// remaining branches toggle playback: the playing row stops and any other row starts.
			if (v.getId() == R.id.tv_failed) {
				chatActionListener.onResend(position, item);
			} else if (position == playingPosition) {
				chatActionListener.onStopVoice(position, item);
			} else {
				chatActionListener.onPlayVoice(position, item);
			}
		}
	}

	/**
	 * Callbacks for the taps the adapter passes on; each one gets the row position and its
	 * message.
	 */
	public interface ChatActionListener {
		void onPlayVoice(int position, ChatItemBean item);

		void onStopVoice(int position, ChatItemBean item);

		void onResend(int position, ChatItemBean item);
	}

	/**
	 * 聊天页处理自己的加载状态（ChatListActivity实现它，不声明方法）
	 */
	public interface LoadingStateListener {
	}
}
