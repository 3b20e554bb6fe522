/*
 * Holds one wallet summary: available and unavailable balance, cumulative spending, coupon count
 * and bank card count. Each field is tagged by @JsonName with its JSON key and kept as a String,
 * so a caller must parse a value before doing arithmetic.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 我的钱包
 */
public class AccountBalance implements Serializable {
    //可用余额
    @JsonName("usable_money")
    private String availableBalance;
    //不可用余额
    @JsonName("unconfirmed_money")
    private String unavailableBalance;
    //累计消费
    @JsonName("consumption_money")
    private String CumulativeMoney;
    //优惠券数量
    @JsonName("coupon_num")
    private String couponCount;
    //银行卡数量
    @JsonName("bank_card_num")
    private String bankCardCount;


    /**
     * Returns the raw string exactly as stored; it is null until set.
     */
    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getUnavailableBalance() {
        return unavailableBalance;
    }

    public void setUnavailableBalance(String unavailableBalance) {
        this.unavailableBalance = unavailableBalance;
    }

    public String getCumulativeMoney() {
        return CumulativeMoney;
    }

    /**
     * The field is named CumulativeMoney with a capital C, so the parameter name differs from it
     * by case. The plain assignment therefore reaches the field without this.
     */
    public void setCumulativeMoney(String cumulativeMoney) {
        CumulativeMoney = cumulativeMoney;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getBankCardCount() {
        return bankCardCount;
    }

    public void setBankCardCount(String bankCardCount) {
        this.bankCardCount = bankCardCount;
    }
}
