/*
 * Stores the login token and user info and persists the whole object to the file user in
 * cacheDir/data so the session can be read back later. save, read and remove each return at once
 * on a null context, and all three build the same path.
 */
package com.melreza.student.bean;

import android.content.Context;

import com.belvebex.library.basic.gadget.FileSaveHandler;
import com.belvebex.library.json.annotation.JsonName;

import java.io.File;
import java.io.Serializable;

public class LoginBean extends BasisBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token;
	@JsonName("user_info")
	private UserInfoBean userInfo;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}
	
	public void save(Context context) {
		if (context == null) return;
		try {
			// The data subdirectory must exist before the object can be written into it, so save
			// creates it on first use; read and remove never create it.
			File dir = new File(context.getCacheDir().getPath() + "/data/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileSaveHandler.saveObject(dir.getAbsolutePath() + "/user", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static LoginBean read(Context context) {
		// Null comes back both for a null context and for any load or cast failure, so the result
		// does not show which case happened.
		if (context == null) return null;
		LoginBean ret;
		try {
			ret = (LoginBean) FileSaveHandler.loadObject(context.getCacheDir().getPath() + "/data/user");
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Deletes the same file save writes; any error is printed and otherwise ignored.
	 */
	public void remove(Context context) {
		if (context == null) return;
		try {
			FileSaveHandler.deleteFile(context.getCacheDir().getPath() + "/data/user");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
