/*
 * Shows the logged-in user's profile summary and links to the user's other screens. initData fills
 * the views from the cached loginUser, and each onResume fetches fresh user info. onProgress
 * stores that info in loginUser, saves it and redraws the same views through refreshUserInfo. The
 * logout and call-service actions go through confirm dialogs that are built on first use and
 * reused after that. Two screens are started through the host activity with request codes 24 and
 * 27, and a RESULT_OK for either redraws the profile.
 */
package com.melreza.student.user.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsAgent;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.GetUserImfBean;
import com.melreza.student.bean.UserInfoBean;
import com.melreza.student.sys.SysSettingsActivity;
import com.melreza.student.sys.invite.InviteActivity;
import com.melreza.student.user.settings.collection.CollectionActivity;
import com.melreza.student.user.settings.credit.MyCreditActivity;
import com.melreza.student.user.settings.info.BasisInfoActivity;
import com.melreza.student.user.settings.invitation.InvitationActivity;
import com.melreza.student.user.settings.wallet.WalletActivity;
import com.melreza.student.widget.ConfirmDialog;
import com.melreza.student.widget.InfoProgress;
import com.melreza.student.widget.RoundImageView;

import image.ImageUrls;

/**
 * 个人中心
 */
public class UserCenterFragment extends BasisFragment implements View.OnClickListener {
	static final String TAG = UserCenterFragment.class.getSimpleName();
	static final int REQ_USER_INFO = 2;

	RoundImageView avatarView;

	TextView nameView;

	InfoProgress creditProgress;
	InfoProgress classHourProgress;
	InfoProgress teacherCountProgress;

