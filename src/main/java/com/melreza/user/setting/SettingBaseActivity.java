/*
 * Builds the settings screen and routes each row tap. The account, general and about rows open
 * their own screens, the update row posts a version check, and the logout button opens a
 * confirmation dialog. The update response comes back through onTaskSuccess, which either shows a
 * toast or offers the download through UpdateConfirmListener. onLoadData writes to versionText, so
 * it depends on onInitViews having run first. reserveCourseSetting is a hook that subclasses can
 * fill in.
 */
package com.melreza.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.UpdateInfo;
import com.melreza.student.R;
import com.melreza.user.setting.about.AboutActivity;
import com.melreza.user.setting.account.AccountSettingActivity;
import com.melreza.user.setting.general.GeneralActivity;
import com.melreza.widget.ConfirmDialog;

public class SettingBaseActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout accountLayout;
	private LinearLayout noticeLayout;
	private LinearLayout generalLayout;
	private TextView versionText;
	private LinearLayout aboutLayout;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_setting);
		setTitle(R.string.setting);
		setLeftBack();

		accountLayout = (LinearLayout) findViewById(R.id.ll_account_setting);
		accountLayout.setOnClickListener(this);

		noticeLayout = (LinearLayout) findViewById(R.id.ll_notice_setting);
		noticeLayout.setOnClickListener(this);

		generalLayout = (LinearLayout) findViewById(R.id.ll_generate_setting);
		generalLayout.setOnClickListener(this);

		findViewById(R.id.ll_update).setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.tv_version);

		aboutLayout = (LinearLayout) findViewById(R.id.ll_about_us);
		aboutLayout.setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// Prefixes the app's version name with V, so a versionName of 2.1 shows as V2.1.
		versionText.setText("V" + BasicApp.versionName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_reserve_course_setting:
			reserveCourseSetting();
			break;
		case R.id.ll_account_setting:
			startActivity(new Intent(this, AccountSettingActivity.class));
			break;
		case R.id.ll_generate_setting:
			startActivity(new Intent(this, GeneralActivity.class));
			break;
		case R.id.ll_update:
			// The check sends the client type and the current user role. The response is parsed as
			// UpdateInfo and handed to onTaskSuccess.
			HttpParams params = new HttpParams();
			params.put("client_type", "android");
			params.put("user_type", BasicApp.userRole);
			post(AppUtils.CHECK_UPDATE_URL, params, UpdateInfo.class);
			break;
		case R.id.ll_about_us:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.btn_logout:
			new ConfirmDialog(this, "确认退出登录？", "确定", "取消",
					new LogoutConfirmListener(this)).show();
			break;
		}
	}

	// Hook for subclasses; does nothing by default.
	protected void reserveCourseSetting() {

	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		// The update check is the only post in this class, so taskId is not inspected and the
		// result is cast straight to UpdateInfo.
		UpdateInfo versionInfo = (UpdateInfo) result;
		// An update is offered only when the server's code is strictly higher. A server code of 12
		// against a local 12 gives the up-to-date toast, while 13 opens a dialog with the release
		// notes as its message.
		if (versionInfo.getVersionCode() <= BasicApp.versionCode) {
			showToast((CharSequence) "当前已是最新版本");
		} else {
			new ConfirmDialog(this, versionInfo.getContent(), "马上升级", "取消",
					new UpdateConfirmListener(this, versionInfo)).show();
		}
	}
}
