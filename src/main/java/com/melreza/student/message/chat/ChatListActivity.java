/*
 * Runs a chat between the student and one other user, whose id and name come from the launching
 * intent. History arrives in pages from the chat history endpoint and is prepended when the list
 * is scrolled back to its top; the first page becomes the shared ChatListBean that the adapter
 * shows and that outgoing and pushed messages are later appended to. Text, voice and image
 * messages are added locally first and then sent, with images going through ImageUploadTask. The
 * bottom bar switches between keyboard and voice modes and can open the expression grid or the
 * picture panel. The send button stays disabled until the first history page arrives.
 */
package com.melreza.student.message.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.basic.gadget.FilePathHandler;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.ChatItemBean;
import com.melreza.student.bean.ChatListBean;
import com.melreza.student.message.widget.ImageUploadTask;
import com.melreza.student.message.widget.OthersChatTextView;
import com.melreza.student.message.widget.VoicePlayer;
import com.melreza.student.message.widget.VoiceRecorder;
import com.melreza.student.push.JPushReceiver;
import com.melreza.student.teacher.detail.TeacherDetailActivity;

import java.io.File;

/**
 * 聊天页面
 */
public class ChatListActivity extends BasisActivity implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ChatListAdapter.ChatActionListener,
		ChatListAdapter.LoadingStateListener, OthersChatTextView.OnHeadClickListener,
		JPushReceiver.ChatMessageReceiver {

	final static String TAG = ChatListActivity.class.getSimpleName();

	// region constants

	private final static int STATE_LOADING = 1;

	private final static int STATE_DONE = 2;

	/**
	 * Fourteen voice drawables listed in numbered order, so valid indexes run from 0 to 13.
	 */
	public static int[] VOICE_ICONS = new int[] { R.drawable.ic_voice_01,
			R.drawable.ic_voice_02, R.drawable.ic_voice_03, R.drawable.ic_voice_04,
			R.drawable.ic_voice_05, R.drawable.ic_voice_06, R.drawable.ic_voice_07,
			R.drawable.ic_voice_08, R.drawable.ic_voice_09, R.drawable.ic_voice_10,
			R.drawable.ic_voice_11, R.drawable.ic_voice_12, R.drawable.ic_voice_13,
			R.drawable.ic_voice_14 };

	/**
	 * REQUEST_CAMERA and REQUEST_PICK are the request codes onActivityResult checks for; any other
	 * code goes to the base class.
	 */
	private static final int REQUEST_CAMERA = 1001;

	private static final int REQUEST_PICK = 1002;

	// endregion

	// region Views

	private View moreLayout;

	private View pictureView;

	private View photoView;

	/**
	 * Taken from the "userId" extra; it is sent as receive_user_id in both history and send
	 * requests and returned by getChatUserId.
	 */
	private String receiverId;

	private InputMethodManager inputMethodManager;

	/**
	 * Screen-dim lock created in initView; onPause and finishVoiceRecord release it only after
	 * checking isHeld, because releasing a lock that is not held throws.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * 具有录音功能的对象
	 */
	VoiceRecorder voiceRecorder;

	private VoicePlayer voicePlayer;

	/**
	 * Target of the camera capture; it is saved in onSaveInstanceState and restored in initData
	 * because the activity can be recreated while the camera app is open.
	 */
	private File cameraFile;

	private ListView listView;

	/**
	 * 聊天列表适配器
	 */
	ChatListAdapter chatAdapter;

	/**
	 * 该页所有相关数据的封装
	 */
	private ChatListBean chatList;

	private View loadingView;

	private ImageView loadingIcon;

	private Animation loadingAnimation;

	/**
	 * 录音时弹出的界面
	 */
	View voiceHintView;

	/**
	 * 录音时弹出的界面上麦克风的图标
	 */
	ImageView micIcon;

	/**
	 * 录音时弹出的界面上的提示文字
	 */
	TextView voiceHintText;

	private View voiceLayout;

	/**
	 * 底部在文字输入与语音输入之间切换的按钮
	 */
	private Button voiceButton;

	/**
	 * 底部文字输入根布局
	 */
	private View keyboardLayout;

	/**
	 * 底部在文字输入与语音输入之间切换的按钮
	 */
	private Button keyboardButton;

	/**
	 * 输入消息的输入框
	 */
	private EditText editContent;

	private Button sendButton;

	private ImageView moreButton;

	private GridView expressionGrid;

	private ExpressionAdapter expressionAdapter;

	// endregion

	// region 其他变量

	/**
	 * 现在是否还有更多的历史消息
	 */
	private boolean hasMoreHistory = true;

	private TextWatcher textWatcher = new ChatTextWatcher(this);

	private View.OnTouchListener voiceTouchListener = new VoiceTouchListener(this);

	/**
	 * The recorder built in initView reports through this handler.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ChatHandler(this);

	// endregion

	// region Activity 生命周期

	@Override
	protected void onResume() {
		super.onResume();
		editContent.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the screen releases the wake lock and stops any voice playback that is running.
		if (wakeLock.isHeld())
			wakeLock.release();

		voicePlayer.stop();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_chat_list);
		initBackButton();

		listView = (ListView) findViewById(R.id.listview);
		// Scrolling back to the top loads older history; touching the list closes the expression
		// grid and the keyboard.
		listView.setOnScrollListener(new HistoryScrollListener());
		listView.setOnTouchListener(this);

		loadingView = findViewById(R.id.fl_loading);
		loadingIcon = (ImageView) findViewById(R.id.iv_circle);
		// Two full turns around the view's centre every 2000 ms, at constant speed, repeating
		// until onHideLoading clears it.
		loadingAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation.setDuration(2000);
		loadingAnimation.setRepeatCount(RotateAnimation.INFINITE);
		loadingAnimation.setRepeatMode(RotateAnimation.RESTART);

		voiceHintView = findViewById(R.id.rl_voice_hint);
		micIcon = (ImageView) findViewById(R.id.iv_mic);
		voiceHintText = (TextView) findViewById(R.id.tv_voice_hint);

		voiceLayout = findViewById(R.id.ll_voice);
		voiceLayout.setOnTouchListener(voiceTouchListener);

		voiceButton = (Button) findViewById(R.id.btn_voice);
		voiceButton.setOnClickListener(this);

		keyboardLayout = findViewById(R.id.rl_keyboard);
		keyboardButton = (Button) findViewById(R.id.btn_keyboard);
		keyboardButton.setOnClickListener(this);

		editContent = (EditText) findViewById(R.id.edit_content);
		editContent.setOnClickListener(this);
		editContent.addTextChangedListener(textWatcher);
		findViewById(R.id.iv_expression).setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.btn_send);
		// Enabled in onProgress once the first history page arrives.
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(this);
		moreButton = (ImageView) findViewById(R.id.iv_more);
		moreButton.setOnClickListener(this);

		expressionGrid = (GridView) findViewById(R.id.gridview);
		expressionGrid.setOnItemClickListener(this);
		expressionAdapter = new ExpressionAdapter(this);
		expressionGrid.setAdapter(expressionAdapter);

		moreLayout = findViewById(R.id.ll_more);

		pictureView = findViewById(R.id.iv_picture);
		pictureView.setOnClickListener(this);
		photoView = findViewById(R.id.iv_photo);
		photoView.setOnClickListener(this);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "chat");

		voiceRecorder = new VoiceRecorder(handler);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Restores the capture path so a camera result delivered after recreation still finds its
		// file.
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString("ChatListActivity_picture");
			if (path != null)
				cameraFile = new File(path);
		}

		Bundle bundle = getIntent().getExtras();
		// Without extras the activity finishes before the adapter and voice player are created.
		if (bundle == null) {
			finish();
		} else {
			receiverId = bundle.getString("userId");
			setTitle(bundle.getString("userName"));

			chatAdapter = new ChatListAdapter(this);
			chatAdapter.setLoadingStateListener(this);
			chatAdapter.setChatActionListener(this);
			chatAdapter.setHeadClickListener(this);

			voicePlayer = new VoicePlayer(this, chatAdapter);

			// The first request carries no last_id because the adapter is still empty.
			loadHistory();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null)
			outState.putString("ChatListActivity_picture", cameraFile.getAbsolutePath());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the push registration made in appendHistory when the first history page arrived.
		JPushReceiver.removeReceiver(this);
	}

	/**
	 * Later calls send the id of item 0, the top and oldest shown row, as last_id; the request
	 * runs under task id STATE_LOADING so the loading and progress callbacks below handle it.
	 */
	public void loadHistory() {
		HttpParams params = new HttpParams();
		params.put("receive_user_id", receiverId);
		if (chatAdapter != null && chatAdapter.getCount() > 0)
			params.put("last_id", chatAdapter.getChatItem(0).getId());
		get("http://api.tutorapp.example/chat/history", params, ChatListBean.class, STATE_LOADING);
	}

	// endregion

	// region 点击事件

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_voice:
			showVoiceMode();
			break;

		case R.id.btn_keyboard:
			showKeyboardMode();
			break;

		case R.id.edit_content:
			expressionGrid.setVisibility(View.GONE);
			// Tapping the input field closes the expression grid and jumps to the newest message.
			listView.setSelection(listView.getCount() - 1);
			break;

		case R.id.iv_expression:
			// Opening the grid also hides the soft keyboard so the two do not overlap; closing it
			// leaves the keyboard alone.
			if (expressionGrid.getVisibility() == View.VISIBLE) {
				expressionGrid.setVisibility(View.GONE);
			} else {
				expressionGrid.setVisibility(View.VISIBLE);
				hideKeyboard();
			}
			break;

		case R.id.iv_more:
			if (moreLayout.getVisibility() == View.VISIBLE) {
				moreLayout.setVisibility(View.GONE);
			} else {
				moreLayout.setVisibility(View.VISIBLE);
			}
			hideKeyboard();
			break;

		case R.id.btn_send:
			String content = editContent.getText().toString();
			// Empty input only shows a toast; nothing is added or sent.
			if (TextUtils.isEmpty(content))
				Toast.makeText(this, "请输入发送消息", Toast.LENGTH_SHORT).show();
			else {
				ChatItemBean bean = new ChatItemBean();
				bean.setContent(content);
				bean.setContentType("text");
				bean.setSelf(true);
				// Time is stored in whole seconds, e.g. 12345678 ms becomes "12345".
				bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
				bean.setStatus(1);

				// Before the first history page, chatList is null, so the message is sent but not
				// stored in the list.
				if (chatList != null)
					chatList.getList().add(bean);
				chatAdapter.notifyDataSetChanged();
				listView.setSelection(listView.getCount() - 1);
				editContent.setText("");

				sendMessage(bean);
			}
			break;

		case R.id.iv_picture:
			openGallery();
			break;

		case R.id.iv_photo:
			openCamera();
			break;

		default:
			break;
		}
	}

	/**
	 * 消息列表触摸事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the list still scrolls and takes clicks after the panels are closed.
		expressionGrid.setVisibility(View.GONE);
		hideKeyboard();
		return false;
	}

	/**
	 * Voice mode hides the text row, the send button and both panels and shows the keyboard switch
	 * and the more button.
	 */
	private void showVoiceMode() {
		hideKeyboard();
		keyboardLayout.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceButton.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
		expressionGrid.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
	}

	private void showKeyboardMode() {
		hideKeyboard();
		keyboardLayout.setVisibility(View.VISIBLE);
		voiceLayout.setVisibility(View.GONE);
		voiceButton.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.GONE);
		// The send button replaces the more button only when the field already has text, e.g.
		// after switching back from voice mode.
		if (TextUtils.isEmpty(editContent.getText())) {
			sendButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.VISIBLE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.GONE);
		}
		moreLayout.setVisibility(View.GONE);
		editContent.requestFocus();
	}

	/**
	 * Hides only when a view has focus, since its window token is needed.
	 */
	private void hideKeyboard() {
		// 软键盘未处于隐藏状态且有焦点时才隐藏
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// endregion

	// region 发送图片或相机拍照相关

	final void finishVoiceRecord() {
		// Ends a recording; a duration of zero or less only shows a "too short" toast, otherwise a
		// voice item with the recorder's file path and duration is added and sent.
		if (wakeLock.isHeld())
			wakeLock.release();

		voiceHintView.setVisibility(View.GONE);

		final int duration = voiceRecorder.getDuration();
		if (duration <= 0) {
			Toast.makeText(this, "录音时间太短", Toast.LENGTH_SHORT).show();
		} else {
			ChatItemBean bean = new ChatItemBean();
			bean.setContent("您有一条语音消息");
			bean.setContentType("voice");
			bean.setDuration(String.valueOf(duration));
			bean.setFileUrl(voiceRecorder.getFilePath());
			bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
			bean.setSelf(true);
			bean.setStatus(1);

			if (chatList != null)
				chatList.getList().add(bean);
			chatAdapter.notifyDataSetChanged();
			listView.setSelection(listView.getCount() - 1);

			sendMessage(bean);
		}
	}

	public void openCamera() {
		// Each capture gets a new timestamped file in the "camera" cache directory; EXTRA_OUTPUT
		// makes the camera app write the image there.
		File dir = FilePathHandler.getDiskCacheDir(this, "camera");
		if (!dir.exists())
			dir.mkdirs();

		cameraFile = new File(dir, "tmp_" + System.currentTimeMillis() + ".jpg");
		if (cameraFile.exists())
			cameraFile.delete();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void openGallery() {
		Intent intent;
		// Below API 19 a generic image content picker is used; from API 19 the pick targets the
		// external media images collection.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}

		startActivityForResult(intent, REQUEST_PICK);
	}

	public void hideMorePanel() {
		moreLayout.setVisibility(View.GONE);
		hideKeyboard();
		listView.setSelection(listView.getCount() - 1);
	}

	// endregion

	// region 网络请求相关

	/**
	 * 发送消息
	 */
	public void sendMessage(final ChatItemBean bean) {
		// Marks the item with status 1, rebinds the adapter and scrolls to the newest row before
		// building the upload request.
		bean.setStatus(1);
		chatAdapter.notifyDataSetChanged();
		listView.setAdapter(chatAdapter);
		listView.setSelection(listView.getCount() - 1);

		HttpParams params = new HttpParams("http://api.tutorapp.example/chat/send", HttpParams.HttpType.UPLOAD);
		params.put("receive_user_id", receiverId);
		params.put("user_type", "student");
		params.put("content_type", bean.getContentType());
		params.put("content", bean.getContent());
		// A file part is added only for items with a local path, i.e. voice and image messages;
		// duration is sent for every item.
		if (!TextUtils.isEmpty(bean.getFileUrl()))
			params.put("file", new File(bean.getFileUrl()));
		params.put("duration", bean.getDuration());

		// Task id -1 matches none of the loading or progress branches here; the result goes to
		// SendMessageCallback with this bean.
		httpHandler.httpTask(params, buildHeader(params), -1, new SendMessageCallback(this, bean));
	}

	@Override
	public boolean onShowLoading(int taskId) {
		// Only the history request shows the spinning overlay; every task id returns true.
		switch (taskId) {
		case STATE_LOADING:
			loadingView.setVisibility(View.VISIBLE);
			loadingIcon.startAnimation(loadingAnimation);
			break;

		default:
			break;
		}

		return true;
	}

	@Override
	public boolean onHideLoading(int taskId) {
		switch (taskId) {
		case STATE_LOADING:
			loadingIcon.clearAnimation();
			loadingView.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		return true;
	}

	@Override
	public void onProgress(int taskId, Object data) {
		// Each history page is merged into the list and enables sending.
		switch (taskId) {
		case STATE_LOADING:
			appendHistory((ChatListBean) data);
			sendButton.setEnabled(true);
			break;

		default:
			break;
		}
	}

	/**
	 * Merges one history page; the first page is adopted as the list itself, later pages are put
	 * in front of it.
	 */
	private void appendHistory(ChatListBean history) {
		if (chatList == null) {
			chatList = history;
			chatAdapter.setChatList(chatList);
			listView.setAdapter(chatAdapter);
			// Incoming pushed messages are accepted only once a list exists to add them to.
			JPushReceiver.addReceiver(this);

			int count = listView.getCount();
			if (count > 0)
				listView.setSelection(count - 1);
		} else {
			if (history.getList() != null)
				chatList.getList().addAll(0, history.getList());
			chatAdapter.notifyDataSetChanged();
			if (history.getList() != null && history.getList().size() > 0)
				listView.setSelection(history.getList().size() - 1);
		}

		if (history.getList() == null || history.getList().size() == 0)
			hasMoreHistory = false;
		else
			hasMoreHistory = true;
	}

	@Override
	public void onFinish(int taskId, Object data) {
		super.onFinish(taskId, data);
	}

	@Override
	public void showError(int taskId, Throwable error) {
		super.showError(taskId, error);
	}

	@Override
	public void onPlayVoice(int position, ChatItemBean item) {
		voicePlayer.play(position, item.getFileUrl());
	}

	@Override
	public void onStopVoice(int position, ChatItemBean item) {
		voicePlayer.stop();
	}

	@Override
	public void onResend(int position, ChatItemBean item) {
		item.setStatus(1);
		sendMessage(item);
	}

	@Override
	public void onHeadClick() {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		intent.putExtra("teacherId", getChatUserId());
		startActivity(intent);
	}

	// endregion

	// region OnItemClickListener implement

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 5 in the expression grid works as a delete key and removes one character like a
		// hardware backspace.
		if (position == 5) {
			editContent.onKeyDown(KeyEvent.KEYCODE_DEL,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		} else {
			int imageId = expressionAdapter.getIconResId(position);
			ImageSpan imageSpan = new ImageSpan(this, imageId);
			String content = expressionAdapter.getExpressionText(position);
			SpannableString spannableString = new SpannableString(content);
			// The image covers characters 0 to 4 of the expression text, so every expression
			// string must be at least four characters long or setSpan throws.
			spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			editContent.append(spannableString);
		}
	}

	// endregion

	// region 上传图片落回调处理

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; the captured file is added as a loading image item and
		// uploaded by ImageUploadTask.
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				ChatItemBean bean = new ChatItemBean();
				bean.setContentType("images");
				bean.setFileUrl(cameraFile.getAbsolutePath());
				bean.setSelf(true);
				bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
				bean.setStatus(1);
				bean.setLoading(true);
				if (chatList != null)
					chatList.getList().add(bean);

				ImageUploadTask task = new ImageUploadTask(this, chatAdapter, bean,
						cameraFile.getAbsolutePath());
				task.execute();
			}
		} else if (requestCode == REQUEST_PICK) {
			// A pick with no data or no URI is ignored silently.
			if (data == null)
				return;

			Uri selectedImageUri = data.getData();
			if (selectedImageUri == null)
				return;

			String selectedImagePath = null;
			// The file path is read from the DATA column of the first row; the cursor is closed
			// before the path is checked, and a missing path or the text "null" shows a toast.
			Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
			if (cursor != null) { // 通过查询得到图片路径
				int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (cursor.moveToFirst() && idx >= 0)
					selectedImagePath = cursor.getString(idx);
				cursor.close();

				if (selectedImagePath == null || selectedImagePath.equals("null")) {
					Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}

				ChatItemBean bean = new ChatItemBean();
				bean.setContentType("images");
				bean.setFileUrl(selectedImagePath);
				bean.setSelf(true);
				bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
				bean.setStatus(1);
				bean.setLoading(true);
				if (chatList != null)
					chatList.getList().add(bean);

				ImageUploadTask task = new ImageUploadTask(this, chatAdapter, bean,
						selectedImagePath);
				task.execute();
			} else { // 查询不到时直接用uri的路径构造文件对象
				// Without a cursor, the URI's own path is used as a file path and must exist on
				// disk.
				String filePath = selectedImageUri.getPath();
				File file = new File(filePath);
				if (!file.exists()) {
					Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}

				ChatItemBean bean = new ChatItemBean();
				bean.setContentType("images");
				bean.setFileUrl(file.getAbsolutePath());
				bean.setSelf(true);
				bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
				bean.setStatus(1);
				bean.setLoading(true);
				if (chatList != null)
					chatList.getList().add(bean);

				ImageUploadTask task = new ImageUploadTask(this, chatAdapter, bean,
						file.getAbsolutePath());
				task.execute();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// endregion

	// region ChatMessageReceiver implement

	@Override
	public void onChatMessage(ChatItemBean item) {
		// A pushed message is added only when the list exists; the view still scrolls to the end
		// and plays the default notification sound if the system has one.
		if (chatList != null)
			chatList.getList().add(item);
		chatAdapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);

		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
		if (r != null)
			r.play();
	}

	@Override
	public String getChatUserId() {
		return receiverId;
	}

	// endregion

	// region 滚动加载历史消息

	private class HistoryScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Runs only when scrolling stops with the first row visible and more history is
			// expected, e.g. after a page of 20 is scrolled back to its top.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int firstVisible = view.getFirstVisiblePosition();
				if (firstVisible == 0 && hasMoreHistory) { // 如果还有历史消息，则继续加载更多
					loadHistory();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
		}
	}

	// endregion

}
