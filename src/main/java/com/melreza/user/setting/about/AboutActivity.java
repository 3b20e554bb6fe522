/*
 * Shows the about screen with the version and a service phone number, and dispatches row taps. The
 * phone row asks for confirmation before CallConfirmListener dials. The weixin row copies an
 * account name to the clipboard. The help, feedback and service rows open their own screens.
 * onLoadData fills text views that onInitViews looks up, so it depends on that order.
 */
package com.melreza.user.setting.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.student.R;
import com.melreza.user.setting.about.feedback.FeedbackActivity;
import com.melreza.user.setting.about.help.HelpListActivity;
import com.melreza.user.setting.about.service.ServiceActivity;
import com.melreza.widget.ConfirmDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private TextView versionText;
	private LinearLayout telLayout;
	private TextView telText;
	private LinearLayout weixinLayout;
	private LinearLayout helpLayout;
	private LinearLayout feedbackLayout;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_about);
		setTitle(R.string.about_us);
		setLeftBack();

		versionText = (TextView) findViewById(R.id.tv_version);

		telLayout = (LinearLayout) findViewById(R.id.ll_tel);
		telLayout.setOnClickListener(this);

		telText = (TextView) findViewById(R.id.tv_tel);

		weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
		weixinLayout.setOnClickListener(this);

		helpLayout = (LinearLayout) findViewById(R.id.ll_help);
		helpLayout.setOnClickListener(this);

		feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
		feedbackLayout.setOnClickListener(this);
		
		findViewById(R.id.tv_service).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// getText returns a CharSequence, and string concatenation turns it into plain text, so
		// any styling in the about_app_name resource is dropped.
		versionText.setText(getText(R.string.about_app_name) + " V" + BasicApp.versionName);
		// The number shown here is typed separately from the one CallConfirmListener dials, so the
		// two have to be changed together.
		telText.setText("4000-123-456");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tel:
			new ConfirmDialog(this, "咨询、投诉与建议可拨打客服电话", "拨打", "取消", new CallConfirmListener(this)).show();
			break;
		case R.id.ll_weixin:
			// Uses the older android.text.ClipboardManager, whose setText replaces the clipboard
			// content with the R.string.weixin_number text.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
	        cm.setText(getResources().getText(R.string.weixin_number));
	        showToast((CharSequence) "复制成功，可在微信中搜索并关注我们");
			break;
		case R.id.ll_help:
			startActivity(new Intent(this, HelpListActivity.class));
			break;
		case R.id.ll_feedback:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.tv_service:
			startActivity(new Intent(this, ServiceActivity.class));
			break;
		}
	}
}
