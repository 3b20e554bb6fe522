/*
 * Shows the user's invitation code and, while none is stored, lets them enter one once and submit
 * it to the server. The entered code is sent by post. onProgress, the response callback, writes it
 * into the logged-in user's info, saves it, shows the server's status text and closes with
 * RESULT_OK.
 */
package com.melreza.student.user.settings.invitation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.BasisBean;

/**
 * 我的邀请码
 */
public class InvitationActivity extends BasisActivity implements View.OnClickListener {

	private View confirmButton;
	private EditText codeInput;
	private TextView tipText;
	private String inputCode;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_invitation);
		setTitle(R.string.my_invitation);
		initBackButton();
		setRightButton(R.drawable.ic_tick_white_circle, this);

		// The confirm button is the top-bar right button installed by setRightButton above, so it
		// must be looked up after that call.
		confirmButton = findViewById(R.id.iv_topbar_right);
		codeInput = (EditText) findViewById(R.id.edit_content);
		tipText = (TextView) findViewById(R.id.tv_tip);
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);

		String invitationCode = BasisApp.loginUser.getUserInfo().getInvitationCode();
		codeInput.setText(invitationCode);

		// 邀请码只能填写一次
		if (TextUtils.isEmpty(invitationCode)) {
			codeInput.setEnabled(true);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(this);
		} else {
			codeInput.setEnabled(false);
			confirmButton.setVisibility(View.INVISIBLE);
			confirmButton.setOnClickListener(null);
		}

		tipText.setText("邀请码是选填内容，是邀请注册的代码，一但填写，无法再更改。");
	}

	@Override
	public void onClick(View v) {
		// Kept in a field so onProgress stores exactly the code that was sent.
		inputCode = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(inputCode)) {
			Toast.makeText(this, R.string.input_invitation_code, Toast.LENGTH_SHORT).show();
		} else {
			HttpParams params = new HttpParams();
			params.put("invite_code", inputCode);

			post("http://api.tutor.example/user/set_invite_code", params);
		}
	}

	@Override
	public void onProgress(int requestCode, Object responseObj) {
		BasisApp.loginUser.getUserInfo().setInvitationCode(inputCode);
		BasisApp.loginUser.save(this);

		// The response is read as a BasisBean, and its status text is shown to the user.
		Toast.makeText(this, ((BasisBean) responseObj).getStatusInfo(), Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}

}
