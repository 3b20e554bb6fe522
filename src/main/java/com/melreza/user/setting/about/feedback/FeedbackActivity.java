/*
 * Collects free-text feedback and posts it when the tick in the title bar is tapped. A success
 * response shows the server's status message, sets RESULT_OK and closes the screen.
 */
package com.melreza.user.setting.about.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_feedback);
		setTitle(R.string.feedback);
		setLeftBack();
		setRightImage(R.drawable.ic_tick, this);

		contentEdit = (EditText) findViewById(R.id.edit_content);
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showToast((CharSequence) "请输入反馈内容");
			return;
		}
		HttpParams params = new HttpParams();
		params.put("type", "feedback");
		params.put("content", content);
		post("http://api.tutor.example/feedback/submit", params);
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		BaseResponse response = (BaseResponse) result;
		showToast((CharSequence) response.getStatusInfo());
		setResult(RESULT_OK);
		finish();
	}
}
