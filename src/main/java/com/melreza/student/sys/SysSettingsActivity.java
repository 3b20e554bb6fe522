/*
 * Drives the system settings screen. initView binds each row to onClick, and initData fills the
 * version and cache-size labels. Each row opens a sub-screen, starts an update check or clears the
 * cache. The update check answers through onProgress, which compares version codes and shows a
 * reused confirmation dialog. Sub-screens answer through onActivityResult, where only the
 * private-settings request passes RESULT_OK on to this screen's own caller.
 */
package com.melreza.student.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.CheckVersionUpdateBean;
import com.melreza.student.sys.help.HelpArticleListActivity;
import com.melreza.student.user.settings.PrivateSettingActivity;
import com.melreza.student.user.settings.account.AccountSettingsActivity;
import com.melreza.student.widget.CommentDialog;

import image.FileSizeFormatter;

public class SysSettingsActivity extends BasisActivity implements View.OnClickListener {

	static final String TAG = SysSettingsActivity.class.getSimpleName();
	/**
	 * Request code for account settings. onActivityResult does not test it, so an OK from that
	 * screen is not forwarded.
	 */
	final static int REQUEST_ACCOUNT = 0x01;
	TextView versionText;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_sys_setting);

		versionText = (TextView)findViewById(R.id.tv_cur_version);
		cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
		
		setTitle("系统设置");

		initBackButton();
		
		findViewById(R.id.ll_private_set).setOnClickListener(this);
		findViewById(R.id.ll_account_set).setOnClickListener(this);
		findViewById(R.id.ll_feedback).setOnClickListener(this);
		findViewById(R.id.ll_use_help).setOnClickListener(this);
		findViewById(R.id.ll_version_update).setOnClickListener(this);
		findViewById(R.id.ll_about_us).setOnClickListener(this);
		findViewById(R.id.ll_clear_cache).setOnClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		versionText.setText(BasisApp.versionName);
		cacheSizeText.setText(FileSizeFormatter.format(BasisApp.getCacheSize()));
	}
	
	/**
	 * 打开隐私设置
	 */
	private void openPrivateSettings() {
		Intent intent = new Intent(this, PrivateSettingActivity.class);
		// The literal 27 is the code onActivityResult checks, so both places must change together.
		startActivityForResult(intent, 27);
	}
	TextView cacheSizeText;
	/**
	 * 打开帐号设置
	 */
	private void openAccountSettings() {
		Intent intent = new Intent(this, AccountSettingsActivity.class);
		startActivityForResult(intent, REQUEST_ACCOUNT);
	}

	/**
	 * 打开反馈
	 */
	private void openFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}

	/**
	 * 打开帮助
	 */
	private void openHelp() {
		Intent intent = new Intent(this, HelpArticleListActivity.class);
		startActivity(intent);
	}

	/**
	 * 检查版本更新
	 */
	private void checkVersionUpdate() {
		// onProgress casts every result to CheckVersionUpdateBean, which matches this request, the
		// only one this class sends.
		HttpParams params = new HttpParams();
		params.put("client_type", "android");
		params.put("user_type", "student");
		get("https://api.tutorapp.example/other/check_update", params, CheckVersionUpdateBean.class,1);
	}

	/**
	 * 关于我们
	 */
	private void openAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}

	@Override
	public void onProgress(int taskId, Object result) {
		super.onProgress(taskId, result);
		CheckVersionUpdateBean data = (CheckVersionUpdateBean) result;
		// A local versionCode of 0 skips the check, with neither dialog nor toast. Otherwise a
		// newer server code, for example 12 against a local 11, opens the dialog, and an equal or
		// lower one shows the up-to-date toast.
		if (BasisApp.versionCode != 0) {
			if (data.getVersionCode() > BasisApp.versionCode ) {
				// The dialog is built once and then reused; its message and confirm listener are
				// replaced on each newer-version result.
				if (updateDialog == null)
					updateDialog = new CommentDialog(this);
				final String url = data.getDownloadUrl();
				updateDialog.setMessage("检测到新版本,是否立即更新？\n" + data.getContent());
				updateDialog.setOnConfirmListener(new UpdateConfirmListener(this, url));
				updateDialog.show();
			} else {
				showToast("已是最新版本");
			}
		}
	}
	
	CommentDialog updateDialog;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 27 with RESULT_OK sets RESULT_OK here, so this screen's caller sees the
		// private-settings screen's OK.
		if (resultCode == RESULT_OK) {
			if (requestCode == 27)
				setResult(RESULT_OK);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_account_set:
			openAccountSettings();// 帐号设置
			break;
		case R.id.ll_private_set:
			openPrivateSettings();// 隐私设置
			break;
		case R.id.ll_feedback:
			openFeedback(); // 反馈
			break;
		case R.id.ll_use_help:
			openHelp();// 使用帮助
			break;
		case R.id.ll_version_update:
			checkVersionUpdate(); // 版本更新
			break;
		case R.id.ll_about_us:
			openAbout(); // 关于我们
			break;
		case R.id.ll_clear_cache:
			// After clearing, the size is read again so the label shows what remains.
			BasisApp.clearCache();
			showToast("成功清理缓存");
			cacheSizeText.setText(FileSizeFormatter.format(BasisApp.getCacheSize()));
			break;
		}
	}
}
