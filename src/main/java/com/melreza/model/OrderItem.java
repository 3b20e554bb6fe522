/*
 * An order as returned in a response, also Serializable so Java serialization can write it. It
 * carries the teacher, teaching details, class-hour and money totals, status display values and
 * four action flags. Every field is read-only, and several field names differ from their JSON
 * keys, so match by key when the server format changes.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderItem extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The order number is read from order_sn, not from an id key.
	 */
	@JsonName("order_sn")
	private String orderId; // 订单号
	@JsonName("user_id")
	private String userId; // 老师用户ID
	@JsonName("user_name")
	private String userName; // 老师姓名
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("mobile")
	private String mobile; // 手机号，为空时不能拨打
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("teaching_mode_desc")
	private String teachModeDesc; // 授课方式
	@JsonName("address")
	private String address; // 授课地址
	/**
	 * The unit price comes from price and the total payable from order_amount. All amounts are
	 * strings, so any arithmetic needs parsing first.
	 */
	@JsonName("price")
	private String unitPrice; // 单价
	@JsonName("class_hour")
	private String classHour; // 课时
	/**
	 * Finished hours and used hours are separate server values; neither is computed from the other
	 * here.
	 */
	@JsonName("finish_class_hour")
	private String finishClassHour; // 已完成课时
	@JsonName("used_class_hour")
	private String usedClassHour; // 已用课时
	@JsonName("order_amount")
	private String totalPrice; // 应付金额
	@JsonName("used_money")
	private String usedMoney; // 已消费金额
	@JsonName("unused_money")
	private String unusedMoney; // 未消费金额
	@JsonName("order_time")
	private String orderTime; // 下单时间
	@JsonName("status_desc")
	private String statusDesc; // 状态描述
	/**
	 * A colour value from the server, kept as a string and paired with statusDesc for display.
	 */
	@JsonName("status_color")
	private String statusColor; // 状态颜色
	/**
	 * These four flags come from is_pay, is_edit, is_cancel and is_renew, and they are false
	 * unless set. Together they tell which actions the order allows.
	 */
	@JsonName("is_pay")
	private boolean canPay; // 可支付
	@JsonName("is_edit")
	private boolean canEdit; // 可修改
	@JsonName("is_cancel")
	private boolean canCancel; // 可取消
	@JsonName("is_renew")
	private boolean renew; // 可续课

	public String getOrderId() {
		return orderId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTeachModeDesc() {
		return teachModeDesc;
	}

	public String getAddress() {
		return address;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getClassHour() {
		return classHour;
	}

	public String getFinishClassHour() {
		return finishClassHour;
	}

	public String getUsedClassHour() {
		return usedClassHour;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getUsedMoney() {
		return usedMoney;
	}

	public String getUnusedMoney() {
		return unusedMoney;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getStatusColor() {
		return statusColor;
	}

	public boolean isCanPay() {
		return canPay;
	}

	public boolean isCanEdit() {
		return canEdit;
	}

	public boolean isCanCancel() {
		return canCancel;
	}

	public boolean isRenew() {
		return renew;
	}
}
