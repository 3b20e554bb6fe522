/*
 * Listens for Umeng post results, ignores onStart and, on completion, shows one short toast chosen
 * only by the status code, whatever the platform or entity.
 */
package com.melreza.student.widget;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果回调：提示分享成功或失败（200为成功）
 */
class SharePostListener implements SocializeListeners.SnsPostListener {

	final ShareView shareView;

	SharePostListener(ShareView shareView) {
		this.shareView = shareView;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {
		Toast.makeText(shareView.getContext(), statusCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
