/*
 * Gates sharing a teacher on login: with no logged-in user it starts the login flow and refuses
 * this share, so the user must start the share again after logging in.
 */
package com.melreza.student.teacher.detail;

import com.melreza.student.basis.BasisApp;
import com.melreza.student.widget.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享老师：登录后才能分享，未登录时先去登录
 */
class ShareListener implements ShareView.ShareListener {

	private final TeacherDetailActivity activity;

	ShareListener(TeacherDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlatformSelected(SHARE_MEDIA share_media) {
	}

	@Override
	public boolean canShare() {
		if (BasisApp.loginUser == null) {
			activity.startLogin();
			return false;
		}
		return true;
	}

	@Override
	public void onShareFinished() {
	}
}