	/**
	 * Each dialog is created on the first tap and reused, so its text and listener are set only
	 * once.
	 */
	ConfirmDialog logoutDialog;
	ConfirmDialog callServiceDialog;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the fragment, so data edited in other screens is picked up.
		requestUserInfo();
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_user_center);
		setTitle("我");

		avatarView = (RoundImageView) findViewById(R.id.iv_head);

		nameView = (TextView) findViewById(R.id.tv_name);

		creditProgress = (InfoProgress) findViewById(R.id.progress_credit);
		// All three colour slots get the same value, and each counter shows 0 until user info is
		// loaded.
		creditProgress.setColors(-7761766, -7761766, -7761766);
		creditProgress.setText("0");

		classHourProgress = (InfoProgress) findViewById(R.id.progress_class_hour);
		classHourProgress.setColors(-7761766, -7761766, -7761766);
		classHourProgress.setText("0");

		teacherCountProgress = (InfoProgress) findViewById(R.id.progress_teacher_count);
		teacherCountProgress.setColors(-7761766, -7761766, -7761766);
		teacherCountProgress.setText("0");

		findViewById(R.id.ll_base_info).setOnClickListener(this);
		findViewById(R.id.ll_collection).setOnClickListener(this);
		findViewById(R.id.ll_wallet).setOnClickListener(this);
		findViewById(R.id.ll_credit).setOnClickListener(this);
		findViewById(R.id.ll_invite_teacher).setOnClickListener(this);
		findViewById(R.id.ll_sys_set).setOnClickListener(this);
		findViewById(R.id.ll_call_service).setOnClickListener(this);
		
		findViewById(R.id.btn_login_out).setOnClickListener(this);
		findViewById(R.id.ll_invitation).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_base_info: {
			openBasicInfo();
		}
			break;
		case R.id.ll_collection: {
			openCollection();
		}
			break;
		case R.id.ll_invitation:{
			startActivity(new Intent(getActivity(), InvitationActivity.class));
		}break;
		case R.id.ll_wallet: {
			openWallet();
		}
			break;
		case R.id.ll_credit: {
			openCredit();
		}
			break;
		case R.id.ll_invite_teacher: {
			AnalyticsAgent.onEvent(getActivity(), "click_invite");
			openInvite();
		}
			break;
		case R.id.ll_sys_set: {
			openSysSettings();
		}
			break;
		case R.id.ll_call_service: {
			if(callServiceDialog==null){
				callServiceDialog = new ConfirmDialog(getActivity());
				callServiceDialog.setMessage("咨询、投诉与建议可拨打客服电话");
				callServiceDialog.setConfirmText("拨打");
				callServiceDialog.setOnConfirmListener(new CallServiceListener(this));
			}
			callServiceDialog.show();
		}
			break;
		case R.id.btn_login_out: {
			if (logoutDialog == null) {
				logoutDialog = new ConfirmDialog(getActivity());
				logoutDialog.setMessage("确认注销该用户？");
				logoutDialog.setOnConfirmListener(new LogoutListener(this));
			}
			logoutDialog.show();
		}
			break;
		default:
			break;
		}
	}

	private void openBasicInfo() {
		// Started from the host activity, so the result for code 24 goes to that activity's
		// onActivityResult; the handler below sees it only if the activity passes it on.
		getActivity().startActivityForResult(new Intent(getActivity(), BasisInfoActivity.class), 24);
	}

	private void openCollection() {
		startActivity(new Intent(getActivity(), CollectionActivity.class));
	}

	private void openWallet() {
		startActivity(new Intent(getActivity(), WalletActivity.class));
	}

	private void openCredit() {
		startActivity(new Intent(getActivity(), MyCreditActivity.class));
	}

	private void openInvite() {
		startActivity(new Intent(getActivity(), InviteActivity.class));
	}

	private void openSysSettings() {
		getActivity().startActivityForResult(new Intent(getActivity(), SysSettingsActivity.class), 27);
	}

	/**
	 * Removes the stored login through the current object before clearing the static field, then
	 * updates the push alias with no user set and returns to HomeActivity. Once loginUser is null,
	 * refreshUserInfo does nothing.
	 */
	final void logout() {
		BasisApp.loginUser.remove(getActivity());
		BasisApp.loginUser = null;

		BasisApp.setJPushAlias();
		HomeActivity.start(getActivity());

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		refreshUserInfo();
	}

	private void requestUserInfo() {
		HttpParams params = new HttpParams();
		params.put("user_type", "student");
		get("http://api.app.example/user/get_user_info", params, GetUserImfBean.class, REQ_USER_INFO);
	}

	/**
	 * The user info request, sent on every resume, gets true here and in onHideLoading; other
	 * codes keep the base answer.
	 */
	@Override
	public boolean onShowLoading(int requestCode) {
		switch (requestCode) {
		case REQ_USER_INFO:
			return true;
		default:
			return super.onShowLoading(requestCode);
		}
	}

	@Override
	public boolean onHideLoading(int requestCode) {
		switch (requestCode) {
		case REQ_USER_INFO:
			return true;
		default:
			return super.onHideLoading(requestCode);
		}
	}

	@Override
	public void onProgress(int requestCode, Object data) {
		super.onProgress(requestCode, data);
		switch (requestCode) {
		case REQ_USER_INFO: {
			GetUserImfBean result = (GetUserImfBean) data;
			// Only the user info is replaced; the rest of loginUser stays as it is.
			BasisApp.loginUser.setUserInfo(result.getUserInfo());
			BasisApp.loginUser.save(getActivity());
			refreshUserInfo();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish2(int requestCode, Object data) {
		switch (requestCode) {
		case REQ_USER_INFO: {
			// failures of the user info request are not shown
		}
			break;
		default:
			super.onFinish2(requestCode, data);
			break;
		}
	}

	@Override
	public void showError(int requestCode, Throwable e) {
		super.showError(requestCode, e);
	}

	private void refreshUserInfo() {
		if (BasisApp.loginUser != null) {
			UserInfoBean userInfo = BasisApp.loginUser.getUserInfo();
			StringBuffer mobileText = new StringBuffer();
			// Masks the middle of the number by keeping characters 0 to 2 and 7 to 10 around four
			// asterisks, so 12345678901 becomes 123****8901. The mobile must be at least 11
			// characters long.
			mobileText.append(userInfo.getMobile().substring(0, 3));
			mobileText.append("****");
			mobileText.append(userInfo.getMobile().substring(7, 11));
			// Without a real name only the masked number is shown; otherwise the name comes first,
			// with the masked number in brackets.
			if (TextUtils.isEmpty(userInfo.getRealName())) {
				nameView.setText("您好，" + mobileText);
			} else {
				nameView.setText("您好，" + userInfo.getRealName() + "(" + mobileText + ")");
			}

			// Appending an empty string turns the credit score into text for setText.
			creditProgress.setText(userInfo.getCreditScore() + "");
			classHourProgress.setText(userInfo.getClassHour());
			teacherCountProgress.setText(userInfo.getTeacherCount());

			// The avatar goes through the app-wide bitmap handler, with shared placeholder
			// drawables for loading and for failure.
			DisplayView displayView = new DisplayView(avatarView, ImageUrls.buildUrl(userInfo.getImage()));
			displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(getActivity()));
			displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(getActivity()));
			BasisApp.bitmapHandler.loadBitmap(displayView);
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {///接受个人功能界面的跳转信息
        System.out.println("photo result code->" + resultCode);
        // Only successful results redraw the profile; a cancelled screen and any other code go to
        // the base class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 24:{
            	refreshUserInfo();
            }break;
            case 27:{
            	refreshUserInfo();
            }break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
