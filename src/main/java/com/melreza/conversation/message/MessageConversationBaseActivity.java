/*
 * Runs a one-to-one chat screen. It loads history pages into a MessageConversationAdapter on
 * refresh, sends typed text, and takes live pushes for the open conversation. Sending shows a
 * local copy first and then posts it, while a history load passes the first shown message's id as
 * last_id and prepends the reply. Network results return through onTaskSuccess, onTaskEmpty and
 * onTaskError, keyed by TYPE_LOAD or TYPE_SEND. The push interceptor is set in onResume and
 * cleared in onDestroy, and paused decides whether an intercepted push is reported as handled.
 */
package com.melreza.conversation.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvebex.library.basic.loadmore.OnRefreshListener;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.Conversation;
import com.melreza.model.ListEntry;
import com.melreza.model.ListWrapper;
import com.melreza.model.PushMessageBean;
import com.melreza.order.course.CourseOrderListActivity;
import com.melreza.push.JPushReceiver;
import com.melreza.student.R;

public class MessageConversationBaseActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, JPushReceiver.NotificationInterceptor
{
	private static final int TYPE_LOAD = 1;
	private static final int TYPE_SEND = 2;

	private RefreshListView2 listView;
	EditText editContent;
	Button sendButton;

	protected Conversation conversationItem;

	private MessageConversationAdapter adapter;
	private InputMethodManager inputMethodManager;

	/**
	 * True from onPause until the next onResume; read by intercept.
	 */
	private boolean paused = false;
	private TextView.OnEditorActionListener editorActionListener = new SendOnEditorActionListener(this);

	@Override
	public void onInitViews()
	{
		setContentView(R.layout.activity_message_conversation_list);
		setLeftBack();
		findViewById(R.id.btn_view_course).setOnClickListener(this);
		listView = (RefreshListView2) findViewById(R.id.listview);
		listView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
		listView.setOnRefreshListener(this);

		editContent = (EditText) findViewById(R.id.edit_content);
		editContent.setOnClickListener(this);
		editContent.setOnEditorActionListener(editorActionListener);
		editContent.addTextChangedListener(new ContentTextWatcher(this));

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		sendButton.setEnabled(false);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState)
	{
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no conversation to show, so the screen closes.
		if (bundle == null)
		{
			finish();
			return;
		}

		// A Conversation is expected under this key; getFromUserName is called on it next.
		conversationItem = (Conversation) bundle.get("conversationItemBean");
		setTitle(conversationItem.getFromUserName());
		adapter = new MessageConversationAdapter(this);
		listView.setAdapter(adapter);
		listView.performRefresh();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle == null)
		{
			finish();
			return;
		}

		conversationItem = (Conversation) bundle.get("conversationItemBean");
		setTitle(conversationItem.getFromUserName());
		// A new intent replaces the adapter, dropping the previous conversation's messages, before
		// any message carried in the intent is appended.
		adapter = new MessageConversationAdapter(this);
		listView.setAdapter(adapter);

