/*
 * Serializable holder of third-party profile fields, passed as the ssoInfoBean intent extra and
 * read by RegisterSSOActivity when it builds the registration request.
 */
package com.melreza.user.register.sso;

import java.io.Serializable;

public class SsoInfo implements Serializable {

    /** 序列版本号 **/
    private static final long serialVersionUID = 6610991326388235395L;

    public String ssoType;
    public String openId;
    public String weiboUid;
    public String nickname;
    public String sex;
    public String headUrl;
}
