/*
 * Wraps an AccountBalance as the account field of a BaseResponse. A caller reads the wallet
 * through getAccountInfo, which returns null until it is set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 我的钱包
 */
public class AccountResponse extends BaseResponse implements Serializable {
    //账户信息
    @JsonName("account")
    private AccountBalance accountInfo;

    public AccountBalance getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountBalance accountInfo) {
        this.accountInfo = accountInfo;
    }
}
