/*
 * Holds order counts per category as ints, read from the keys all, pay, doing and over. The last
 * three keys equal OrderInfoBean's TYPE_WAITING_PAY, TYPE_ACTIVE and TYPE_FINISH, so payCount,
 * activeCount and finishCount pair with those constants.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

public class OrderTypeCountBean {

	//所有订单数
	@JsonName(value="all")
	private int allCount;
	
	//等待付款订单数
	@JsonName(value="pay")
	private int payCount;
	
	//进行中订单数
	@JsonName(value="doing")
	private int activeCount;
	
	//已完成的订单数
	@JsonName(value="over")
	private int finishCount;

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getPayCount() {
		return payCount;
	}

	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}

	public int getActiveCount() {
		return activeCount;
	}

	public void setActiveCount(int activeCount) {
		this.activeCount = activeCount;
	}

	public int getFinishCount() {
		return finishCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}
	
	
}
