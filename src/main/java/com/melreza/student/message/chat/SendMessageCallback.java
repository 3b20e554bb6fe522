/*
 * Receives the HTTP result of sending one chat message, updates that message's status in place and
 * refreshes the chat list in every case. Failures also show a toast.
 */
package com.melreza.student.message.chat;

import android.widget.Toast;

import com.belvebex.library.http.OnHttpListener;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.ChatItemBean;

/**
 * 一条消息的发送结果：成功（200）记为已发送（状态0），否则记为发送失败（状态2）并提示
 */
class SendMessageCallback extends OnHttpListener {

	final ChatListActivity activity;
	final ChatItemBean bean;

	SendMessageCallback(ChatListActivity activity, ChatItemBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void httpSuccess(int requestCode, Object result) {
		// The response string is parsed through the activity, and a null parse result counts as a
		// failure.
		BasisBean resultBean = (BasisBean) activity.fetchData((String) result, null);
		if (resultBean != null && resultBean.getStatusCode() == 200) {
			bean.setStatus(0);
			activity.chatAdapter.notifyDataSetChanged();
		} else {
			// The server's status info is shown when present; otherwise a generic failure text is
			// shown.
			failed(resultBean == null || resultBean.getStatusInfo() == null ? "发送失败" : resultBean.getStatusInfo());
		}
	}

	@Override
	public void httpFailure(int requestCode, Throwable throwable) {
		failed("发送失败，请检查网络");
	}

	/**
	 * Network failures and rejected responses both end here.
	 */
	private void failed(String message) {
		bean.setStatus(2);
		activity.chatAdapter.notifyDataSetChanged();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
