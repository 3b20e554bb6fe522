/*
 * A chat row for messages from other users, built from an inflated layout holding an avatar, the
 * message text and a time label. setValues fills these from a ChatItemBean. It loads the avatar
 * through the app's bitmap handler with loading and failure placeholders and formats the text with
 * ChatTextFormatter. Click listeners given to the row are attached to the text alone, while avatar
 * taps go to an AvatarClickListener that receives this view.
 */
package com.melreza.student.message.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.ChatItemBean;

import com.melreza.student.message.widget.ImageUrlHelper;

public class OthersChatTextView extends LinearLayout {
	OnHeadClickListener headClickListener;
	private ImageView avatarView;
	private TextView contentView;
	private TextView timeView;

	public OthersChatTextView(Context context) {
		super(context);
		initView(context);
	}

	public OthersChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutParams param = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated without a parent and then added with full-width, wrap-height
		// params, so the row spans its container.
		addView(inflater.inflate(R.layout.view_others_chat_text, null), param);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		contentView = (TextView) findViewById(R.id.tv_content);
		timeView = (TextView) findViewById(R.id.tv_time);

		avatarView.setOnClickListener(new AvatarClickListener(this));
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Overridden so a click listener applies only to the message text; taps elsewhere in the
		// row, including the avatar, do not reach it.
		contentView.setOnClickListener(l);
	}

	public void setValues(ChatItemBean values) {
		// The bean is stored as the tag so code holding only the view can read back the message it
		// shows.
		setTag(values);
		DisplayView dv = new DisplayView(avatarView,
				ImageUrlHelper.buildImageUrl(values.getImage()));
		dv.setLoadingDrawable(PlaceholderDrawables
				.getLoadingDrawable(getContext()));
		dv.setFailureDrawable(PlaceholderDrawables
				.getFailureDrawable(getContext()));
		BasisApp.bitmapHandler.loadBitmap(dv);
		// If formatting throws, the content view shows the unformatted content, while the
		// avatar and time are still updated.
		try {
			SpannableString str = ChatTextFormatter.format(
					getContext(), values.getContent());
			contentView.setText(str);
		} catch (Exception e) {
			contentView.setText(values.getContent());
		}
		// Kept outside the try so the time is set whether or not formatting succeeded.
		timeView.setText(values.getTimeDesc());
	}

	public void setOnHeadClickListener(OnHeadClickListener listener) {
		this.headClickListener = listener;
	}

	public interface OnHeadClickListener {
		void onHeadClick();
	}
}
