/*
 * Login session model holding the token and user info, persisted as one serialized file under the
 * cache directory. save also stores the user's mobile in a separate 'login' ReportSender store,
 * which readMobile reads back and remove leaves untouched. All file work swallows exceptions, so
 * failures show only as a missing session.
 */
package com.melreza.model;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.basic.gadget.ReportSender;
import com.belvebex.library.json.annotation.JsonName;
import com.melreza.basic.BasicApp;

import java.io.File;
import java.io.Serializable;

/**
 * @Description: 用户登录信息
 */
public class UserSession extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonName("token")
	private String token; // 登录标识
	@JsonName("user_info")
	private UserInfo userInfo; // 用户信息

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void save() {
        try {
        	File dataDir = new File(BasicApp.instance.getCacheDir().getPath() + "/data/");
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }
            FileSaveHandler.saveObject(dataDir.getAbsolutePath() + "/user", this);
            
            ReportSender reportSender = new ReportSender(BasicApp.instance, "login");
            // If userInfo is null this call throws and the catch skips the mobile write, though
            // the file was already saved.
            reportSender.putString("mobile", userInfo.getMobile());
        } catch (Exception e) {}
    }
    
    public static UserSession read() {
    	try {
            UserSession user = (UserSession) FileSaveHandler.loadObject(BasicApp.instance.getCacheDir().getPath() + "/data/user");
            // A loaded session without user info is treated as logged out and read returns null.
            if(user==null || user.getUserInfo() == null) {
            	user = null;
            }
            return user;
            
        } catch (Exception ex) {}
        return null;
    }
    
	public static String readMobile() {
		ReportSender reportSender = new ReportSender(BasicApp.instance, "login");
    	return reportSender.getString("mobile");
	}
    
    public void remove() {
        try {
        	// Only the session file is deleted; readMobile still returns the stored mobile
        	// afterwards.
        	FileSaveHandler.deleteFile(BasicApp.instance.getCacheDir().getPath() + "/data/user");
        } catch (Exception e) {}
    }
}
