/*
 * Holds two flags read from is_bind_weixin and is_bind_weibo, giving the binding state for weixin
 * and weibo. As primitive booleans they read false until set, so an unset flag cannot be told
 * apart from an explicit false.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 第三方平台的绑定状态
 */
public class ThirdPartyBindStatus implements Serializable{

    private static final long serialVersionUID = 6698149635364572732L;

    @JsonName("is_bind_weixin")
    private boolean isBindWeiXin;

    @JsonName("is_bind_weibo")
    private boolean isBindWeiBo;

    public boolean isBindWeiXin() {
        return isBindWeiXin;
    }

    public void setIsBindWeiXin(boolean isBindWeiXin) {
        this.isBindWeiXin = isBindWeiXin;
    }

    public boolean isBindWeiBo() {
        return isBindWeiBo;
    }

    public void setIsBindWeiBo(boolean isBindWeiBo) {
        this.isBindWeiBo = isBindWeiBo;
    }
}
