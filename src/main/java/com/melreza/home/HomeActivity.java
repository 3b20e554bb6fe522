/*
 * Hosts four tab fragments in one container, tagged "tab0" to "tab3" and created the first time
 * each is shown. A tab click shows that tab, or, for a login-only tab while logged out, stores it
 * and starts login. A logout extra, at launch or in a new intent, drops the session and removes
 * every fragment but the index one. On first load it also requests version info and may show an
 * upgrade dialog.
 */
package com.melreza.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseApplication;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BasicFragmentActivity;
import com.melreza.home.conversation.ConversationFragment;
import com.melreza.home.index.IndexFragment;
import com.melreza.home.me.MeFragment;
import com.melreza.home.schedule.ScheduleFragment;
import com.melreza.model.UpdateInfo;
import com.melreza.student.R;
import com.melreza.widget.ConfirmDialog;

/**
 * 首页：首页、消息、课程、我的四个标签；后三个需要登录。标签切换用hide/show，已显示过的页面保留
 */
public class HomeActivity extends BasicFragmentActivity implements View.OnClickListener {

	private static final int TAB_INDEX = 0;

	/** 标签，顺序与TAB_*一致 */
	private View[] tabViews;

	/** 当前标签，尚未显示时为-1 */
	private int currentTab = -1;

	/** 等待登录后打开的标签 */
	private int pendingTab = TAB_INDEX;

	/**
	 * 回到已有的首页(关闭其上的页面)并显示首页标签
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_home);
		// Array order sets the tab index used by tag and createFragment: 0 index, 1 message, 2
		// course, 3 me.
		tabViews = new View[] { findViewById(R.id.ll_index), findViewById(R.id.ll_message),
				findViewById(R.id.ll_course), findViewById(R.id.ll_me) };
		for (View tabView : tabViews) {
			tabView.setOnClickListener(this);
		}
	}

	/**
	 * 创建时调用一次；登录返回RESULT_OK后再次调用(BasicFragmentActivity)，这时打开等待登录的标签
	 */
	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// currentTab stays -1 until the first showTab, which tells the first load apart from a
		// later one.
		if (currentTab < 0) {
			if (getIntent().getBooleanExtra("logout", false)) {
				logout();
			}
			showTab(TAB_INDEX);
			checkUpdate();
		} else {
			// pendingTab starts at TAB_INDEX, so the index tab shows when no click was waiting for
			// login.
			showTab(pendingTab);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest intent.
		setIntent(intent);
		if (intent.getBooleanExtra("logout", false)) {
			logout();
		}
		showTab(TAB_INDEX);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++) {
			if (tabViews[i] == v) {
				// 除首页外都需要登录
				if (i != TAB_INDEX && BasicApp.userSession == null) {
					// E.g. tapping the me tab while logged out sets pendingTab to 3.
					pendingTab = i;
					launchLogin();
				} else {
					showTab(i);
				}
			}
		}
	}

	private void showTab(int tab) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < tabViews.length; i++) {
			// Looked up by tag, so an existing fragment is shown again with its state instead of
			// being added twice.
			Fragment fragment = manager.findFragmentByTag(tag(i));
			if (i == tab) {
				if (fragment == null) {
					transaction.add(R.id.fl_content, createFragment(i), tag(i));
				} else {
					transaction.show(fragment);
				}
			} else if (fragment != null) {
				transaction.hide(fragment);
			}
			tabViews[i].setSelected(i == tab);
		}
		// Also works after state is saved, e.g. when called from onNewIntent, without throwing.
		transaction.commitAllowingStateLoss();
		currentTab = tab;
	}

	private static String tag(int tab) {
		return "tab" + tab;
	}

	private static Fragment createFragment(int tab) {
		switch (tab) {
		case 1:
			return new ConversationFragment();
		case 2:
			return new ScheduleFragment();
		case 3:
			return new MeFragment();
		// Any index outside 1 to 3 gets the index fragment.
		default:
			return new IndexFragment();
		}
	}

	/**
	 * 退出登录：删除会话，清空推送别名，移除需要登录的页面
	 */
	private void logout() {
		if (BasicApp.userSession != null) {
			BasicApp.userSession.remove();
			BasicApp.userSession = null;
		}
		BaseApplication.setPushAlias();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < tabViews.length; i++) {
			Fragment fragment = manager.findFragmentByTag(tag(i));
			// Removed rather than hidden, so the next showTab builds them afresh; each caller runs
			// showTab(TAB_INDEX) right after.
			if (i != TAB_INDEX && fragment != null) {
				transaction.remove(fragment);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 检查新版本
	 */
	private void checkUpdate() {
		HttpParams params = new HttpParams();
		params.put("client_type", "android");
		params.put("user_type", BasicApp.userRole);
		// The reply arrives in onTaskSuccess as an UpdateInfo; the other task callbacks do
		// nothing.
		post(AppUtils.CHECK_UPDATE_URL, params, UpdateInfo.class);
	}

	@Override
	public void onTaskStart(int taskId) {
	}

	@Override
	public void onTaskEnd(int taskId) {
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		UpdateInfo versionInfo = (UpdateInfo) result;
		// E.g. installed 12 and server 12 returns here without a dialog.
		if (versionInfo.getVersionCode() <= BasicApp.versionCode || isFinishing()) {
			return;
		}
		// 拒绝过的同一版本不再提示，强制升级除外
		UpdateInfo refused = UpdateInfo.read();
		// A refusal of 12 still lets 13 prompt, and a forced version prompts even when refused.
		if (!versionInfo.isForce() && refused != null && refused.isRefuse()
				&& refused.getVersionCode() == versionInfo.getVersionCode()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(this, versionInfo.getContent(), "马上升级", "取消",
				new UpdateDialogListener(this, versionInfo));
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onTaskEmpty(int taskId, Object result) {
	}

	@Override
	public void onTaskError(int taskId, Throwable ex) {
	}
}
