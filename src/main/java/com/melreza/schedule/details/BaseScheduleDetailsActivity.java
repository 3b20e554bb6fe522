/*
 * Shows one lesson's details and routes the user's actions on it. Data comes from one of three
 * places, and each ends in bindScheduleItem: a saved instance, a ScheduleItemBean passed in the
 * intent (drawn at once, then refreshed), or a bare id that is fetched. Network replies return
 * through onTaskSuccess, keyed by task id: 1 for the details load and CODE_CONFIRM for a
 * confirmation. The cancel, edit and confirm hooks and handleConfirmResult do nothing here, and
 * subclasses override them. scheduleDetails is the state that these hooks, the click handler and
 * the package callbacks all read.
 */
package com.melreza.schedule.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.model.Conversation;
import com.melreza.model.CourseCancelDetail;
import com.melreza.model.OrderSummary;
import com.melreza.model.ScheduleItemBean;
import com.melreza.student.R;
import com.melreza.util.CallConfirm;

/**
 * 
 * description:课程详情界面
 * 
 */
public class BaseScheduleDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/** 评价请求码 **/
	private static final int REQUEST_CODE_EVALUATE = 1;

	/**
	 * Task id for the course confirmation request. Package callbacks pass it to get() so that the
	 * reply reaches handleConfirmResult through onTaskSuccess.
	 */
	protected static final int CODE_CONFIRM = 2;

	// 课程详情用的bean
	protected CourseCancelDetail scheduleDetails;

	// 日期
	private TextView dateView;

	// 星期
	private TextView weekView;

	// 时间
	private TextView timeView;

	// 状态
	private TextView statusView;

	// 头像
	private ImageView avatarView;

	// 姓名
	private TextView nameView;

	// 科目
	private TextView subjectView;

	// 留言
	private TextView messageView;

	// 电话
	private TextView callView;

	// 上课方式
	private TextView teachModeView;

	// 地址
	private TextView addressView;

	// 底部操作布局
	private LinearLayout operateLayout;

	// 取消
	private Button cancelButton;

	// 编辑
	private Button editButton;

	// 确认
	private Button confirmButton;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_schedule_details);
		setTitle(R.string.schedule_details);
		setLeftBack();

		// 日期
		dateView = (TextView) findViewById(R.id.tv_date);

		// 星期
		weekView = (TextView) findViewById(R.id.tv_week);

		// 时间
		timeView = (TextView) findViewById(R.id.tv_time);

		// 状态
		statusView = (TextView) findViewById(R.id.tv_status);

		// 头像
		avatarView = (ImageView) findViewById(R.id.iv_avatar);

		// 姓名
		nameView = (TextView) findViewById(R.id.tv_name);

		// 科目
		subjectView = (TextView) findViewById(R.id.tv_subject);

		// 留言
		messageView = (TextView) findViewById(R.id.tv_message);
		// The message and call links go to onClick along with the three buttons.
		messageView.setOnClickListener(this);

		// 电话
		callView = (TextView) findViewById(R.id.tv_call);
		callView.setOnClickListener(this);

		// 上课方式
		teachModeView = (TextView) findViewById(R.id.tv_teach_mode);

		// 地址
		addressView = (TextView) findViewById(R.id.tv_address);

		// 底部父布局
		operateLayout = (LinearLayout) findViewById(R.id.ll_operate);

		// 取消
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

		// 编辑
		editButton = (Button) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(this);

		// 确认
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// Restores the details saved by onSaveInstanceState without a network call. If they were
		// never loaded they were saved as null, this check fails, and the intent extras are read
		// again.
		if (savedInstanceState != null && savedInstanceState.get("ScheduleDetailsActivity_ScheduleDetailsBean") != null) {
			// 获取保存的课程详情bean
			scheduleDetails = (CourseCancelDetail) savedInstanceState
					.get("ScheduleDetailsActivity_ScheduleDetailsBean");
			bindScheduleItem(scheduleDetails.getScheduleInfo());
		} else {
			Bundle bundle = getIntent().getExtras();

			// Without extras there is nothing to show, so the screen closes.
			if (bundle == null) {
				finish();
			} else {
				ScheduleItemBean bean = (ScheduleItemBean) bundle
						.get("scheduleItemBean");
				// A passed item is drawn at once so the page is not blank, then refreshed with
				// full details by its course id.
				if (bean != null) {// 页面初始数据
					bindScheduleItem(bean);
					loadScheduleDetails(bean.getCourseId());
				} else {
					// Only an id is known here, so nothing is drawn until the details reply
					// arrives.
					String scheduleId = bundle.getString("scheduleId");
					loadScheduleDetails(scheduleId);
				}
			}
		}

	}

	/**
	 * Saves only the loaded details. An item bean that came only from the intent is not saved, so
	 * a restore reads the intent again.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// 保存课程详情bean
		outState.putSerializable("ScheduleDetailsActivity_ScheduleDetailsBean",
				scheduleDetails);
	}

	@Override
	public void onClick(View view) {
		// Every action needs the full details, so taps before the first details reply are ignored,
		// even when an intent item is already shown.
		if (scheduleDetails != null) {
			switch (view.getId()) {
			case R.id.tv_message:
				// Opens the conversation list with the lesson's other party as the sender.
				Conversation model = new Conversation();
				model.setFromUserName(scheduleDetails.getScheduleInfo()
						.getUserName());
				model.setFromUserId(scheduleDetails.getScheduleInfo()
						.getUserId());

				Intent messageIntent = new Intent(this,
						MessageConversationListActivity.class);
				messageIntent.putExtra("conversationItemBean", model);
				startActivity(messageIntent);
				break;
			case R.id.tv_call:
				// 电话
				String mobile = scheduleDetails.getScheduleInfo().getMobile();
				// Calls only when there is a number; bindScheduleItem also hides this view when
				// the number is empty.
				if (!TextUtils.isEmpty(mobile)) {
					CallConfirm.showCallConfirm(BaseScheduleDetailsActivity.this,
							String.format("确定要拨打电话吗？\n%s", mobile), mobile);
				}
				break;
			case R.id.btn_cancel:
				cancelSchedule();
				break;
			case R.id.btn_edit:
				editSchedule();
				break;
			case R.id.btn_confirm:
				confirmSchedule();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 描述：加载课程详情.
	 * 
	 * @param scheduleId
	 *            课程ID
	 */
	protected void loadScheduleDetails(String scheduleId) {
		// The reply comes back through onTaskSuccess with task id 1.
		HttpParams params = new HttpParams();
		params.put("course_id", scheduleId);
		get(AppUtils.COURSE_DETAIL_URL, params, CourseCancelDetail.class, 1);
	}

	/**
	 * 描述：取消课程.
	 */
	protected void cancelSchedule() {
	}

	/**
	 * 描述：编辑.
	 */
	protected void editSchedule() {
	}

	/**
	 * 描述：确认课程按钮点击事件，弹出确认对话框.
	 */
	protected void confirmSchedule() {
	}

	@Override
	public void onTaskSuccess(int taskId, Object data) {
		switch (taskId) {
		case 1:
			// Replaces the shared details so that later clicks and callbacks use the fresh copy.
			scheduleDetails = (CourseCancelDetail) data;
			bindScheduleItem(scheduleDetails.getScheduleInfo());
			break;
		case CODE_CONFIRM:
			handleConfirmResult((OrderSummary) data);
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：填充界面.
	 * 
	 * @param bean
	 */
	private void bindScheduleItem(ScheduleItemBean bean) {
		// For example, month 3 and day 15 give "3/15".
		dateView.setText(bean.getDateMonth() + "/" + bean.getDateDay());
		weekView.setText("(" + bean.getWeekDesc() + ")");
		timeView.setText(bean.getTimeDesc() + " " + bean.getStartTime() + "-"
				+ bean.getEndTime());

		statusView.setText(bean.getStatusDesc());
		// The status color must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
		// it throws IllegalArgumentException.
		statusView.setTextColor(Color.parseColor(bean.getStatusColor()));

		AppUtils.loadAvatar(avatarView, bean.getAvatar());
		nameView.setText(bean.getUserName());
		subjectView.setText(bean.getSubjectName());

		if (TextUtils.isEmpty(bean.getMobile())) {
			callView.setVisibility(View.GONE);
		} else {
			callView.setVisibility(View.VISIBLE);
		}

		// Splits the teach-mode text after its second character onto two lines, so six characters
		// become two and then four. The text needs at least two characters for substring to
		// succeed.
		teachModeView.setText(String.format("%s\n%s",
				bean.getTeachModeDesc().substring(0, 2), bean
						.getTeachModeDesc().substring(2)));

		addressView.setText(bean.getAddress());

		// The bar is hidden first and shown again if any of the three flags is set. With only
		// canEdit true, the bar shows the edit button and hides cancel and confirm.
		operateLayout.setVisibility(View.GONE);

		if (bean.isCanCancel()) {
			operateLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.GONE);
		}

		if (bean.isCanEdit()) {
			operateLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}

		if (bean.isCanConfirm()) {
			operateLayout.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 描述：确认课程回调.
	 */
	protected void handleConfirmResult(OrderSummary getBean) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// EvaluationPromptCallback also uses request code 1, so a submitted evaluation reloads the
		// details. Other codes go to the superclass.
		if (requestCode == REQUEST_CODE_EVALUATE) {// 提交评价
			if (resultCode == RESULT_OK) {
				loadScheduleDetails(scheduleDetails.getScheduleInfo()
						.getCourseId());
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
