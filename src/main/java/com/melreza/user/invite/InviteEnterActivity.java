/*
 * Screen where the user enters an invitation code and posts it to the server. On success, it shows
 * the server's status message and closes with RESULT_OK.
 */
package com.melreza.user.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;

/**
 * 填写邀请码，领取学习基金；邀请码只能填写一次，由服务器把关
 */
public class InviteEnterActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeEdit;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_invite_enter);
		setTitle(R.string.invite_enter);
		setLeftBack();

		codeEdit = (EditText) findViewById(R.id.edit_code);
		findViewById(R.id.btn_receive).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming first means a code made only of spaces counts as empty and is never sent.
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToastRes(R.string.input_invitation_code);
		} else {
			HttpParams params = new HttpParams();
			params.put("invite_code", code);
			post(AppUtils.SET_INVITE_CODE_URL, params);
		}
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		// The message comes from the server's reply, not from fixed text.
		showToast(((BaseResponse) result).getStatusInfo());
		// RESULT_OK tells the caller that the code was accepted.
		setResult(RESULT_OK);
		finish();
	}
}