		ListEntry eachItem = (ListEntry) bundle.get("messageConversationItemBean");
		if (eachItem != null)
		{
			adapter.appendMessage(eachItem);
		}
		listView.performRefresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		paused = false;
		// Left registered through onPause; it is cleared only in onDestroy.
		JPushReceiver.setInterceptor(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		JPushReceiver.setInterceptor(null);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_view_course:
				openCourseList();
				break;
			case R.id.btn_appeal:
				openAppeal();
				break;
			case R.id.btn_order:
				openOrder();
				break;
			case R.id.edit_content:
				listView.setSelection(adapter.getCount() - 1);
				break;
			case R.id.btn_send:
				sendMessage();
				break;
		}
	}

	protected void openOrder()
	{
	}

	protected void openAppeal()
	{
	}

	protected void openCourseList()
	{
		Intent intent = new Intent(MessageConversationBaseActivity.this, CourseOrderListActivity.class);
		intent.putExtra("fromUserId", conversationItem.getFromUserId());
		startActivity(intent);
	}

	final void sendMessage()
	{
		String content = editContent.getText().toString();
		if (TextUtils.isEmpty(content))
		{
			showToast("请输入发送消息");
			return;
		}

		ListEntry item = new ListEntry();
		// The local copy gets id "0" and the signed-in user's id, name and avatar. It is marked
		// self so it is drawn with the self layout.
		item.setId("0");
		item.setUserId(BasicApp.userSession.getUserInfo().getId());
		item.setUserName(BasicApp.userSession.getUserInfo().getRealName());
		item.setAvatar(BasicApp.userSession.getUserInfo().getAvatar());
		item.setContent(content);
		item.setContentType("text");
		item.setIsSelf(true);

		// The message is shown and scrolled to, and the input cleared, before the post is made.
		// The send result only sets RESULT_OK and does not touch the list.
		adapter.appendMessage(item);
		listView.setSelection(adapter.getCount() - 1);
		listView.onRefreshSuccess();

		editContent.setText("");

		HttpParams params = new HttpParams();
		params.put("receive_user_id", conversationItem.getFromUserId());
		params.put("user_type", BasicApp.userRole);
		params.put("content_type", item.getContentType());
		params.put("content", content);
		// onTaskStart and onTaskEnd skip the superclass calls for TYPE_SEND.
		post(AppUtils.CHAT_SEND_URL, params, TYPE_SEND);
	}

	@Override
	public void onRefresh()
	{
		HttpParams params = new HttpParams();
		// last_id is left out on the first load. Later, if message 0 has id 57, the request
		// carries last_id=57.
		if (listView.getAdapter().getCount() > 0)
			params.put("last_id", ((ListEntry) listView.getAdapter().getItem(0)).getId());

		params.put("receive_user_id", conversationItem.getFromUserId());
		get(AppUtils.CHAT_HISTORY_URL, params, ListWrapper.class, TYPE_LOAD);
	}

	@Override
	public void onTaskStart(int type)
	{
		switch (type)
		{
			case TYPE_SEND:
				break;
			default:
				super.onTaskStart(type);
				break;
		}
	}

	@Override
	public void onTaskEnd(int type)
	{
		switch (type)
		{
			case TYPE_SEND:
				break;
			default:
				super.onTaskEnd(type);
				break;
		}
	}

	@Override
	public void onTaskSuccess(int type, Object obj)
	{
		switch (type)
		{
			case TYPE_LOAD:
				ListWrapper temp = (ListWrapper) obj;
				// The page goes above the current messages, and selecting size-1 brings the page's
				// last entry into view; a 20-item page selects position 19. A null or empty page
				// shows the reply's status text instead.
				adapter.prependMessages(temp);
				adapter.notifyDataSetChanged();
				if (temp.getList() == null || temp.getList().size() == 0)
				{
					showToast(temp.getStatusInfo());
				}
				else
				{
					listView.setSelection(temp.getList().size() - 1);
				}

				listView.onRefreshSuccess();
				break;
			case TYPE_SEND:
				// A successful send reports RESULT_OK to whoever started this screen.
				setResult(RESULT_OK);
				break;
		}
	}

	@Override
	public void onTaskEmpty(int type, Object obj)
	{
		// Empty and error results end the refresh state only for history loads.
		if (type == TYPE_LOAD)
		{
			listView.onRefreshFailure();
		}

		super.onTaskEmpty(type, obj);
	}

	@Override
	public void onTaskError(int type, Throwable obj)
	{
		super.onTaskError(type, obj);
		if (type == TYPE_LOAD)
		{
			listView.onRefreshFailure();
		}
	}

	@Override
	public boolean intercept(PushMessageBean bean)
	{
		// Only pushes from this conversation's partner are appended. They are added even while
		// paused, but true is returned only while the screen is not paused.
		if (bean.getUserId().equals(conversationItem.getFromUserId()))
		{
			adapter.appendMessage(bean.toMessageConversationItemBean());
			listView.onRefreshSuccess();
			if (!paused)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Nothing is done when the window's soft input mode is the hidden state, or when no view has
	 * focus, because the window token comes from the focused view.
	 */
	final void hideSoftInput()
	{
		// 如果软键盘不是隐藏状态，则隐藏
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		{
			if (getCurrentFocus() != null)
			{
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
