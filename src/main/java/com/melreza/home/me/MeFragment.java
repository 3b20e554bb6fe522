/*
 * Fills the profile page from the shared session's user info and turns each tapped row into the
 * next screen. onInitViews binds the views that refreshUi writes and registers this fragment as
 * the click listener for every row, so it must run before the inherited onLoadData and
 * onTaskSuccess call refreshUi. The four order shortcuts open one order list screen at different
 * starting tabs. The profile editor is opened for a result, so the page can redraw when it
 * returns.
 */
package com.melreza.home.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreza.basic.AppUtils;
import com.melreza.basic.BasicApp;
import com.melreza.model.UserInfo;
import com.melreza.order.OrderListActivity;
import com.melreza.student.R;
import com.melreza.user.collection.CollectionListActivity;
import com.melreza.user.evaluation.EvaluationListActivity;
import com.melreza.user.info.UserInfoActivity;
import com.melreza.user.invite.InviteActivity;
import com.melreza.user.invite.InviteEnterActivity;
import com.melreza.user.setting.SettingActivity;
import com.melreza.user.wallet.WalletActivity;

public class MeFragment extends AbsMeFragment implements View.OnClickListener {

	/**
	 * Only refreshUi writes these views, and they stay null until onInitViews has run.
	 */
	private ImageView avatarView;
	private TextView nameView;
	private TextView balanceView;
	private TextView totalTimeView;
	private TextView teacherNumberView;

	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_me);
		setTitleRes(R.string.me);

		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		nameView = (TextView) findViewById(R.id.tv_name);

		findViewById(R.id.ll_wallet).setOnClickListener(this);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		totalTimeView = (TextView) findViewById(R.id.tv_total_time);
		teacherNumberView = (TextView) findViewById(R.id.tv_teacher_number);

		findViewById(R.id.tv_all_order).setOnClickListener(this);
		findViewById(R.id.tv_obligation_order).setOnClickListener(this);
		findViewById(R.id.tv_progress_order).setOnClickListener(this);
		findViewById(R.id.tv_finish_order).setOnClickListener(this);

		findViewById(R.id.ll_user_info).setOnClickListener(this);
		findViewById(R.id.ll_collection).setOnClickListener(this);
		findViewById(R.id.ll_evaluation).setOnClickListener(this);
		findViewById(R.id.ll_invite).setOnClickListener(this);
		findViewById(R.id.ll_invite_enter).setOnClickListener(this);
		findViewById(R.id.ll_setting).setOnClickListener(this);
	}

	@Override
	protected void refreshUi() {
		// Expects BasicApp.userSession and its user info to be set, since both are read here
		// without a check. This also runs from onLoadData before any request returns.
		UserInfo userInfo = BasicApp.userSession.getUserInfo();
		AppUtils.loadAvatarRounded(avatarView, userInfo.getAvatar());
		nameView.setText(userInfo.getRealName());
		balanceView.setText(userInfo.getBalance());
		totalTimeView.setText(userInfo.getTotalTime());
		teacherNumberView.setText(userInfo.getTeacherNumber());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_wallet:
			startActivity(new Intent(getActivity(), WalletActivity.class));
			break;
		// The type extra is the tab index that OrderListActivity opens on: 0 for all orders, 1 for
		// the TYPE_PAY page, 2 for TYPE_DOING and 3 for TYPE_OVER, matching the order in which
		// that screen builds its pages.
		case R.id.tv_all_order: {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
		}
			break;
		// Each case has its own block so that the local name intent can be declared again in the
		// next case.
		case R.id.tv_obligation_order: {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
		}
			break;
		case R.id.tv_progress_order: {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
		}
			break;
		case R.id.tv_finish_order: {
			Intent intent = new Intent(getActivity(), OrderListActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
		}
			break;
		case R.id.ll_user_info:
			// Request code 1 ties this launch to the branch in onActivityResult that redraws the
			// page when the editor returns RESULT_OK.
			startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), 1);
			break;
		case R.id.ll_collection:
			startActivity(new Intent(getActivity(), CollectionListActivity.class));
			break;
		case R.id.ll_evaluation:
			startActivity(new Intent(getActivity(), EvaluationListActivity.class));
			break;
		case R.id.ll_invite:
			startActivity(new Intent(getActivity(), InviteActivity.class));
			break;
		case R.id.ll_invite_enter:
			startActivity(new Intent(getActivity(), InviteEnterActivity.class));
			break;
		case R.id.ll_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with code 1 is handled here and not passed on, and a cancelled editor leaves
		// the page as it was; any other code goes to the base class.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// This redraws from the shared session alone, with no new request; the server copy
				// is fetched again by the onResume that follows the return.
				refreshUi();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
