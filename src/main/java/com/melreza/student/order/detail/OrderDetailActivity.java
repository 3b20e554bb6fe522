/*
 * Shows one order's details and routes the user to the actions the server allows for it. initData
 * starts two requests at once, for the order detail and for the student's account balance.
 * onProgress records each under its own flag and calls showContent only once both have arrived, in
 * either order. Clicks are ignored until the detail has loaded, and paying also needs the account.
 * A screen opened for result that returns RESULT_OK resets both flags and reloads both requests,
 * while confirming a course reloads only the detail; any such change also sets RESULT_OK here for
 * this screen's caller.
 */
package com.melreza.student.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.AccountAmountBean;
import com.melreza.student.bean.ConfirmCourseBean;
import com.melreza.student.bean.OrderCourseItemBean;
import com.melreza.student.bean.OrderDetailBean;
import com.melreza.student.bean.OrderInfoBean;
import com.melreza.student.bean.SubmitOrderBean;
import com.melreza.student.message.chat.ChatListActivity;
import com.melreza.student.order.cancel.CancelOrderActivity;
import com.melreza.student.order.complain.ComplainOrderActivity;
import com.melreza.student.order.evaluate.OrderEvaluateActivity;
import com.melreza.student.order.pay.OrderPayActivity;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.widget.CommentDialog;
import com.melreza.student.widget.ConfirmCourseDialog;
import com.melreza.student.widget.LayoutListView;

import java.util.ArrayList;

