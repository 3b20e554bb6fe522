/*
 * Holds one order as delivered in the list of OrderListBean, with each field bound to the JSON key
 * named in its @JsonName. Money amounts arrive as Strings, class hours as floats, and the is_*
 * keys become boolean flags that say which actions the order currently offers. The TYPE_ constants
 * name order categories. Getters return each field directly and setters replace it; nothing is
 * computed.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * Several field names differ from their JSON keys, which matters when renaming: order_price fills
 * orderAmount, sale_price fills saveAmount, order_amount fills payAmount, user_name fills
 * teacherName and teaching_mode_desc fills techModeName. TYPE_WAITING_PAY, TYPE_ACTIVE and
 * TYPE_FINISH hold the same strings as the pay, doing and over keys of OrderTypeCountBean, so each
 * of these constants lines up with one count there.
 */
public class OrderInfoBean {
	
	//订单全部
	public static final String TYPE_ALL = "";
	
	//待付款的订单
	public static final String TYPE_WAITING_PAY = "pay";
	
	//进行中的订单
	public static final String TYPE_ACTIVE = "doing";
	
	//已结束的订单
	public static final String TYPE_FINISH = "over";
	
	//名字
	@JsonName(value="student_name")
	private String studentName;

	//订单编号
	@JsonName(value="order_sn")
	private String orderSn;
	
	//导师ID
	@JsonName(value="teacher_id")
	private String tearcherId;
	
	//科目ID
	@JsonName(value="subject_id")
	private String subjectId;
	
	//授课方式
	@JsonName(value="teaching_mode")
	private String techMode;
    
	//总课时
	@JsonName(value="class_hour")
	private float toalClassHour;
	
	//已完成课时
	@JsonName(value="finish_class_hour")
	private float finishClassHour;
	
	//总价格
	@JsonName(value="price")
	private String price;
	
	//订单金额
	@JsonName(value="order_price")
	private String orderAmount;
	
	//优惠价格
	@JsonName(value="sale_price")
	private String saveAmount;
	
	//已支付金额
	@JsonName(value="order_amount")
	private String payAmount;
	
	//地址
	@JsonName(value="address")
	private String techAddress;
	
	//状态
	@JsonName(value="status")
	private String status;
	
	//状态描述
	@JsonName(value="status_desc")
	private String statusDesc;
	
	//状态按钮颜色
	@JsonName(value="status_color")
	private String statusBtnColor;
	
	//授课方式描述
	@JsonName(value="teaching_mode_desc")
	private String techModeName;
	
	//导师名字
	@JsonName(value="user_name")
	private String teacherName;
	
	//头像
	@JsonName(value="head_url")
	private String headUrl;
	
	//科目名字
	@JsonName(value="subject_name")
	private String techSubjcetName;
	
	//订单提交时间
	@JsonName(value="order_time")
	private String orderTime;
	
	//订单提交时间显示
	@JsonName(value="order_date")
	private String orderDate;
	
	//订单按钮 
	@JsonName(value="is_pay")
	private boolean pay;
	
	/**
	 * Read from is_edit. Like every is_* flag below, its value comes straight from the JSON and is
	 * not derived from status in this class.
	 */
	@JsonName(value="is_edit")
	private boolean edit;
	
	/**
	 * Read from is_cancel. The cancelTime, cancelTimeDesc and cancelReason fields are separate and
	 * are neither cleared nor checked against this flag.
	 */
	@JsonName(value="is_cancel")
	private boolean cancel;
	
	/**
	 * Bound to is_plan_class, so the field name and the key differ; search by key when tracing the
	 * server contract.
	 */
	@JsonName(value="is_plan_class")
	private boolean arrayClass;
	
	/**
	 * Key is_comment feeds evaluate; the accessor is isEvaluate.
	 */
	@JsonName(value="is_comment")
	private boolean evaluate;
	
	/**
	 * Key is_appeal feeds complain; the accessor is isComplain.
	 */
	@JsonName(value="is_appeal")
	private boolean complain;
	
	@JsonName(value="mobile")
	private String mobile;
	
	/**
	 * cancelTime is a long from cancel_time, while cancelTimeDesc holds display text from its own
	 * key; setting one does not update the other.
	 */
	@JsonName(value="cancel_time")
	private long cancelTime;
	
	@JsonName(value="cancel_time_desc")
	private String cancelTimeDesc;
	
	@JsonName(value="cancel_reason")
	private String cancelReason;

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getTearcherId() {
		return tearcherId;
	}

	public void setTearcherId(String tearcherId) {
		this.tearcherId = tearcherId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getTechMode() {
		return techMode;
	}

	public void setTechMode(String techMode) {
		this.techMode = techMode;
	}

	/**
	 * Total and finished hours are floats, so fractional values survive: 10 total and 2.5 finished
	 * leave 7.5 when a caller subtracts them.
	 */
	public float getToalClassHour() {
		return toalClassHour;
	}

	public void setToalClassHour(float toalClassHour) {
		this.toalClassHour = toalClassHour;
	}

	public float getFinishClassHour() {
		return finishClassHour;
	}

	public void setFinishClassHour(float finishClassHour) {
		this.finishClassHour = finishClassHour;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Returns the value of order_price, not order_amount; getPayAmount is the one that returns
	 * order_amount.
	 */
	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getSaveAmount() {
		return saveAmount;
	}

	public void setSaveAmount(String saveAmount) {
		this.saveAmount = saveAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getTechAddress() {
		return techAddress;
	}

	public void setTechAddress(String techAddress) {
		this.techAddress = techAddress;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTechModeName() {
		return techModeName;
	}

	public void setTechModeName(String techModeName) {
		this.techModeName = techModeName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getTechSubjcetName() {
		return techSubjcetName;
	}

	public void setTechSubjcetName(String techSubjcetName) {
		this.techSubjcetName = techSubjcetName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getStatusBtnColor() {
		return statusBtnColor;
	}

	public void setStatusBtnColor(String statusBtnColor) {
		this.statusBtnColor = statusBtnColor;
	}

	public boolean isPay() {
		return pay;
	}

	public void setPay(boolean pay) {
		this.pay = pay;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public boolean isArrayClass() {
		return arrayClass;
	}

	public void setArrayClass(boolean arrayClass) {
		this.arrayClass = arrayClass;
	}

	public boolean isEvaluate() {
		return evaluate;
	}

	public void setEvaluate(boolean evaluate) {
		this.evaluate = evaluate;
	}

	public boolean isComplain() {
		return complain;
	}

	public void setComplain(boolean complain) {
		this.complain = complain;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(long cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getCancelTimeDesc() {
		return cancelTimeDesc;
	}

	public void setCancelTimeDesc(String cancelTimeDesc) {
		this.cancelTimeDesc = cancelTimeDesc;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}
