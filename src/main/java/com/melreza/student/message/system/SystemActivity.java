/*
 * Shows the student's system messages in a list and asks the server for more when the user scrolls
 * back to the top. loadMessages sends a request carrying the id of the first listed item as
 * last_id, and onShowLoading, onProgress and onHideLoading react to it by toggling the spinner and
 * the isLoading flag. The first response becomes listBean and installs the adapter, and only then
 * does the activity register for pushed messages. onChatMessage appends pushed messages to that
 * same list and plays the notification sound. Tapping an item that has an order number opens the
 * order detail screen.
 */
package com.melreza.student.message.system;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.bean.SystemItemBean;
import com.melreza.student.bean.SystemListBean;
import com.melreza.student.order.detail.OrderDetailActivity;
import com.melreza.student.push.JPushReceiver;

/**
 * 系统消息
 */
public class SystemActivity extends BasisActivity implements
		AdapterView.OnItemClickListener, JPushReceiver.ChatMessageReceiver {
	static final String TAG = SystemActivity.class.getSimpleName();
	private SystemMessageAdapter adapter;
	/** 是否有更多消息记录 */
	private boolean hasMore = true;
	/** 是否正在加载消息记录 */
	private boolean isLoading = false;
	/** 消息记录 */
	private SystemListBean listBean;
	/** 列表视图 */
	private ListView listView;
	/** 数据加载条 */
	private View loadingView;
	/**
	 * Spins the circle image through 720 degrees every 2000 ms around its own centre, restarting
	 * without end until onHideLoading clears it.
	 */
	private Animation rotateAnimation;
	/** 数据加载条处的旋转图 */
	private ImageView circleImage;

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_system);
		setTitle("系统消息");
		initBackButton();

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnScrollListener(new HistoryScrollListener());
		listView.setOnItemClickListener(this);

		loadingView = findViewById(R.id.fl_loading);
		circleImage = (ImageView) findViewById(R.id.iv_circle);
		rotateAnimation = new RotateAnimation(0f, 720f, RotateAnimation.RELATIVE_TO_SELF,
		0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		adapter = new SystemMessageAdapter(this);

		// The first load runs with listBean still null, so the request carries no last_id.
		loadMessages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops pushed messages reaching a destroyed activity; registration itself happens only in
		// onProgress after the first successful load.
		JPushReceiver.removeReceiver(this);
	}

	/**
	 * 加载消息记录
	 */
	public void loadMessages() {
		HttpParams params = new HttpParams();
		params.put("user_type", "student");
		// After the first page, the id of item 0 is sent as the cursor: if the top item has id 57,
		// the request carries last_id=57.
		if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
			params.put("last_id", listBean.getList().get(0).getId());
		}
		// Set before the request so the scroll listener cannot start a second load while this one
		// runs; onHideLoading clears it.
		isLoading = true;
		get("http://api.studyapp.example/message/system", params, SystemListBean.class);
	}

	@Override
	public boolean onShowLoading(int requestCode) {
		loadingView.setVisibility(View.VISIBLE);
		circleImage.startAnimation(rotateAnimation);

		return true;
	}

	@Override
	public boolean onHideLoading(int requestCode) {
		isLoading = false;
		circleImage.clearAnimation();
		loadingView.setVisibility(View.GONE);

		return true;
	}

	@Override
	public void onProgress(int requestCode, Object result) {
		SystemListBean bean = (SystemListBean) result;
		// The first response becomes listBean, the list that onChatMessage appends to, and push
		// registration waits until that list exists.
		if (listBean == null) {
			listBean = bean;

			adapter.setData(listBean);
			listView.setAdapter(adapter);

			JPushReceiver.addReceiver(this);
		} else {
			adapter.addData(bean);
			adapter.notifyDataSetChanged();

			// An empty or missing page on a later load clears hasMore, which stops further
			// scroll-triggered loads; the first response never clears it.
			if (bean.getList() == null || bean.getList().size() == 0) {
				hasMore = false;
			}
		}
		// Selects the row whose index equals the size of the page just received, for example row
		// 20 after a 20-item page; skipped when the page has no list.
		if (bean.getList() != null) {
			listView.setSelection(bean.getList().size());
		}
	}

	@Override
	public void onFinish(int requestCode, Object entity) {
		super.onFinish(requestCode, entity);
	}

	@Override
	public void showError(int requestCode, Throwable error) {
		super.showError(requestCode, error);
	}

	@Override
	public void onChatMessage(ChatItemBean bean) {
		// Copies the pushed chat fields into a system item; no order number is set, so the copy
		// has none for onItemClick to use.
		SystemItemBean item = new SystemItemBean();
		item.setId(bean.getId());
		item.setShowName(bean.getShowName());
		item.setImage(bean.getImage());
		item.setContent(bean.getContent());
		item.setMsgType(bean.getMsgType());
		item.setTime(bean.getTime());
		item.setTimeDesc(bean.getTimeDesc());
		// Before the first load succeeds listBean is null and the item is dropped, but the list
		// still refreshes and the sound still plays.
		if (listBean != null) {
			listBean.getList().add(item);
		}
		
		adapter.notifyDataSetChanged();
		// Scrolls to the last row so the new message is visible.
		listView.setSelection(listView.getCount() - 1);

		// 播放声音
		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
				notification);
		// getRingtone can return null, and in that case no sound is played.
		if (r != null)
			r.play();
	}

	@Override
	public String getChatUserId() {
		return "0";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapter != null) {
			SystemItemBean item = adapter.getSystemItem(position);
			String orderSn = item.getOrderSn();
			// Only items with a non-empty order number open a screen; taps on other items do
			// nothing.
			if (!StringUtils.isEmpty(orderSn)) {
				// jump to order detail
				Intent intent = new Intent(this, OrderDetailActivity.class);
				intent.putExtra("orderSn", orderSn);
				startActivity(intent);
			}
		}
	}

	private class HistoryScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loads more only when scrolling has stopped with the first row visible, more data
			// remains, and no load is in flight.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& view.getFirstVisiblePosition() == 0 && hasMore && !isLoading) {
				loadMessages();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}
}
