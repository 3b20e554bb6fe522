/*
 * Base for activities that host fragments, with the same title bar, push lifecycle and result
 * handling as BaseActivity but built on HttpFragmentActivity. deliverResult classifies each result
 * with the ApiEntityFactory made here and calls onTaskSuccess, onTaskEmpty or launchLogin. The
 * login outcome comes back to onActivityResult, which reloads with onLoadData(null) or opens
 * HomeActivity. createEntityFactory is final, so the cast in deliverResult holds for requests
 * built through this class.
 */
package com.melreza.basic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.basic.win.HttpFragmentActivity;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.melreza.home.HomeActivity;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;
import com.melreza.user.login.LoginActivity;
import com.melreza.widget.LoadingViewFactory;

public abstract class BasicFragmentActivity extends HttpFragmentActivity {
	
	/**
	 * Static and reassignable. onActivityResult recognises only this value as the login round trip
	 * and passes every other code to super.
	 */
	protected static int loginRequestCode = 999;
	
	/**
	 * Needs the layout to be set first; with no iv_top_left view, the call has no effect.
	 */
	public void setLeftBack() {
		ImageView leftView = (ImageView) findViewById(R.id.iv_top_left);
		if (leftView != null) {
			leftView.setVisibility(View.VISIBLE);
			leftView.setImageResource(R.drawable.ic_back);
			leftView.setOnClickListener(new BackClickListener(this));
		}
	}
	
	public void setRightImage(int resId, View.OnClickListener onClickListener) {
		ImageView rightView = (ImageView) findViewById(R.id.iv_top_right);
		if (rightView != null) {
			rightView.setVisibility(View.VISIBLE);
			rightView.setImageResource(resId);
			rightView.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * resId is a string resource for the text, not an image.
	 */
	public void setRightText(int resId, View.OnClickListener onClickListener) {
		TextView rightView = (TextView) findViewById(R.id.tv_top_right);
		if (rightView != null) {
			rightView.setVisibility(View.VISIBLE);
			rightView.setText(resId);
			rightView.setOnClickListener(onClickListener);
		}
	}
	
	@Override
	public void setTitle(CharSequence titleId) {
		super.setTitle(titleId);
		TextView titleView = (TextView) findViewById(R.id.tv_top_title);
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pause and resume are reported to the push SDK after the superclass callbacks have run.
		JPushInterface.onResume(this);
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		com.umeng.a.g.a(this);
	}	
	
	@Override
	protected LoadingDialog createLoading() {
		return new LoadingViewFactory(this);
	}

	@Override
	public final EntityFactory createEntityFactory(Class<?> resultType, int loadMode) {
		// Final here, unlike in BaseActivity, so subclasses always use ApiEntityFactory.
		return new ApiEntityFactory(resultType, loadMode);
	}

	@Override
	public void deliverResult(HttpParams params, HttpHeader header, int taskId, Object result) {
		// The cast relies on the factory coming from createEntityFactory; any other type throws
		// ClassCastException.
		ApiEntityFactory entityFactory = (ApiEntityFactory) params.getEntityFactory();
		switch (entityFactory.getResultStatus(result)) {
		case SUCCESS:
			onTaskSuccess(taskId, result);
			break;
		case FAILURE:
			onTaskEmpty(taskId, result);
			break;
		case LOGIN:
			// No success or failure callback runs for a login status; reloading happens once the
			// login screen returns.
			launchLogin();
			break;
		}
	}

	@Override
	public void onTaskEmpty(int taskId, Object result) {
		// Null results and null messages show nothing. Non-null results must be BaseResponse
		// instances for the cast to succeed.
		if (result != null) {
			BaseResponse baseResponse = (BaseResponse) result;
			if (baseResponse.getStatusInfo() != null) {
				showToast(baseResponse.getStatusInfo());
			}
		}
	}

	@Override
	public void onTaskError(int taskId, Throwable ex) {
		// Shows one fixed message for every network error, whatever the taskId or exception.
		showToast("当前网络异常，请重试");
	}		

	public void launchLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, loginRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == loginRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// RESULT_OK reruns the load with a null argument; a cancel or any other code
				// leaves for HomeActivity.
				onLoadData(null);
			} else {
				HomeActivity.launch(this);
			}
		} else {
			// Request codes other than the login code are passed to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void showToastRes(int resId) {
		CharSequence text = getText(resId);
		showToast(text);
	}

	public void showToast(CharSequence text) {
		Toast.makeText(BasicApp.instance, text, Toast.LENGTH_SHORT).show();
	}
}
