/*
 * Collects feedback text and posts it. onClick checks the text field and sends a request with type
 * and content. onProgress then shows the reply's status message, returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.melreza.student.sys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.BasisBean;

/**
 * 用户反馈
 *
 */
public class FeedbackActivity extends BasisActivity implements View.OnClickListener {

	static final String TAG = FeedbackActivity.class.getSimpleName();
	
	private EditText feedbackContent;
	
	@Override
	public void initView() {
		super.initView();
		
		setContentView(R.layout.activity_feedback);
		setTitle(R.string.feek_back);
		initBackButton();
		
		feedbackContent = (EditText) findViewById(R.id.edit_content);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is registered, so every click lands here. An empty field only
		// shows a toast and sends nothing.
		String content = feedbackContent.getText().toString();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();

		} else {
			HttpParams params = new HttpParams();
			params.put("type", "feedback");
			params.put("content", content);
			post("http://api.tutorapp.example/feedback/submit",params);
		}
	}
	
	@Override
	public void onProgress(int arg0, Object result) {
		// Casts the result to BasisBean, so the reply to the post above must arrive as that type.
		BasisBean bean = (BasisBean) result;
		Toast.makeText(this, bean.getStatusInfo(), Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}
}
