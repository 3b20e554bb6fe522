/*
 * Lets the share view proceed only once the activity's inviteInfo is set; choosing a platform or
 * finishing a share triggers nothing here.
 */
package com.melreza.student.sys.invite;

import com.melreza.student.widget.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享邀请：邀请内容到达后才设置，所以总能分享
 */
class InviteShareListener implements ShareView.ShareListener {

	private final InviteActivity activity;

	InviteShareListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlatformSelected(SHARE_MEDIA share_media) {
	}

	@Override
	public boolean canShare() {
		return activity.inviteInfo != null;
	}

	@Override
	public void onShareFinished() {
	}
}