import phone.PhoneCaller;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BasisActivity implements OnClickListener {

	static final String TAG = OrderDetailActivity.class.getSimpleName();
	
	/**
	 * These codes are passed to get and post and come back to onProgress, onShowLoading and
	 * onHideLoading so each response can be told apart.
	 */
	static final int REQUEST_ORDER_DETAIL = 11; //订单详细信息
	static final int REQUEST_ACCOUNT = 12;  //账号信息，金额
	static final int REQUEST_CONFIRM_COURSE = 21;  //确认课程
	
	Button cancelButton;
	Button payButton;
	Button evaluateButton;
	
	String orderSn;
	OrderDetailBean orderDetail; //订单详情信息
	AccountAmountBean accountAmount;
	
	/**
	 * Together with accountLoaded, this gates showContent so the page appears only after both
	 * loads; onActivityResult clears both.
	 */
	boolean orderLoaded;  //标记订单信息是否加载成功
	boolean accountLoaded; //标记账号信息是否加载成功
	
	ConfirmCourseDialog confirmCourseDialog; //确认课程对话框
	
	CommentDialog commentPromptDialog;  //评价提示对话框
	
	TextView orderSnView; 
	TextView orderDateView;
	TextView orderStatusView; //订单状态
	TextView teacherNameView; //老师名字
	TextView techModeView; //授课方式、价格
	TextView subjectNameView; //科目
	TextView addressView; //授课地址
	TextView orderAmountView; //订单金额
	TextView saveAmountView;
	TextView payAmountView; //支付金额
	TextView finishCourseCountView; //完成课时
	TextView totalCourseCountView; //总课时
	LinearLayout cancelStatusLayout;  //订单取消状态
	TextView cancelStatusDescView; //取消状态描述
	TextView cancelTimeView;  //取消时间
	TextView cancelFactorView;  //取消原因
	
	LayoutListView courseListView;  //课程列表
	OrderCourseAdapter courseAdapter; 
	
	Button repeatOrderButton;  //再次购买
	Button complainButton; //课程有问题，申述订单
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_order_detail);
		setTitle("订单详情");
		initBackButton();
		
		orderSnView = (TextView)findViewById(R.id.tv_order_sn);
		orderDateView = (TextView)findViewById(R.id.tv_order_date);
		orderStatusView = (TextView)findViewById(R.id.tv_order_status);
		teacherNameView = (TextView)findViewById(R.id.tv_teacher_name);
		techModeView = (TextView)findViewById(R.id.tv_tech_mode);
		subjectNameView = (TextView)findViewById(R.id.tv_subject_name);
		addressView = (TextView)findViewById(R.id.tv_address_name);
		orderAmountView = (TextView)findViewById(R.id.tv_order_amount);
		saveAmountView = (TextView)findViewById(R.id.tv_save_amount);
		payAmountView = (TextView)findViewById(R.id.tv_pay_amount);
		finishCourseCountView = (TextView)findViewById(R.id.tv_finish_course_count);
		totalCourseCountView = (TextView)findViewById(R.id.tv_total_course_count);
		cancelStatusLayout = (LinearLayout)findViewById(R.id.ll_cancel_status);
		cancelStatusDescView = (TextView)findViewById(R.id.tv_cancel_status_desc);
		cancelTimeView = (TextView)findViewById(R.id.tv_cancel_status_time);
		cancelFactorView = (TextView)findViewById(R.id.tv_cancel_status_factor);
		
		courseListView = (LayoutListView)findViewById(R.id.lv_course_list);
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));
		
		repeatOrderButton = (Button)findViewById(R.id.btn_bug_again);
		repeatOrderButton.setOnClickListener(this);
		complainButton = (Button)findViewById(R.id.btn_complain);
		complainButton.setOnClickListener(this);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		payButton = (Button)findViewById(R.id.btn_pay);
		payButton.setOnClickListener(this);
		evaluateButton = (Button)this.findViewById(R.id.btn_evaluate);
		evaluateButton.setOnClickListener(this);
		this.findViewById(R.id.iv_call).setOnClickListener(this);
		this.findViewById(R.id.iv_msg).setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Every action below reads orderDetail, so taps made before the detail response arrives do
		// nothing.
		if(orderDetail == null){
			return;
		}
		
		switch (v.getId()) {
		case R.id.iv_call:
			callTeacher();
			break;
		case R.id.iv_msg:
			chatTeacher();
			break;
		case R.id.btn_bug_again:
			openTeacherDetail();
			break;
		case R.id.btn_complain:
			openComplain();
			break;
		case R.id.btn_cancel:
			openCancelOrder();
			break;
		case R.id.btn_pay:
			openPay();
			break;
		case R.id.btn_evaluate:
			openEvaluate();
			break;
		}
	}
	
	
	//拨打电话
	private void callTeacher(){
		// An empty mobile number shows a toast instead of starting a call.
		if(StringUtils.isEmpty(orderDetail.getOrderInfo().getMobile())){
			showToast("没有联系电话");
		}else{
			PhoneCaller.call(this, orderDetail.getOrderInfo().getMobile());
		}
	}

	
	//私聊
	private void chatTeacher(){
		Intent intent = new Intent(this , ChatListActivity.class);
		intent.putExtra("userId", orderDetail.getOrderInfo().getTearcherId());
		intent.putExtra("userName", orderDetail.getOrderInfo().getTeacherName());
		startActivity(intent);
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		orderSn = this.getIntent().getStringExtra("orderSn");
		this.loadOrderDetail();
		this.loadAccount();
	}

	
	//加载订单详情
	final void loadOrderDetail(){
		// The page's loading view is shown on every load, including the refresh after a course is
		// confirmed.
		showLoading();
		HttpParams params = new HttpParams();
		params.put("order_sn", orderSn);
		get("http://api.app.example/order/student_order_detail", params, OrderDetailBean.class, REQUEST_ORDER_DETAIL);
	}	
	
	
	//显示订单信息
	private void showOrderDetail(){
		OrderInfoBean orderinfo = orderDetail.getOrderInfo();
		
		// The order number shown comes from the launching intent, not from the loaded order info.
		orderSnView.setText(orderSn);
		orderDateView.setText(orderinfo.getOrderDate());		
		orderStatusView.setText(orderinfo.getStatusDesc());
		teacherNameView.setText(orderinfo.getTeacherName());
		techModeView.setText(orderinfo.getTechModeName() + "  ￥" + orderinfo.getPrice() + "/小时");
		subjectNameView.setText(orderinfo.getTechSubjcetName());
		addressView.setText(orderinfo.getTechAddress());
		orderAmountView.setText("￥" + orderinfo.getOrderAmount());
		saveAmountView.setText("￥" + orderinfo.getSaveAmount());
		payAmountView.setText("￥" + orderinfo.getPayAmount());
		
		// Appending an empty string turns the hour counts into text before they are passed to
		// setText.
		finishCourseCountView.setText(orderinfo.getFinishClassHour() + "");
		totalCourseCountView.setText(orderinfo.getToalClassHour() + "");
		
		// A cancel time above zero marks a cancelled order; zero hides the whole cancellation
		// block.
		if(orderinfo.getCancelTime() > 0){
			cancelStatusLayout.setVisibility(View.VISIBLE);
			cancelStatusDescView.setText("订单已取消");
			cancelTimeView.setText(orderinfo.getCancelTimeDesc());
			cancelFactorView.setText(orderinfo.getCancelReason());
		}else{
			cancelStatusLayout.setVisibility(View.GONE);
		}
		
		ArrayList<OrderCourseItemBean> courseList = orderDetail.getOrderCourseList();
		// A new adapter is built on every detail load, so a reload after confirming a course shows
		// the updated course list.
		courseAdapter = new OrderCourseAdapter(this, courseList);
		courseListView.setAdapter(courseAdapter);
		
		this.updateActionButtons(orderinfo);
	}
	
	
	//加载账号信息
	private void loadAccount(){
		get("http://api.app.example/account/get_student_account", 
				AccountAmountBean.class, 
				REQUEST_ACCOUNT
		);
	}

	
	//更新操作按钮
	private void updateActionButtons(OrderInfoBean orderinfo){
		// Each action button follows its own flag from the order info, while repeat-order is
		// always shown.
		if(orderinfo.isComplain()){
			complainButton.setVisibility(View.VISIBLE);
		}else{
			complainButton.setVisibility(View.GONE);
		}
		if(orderinfo.isCancel()){
			cancelButton.setVisibility(View.VISIBLE);
		}else{
			cancelButton.setVisibility(View.GONE);
		}
		if(orderinfo.isPay()){
			payButton.setVisibility(View.VISIBLE);
		}else{
			payButton.setVisibility(View.GONE);
		}
		if(orderinfo.isEvaluate()){
			evaluateButton.setVisibility(View.VISIBLE);
		}else{
			evaluateButton.setVisibility(View.GONE);
		}
		
		repeatOrderButton.setVisibility(View.VISIBLE);
	}
	
	
	//取消订单
	private void openCancelOrder(){
		Intent intent = new Intent(this, CancelOrderActivity.class);
		intent.putExtra("orderSn", orderSn);
		intent.putExtra("teacherName", orderDetail.getOrderInfo().getTeacherName());
		intent.putExtra("subjectName", orderDetail.getOrderInfo().getTechSubjcetName());
		intent.putExtra("cancelFactorList", orderDetail.getOrderCancelFactorList());
		
		// Requests 17, 18 and 19 are the codes onActivityResult reloads on; evaluate and complain
		// share 18 and are handled the same way.
		this.startActivityForResult(intent, 17);
	}
	
	
	//支付
	private void openPay(){
		// Paying needs the available balance, so the tap is ignored silently until the account
		// response has arrived.
		if(accountAmount == null || accountAmount.getAccountInfo() == null){
			return;
		}
		
		Intent intent = new Intent(this, OrderPayActivity.class);
		
		//填充支付数据
		OrderInfoBean orderinfo = orderDetail.getOrderInfo();
		SubmitOrderBean submit = new SubmitOrderBean();
		submit.setTeacherName(orderinfo.getTeacherName());
		submit.setHeadUrl(orderinfo.getHeadUrl());
		submit.setOrderSn(orderinfo.getOrderSn());
		submit.setSubjectName(orderinfo.getTechSubjcetName());
		submit.setPrice(orderinfo.getPrice());
		submit.setClassAddress(orderinfo.getTechAddress());
		// The total class hours are narrowed to int for the pay screen.
		submit.setClassHour((int)orderinfo.getToalClassHour());
		submit.setAmount(orderinfo.getPayAmount());
		submit.setAccountAmount(accountAmount.getAccountInfo().getAbleBalance());
		
		intent.putExtra("isFromOrderDetail", true);
		intent.putExtra("submitOrder", submit);
		
		this.startActivityForResult(intent, 19);
	}
	
	
	//评价
	final void openEvaluate() {
		Intent intent = new Intent(this, OrderEvaluateActivity.class);
		intent.putExtra("orderSn", orderSn);
		this.startActivityForResult(intent, 18);
	}
	
	
	//再次购买，打开老师详情
	public void openTeacherDetail(){
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		intent.putExtra("teacherId", orderDetail.getOrderInfo().getTearcherId());
		intent.putExtra("isFromOrderDetail", true);
		this.startActivity(intent);
	}
	
	
	//投诉
	private void openComplain(){
		Intent intent = new Intent(this, ComplainOrderActivity.class);
		intent.putExtra("orderSn", orderSn);
		intent.putExtra("teacherName", orderDetail.getOrderInfo().getTeacherName());
		intent.putExtra("subjectName", orderDetail.getOrderInfo().getTechSubjcetName());
		intent.putExtra("complainFactorList", orderDetail.getOrderComplainFactorList());
		
		this.startActivityForResult(intent, 18);
	}

	
	//显示确认课程对话框
	void showConfirmCourseDialog(OrderCourseItemBean orderCourse){
		// The dialog is created once, but its listeners are replaced on every call so that
		// confirming acts on the course just tapped.
		if(confirmCourseDialog == null){
			confirmCourseDialog = new ConfirmCourseDialog(this);
			confirmCourseDialog.setMessage(R.string.confirm_course_notice);
		}
		confirmCourseDialog.setOnConfirmListener(new CourseConfirmListener(this, orderCourse));
		confirmCourseDialog.setOnCancelListener(new CourseCancelListener(this));
		confirmCourseDialog.show();
	}
	
	
	//确认课程
	void confirmCourse(String courseId){
		HttpParams params = new HttpParams();
		params.put("order_sn", orderSn);
		params.put("course_id", courseId);

		post("http://api.app.example/order/confirm_course", 
				params,  
				ConfirmCourseBean.class, 
				REQUEST_CONFIRM_COURSE
		);
	}
	
	
	@Override
	public boolean onShowLoading(int requestCode) {
		// The two initial loads show the page's own loading view (showLoading), so no progress
		// dialog opens or closes for them; confirm-course keeps the base dialog. A failed load
		// leaves its flag false, so showContent is not called.
		if(requestCode == REQUEST_ACCOUNT || requestCode == REQUEST_ORDER_DETAIL){
			return true;
		}
		return super.onShowLoading(requestCode);
	}
	
	
	/**
	 * This mirrors onShowLoading, so no base progress dialog is dismissed for the two initial
	 * loads.
	 */
	@Override
	public boolean onHideLoading(int requestCode) {
		if(requestCode == REQUEST_ACCOUNT || requestCode == REQUEST_ORDER_DETAIL){
			return true;
		}
		return super.onHideLoading(requestCode);
	}

	
	@Override
	public void onProgress(int requestCode, Object result) {
		super.onProgress(requestCode, result);
		
		switch (requestCode) {
		case REQUEST_ORDER_DETAIL:
			// Trace: if the account returns first, accountLoaded is true and nothing is shown yet;
			// when this response arrives, orderLoaded becomes true and showContent runs.
			orderDetail = (OrderDetailBean)result;
			showOrderDetail();
			orderLoaded = true;
			if(accountLoaded){
				showContent();
			}
			break;
			
		case REQUEST_ACCOUNT:
			accountAmount = (AccountAmountBean)result;
			accountLoaded = true;
			if(orderLoaded){
				showContent();
			}
			break;
			
		// RESULT_OK is set before the response is inspected, so the caller refreshes even if the
		// user then declines the comment prompt.
		case REQUEST_CONFIRM_COURSE: //确认课程
			//课程已确认，订单有改变
			this.setResult(Activity.RESULT_OK);
			
			ConfirmCourseBean confirmCourse = (ConfirmCourseBean)result;
			// The flags are not reset here, so accountLoaded is still true and showContent runs as
			// soon as the new detail arrives.
			if(!confirmCourse.isComment()){ //如果不需要评价，就刷新
				this.showToast(confirmCourse.getStatusInfo());
				this.loadOrderDetail();
				return;
			}
			
			//需要评价
			if(this.commentPromptDialog == null){
				commentPromptDialog = new CommentDialog(this);
				commentPromptDialog.setTitle("提示信息");
				commentPromptDialog.setConfirmText("马上评论");
				commentPromptDialog.setCancelText("狠心拒绝");
			}
			// The prompt dialog is reused, so its message and listeners are reset each time to
			// show this confirmation's payment amount.
			commentPromptDialog.setMessage("课程已确认,老师收到了课酬￥" + confirmCourse.getMoney() + ",老师教的怎么样？请给他评价吧");
			commentPromptDialog.setOnConfirmListener(new CommentConfirmListener(this));
			commentPromptDialog.setOnCancelListener(new CommentCancelListener(this));
			commentPromptDialog.show();
			
			break;
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Screens that return without RESULT_OK leave the order as shown.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		
		switch (requestCode) {
		case 17:  //取消订单
		case 18: //评价或投诉
		case 19: //支付
		case 20:
		case 22:
			// Clearing both flags makes showContent wait for a fresh detail and a fresh account
			// together; for example, after paying, the next pay tap reads the balance from the new
			// account response.
			orderLoaded = false;
			accountLoaded = false;
			this.showLoading();
			this.loadOrderDetail();
			this.loadAccount();
			// This passes the change on to this screen's own caller.
			this.setResult(Activity.RESULT_OK);
			break;
		}
	}

}
