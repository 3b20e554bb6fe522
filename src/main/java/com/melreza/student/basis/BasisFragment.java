/*
 * Fragment counterpart of BasisActivity, with the same top-bar helpers, reply parsing into
 * BasisBean and status routing. Failures go to onFinish2, and status 202 opens LoginActivity from
 * the fragment. It reports only page start and end to analytics. It builds its headers inline in
 * execute, with an empty APP-DEVICE value. Login results return to onActivityResult, which reloads
 * on success and opens HomeActivity otherwise.
 */
package com.melreza.student.basis;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvebex.library.basis.widget.ViewStateHelper;
import com.belvebex.library.basis.win.HttpFragment;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.json.JSON;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.user.login.LoginActivity;
import com.melreza.student.widget.TeacherListAdapter;

import analytics.AnalyticsAgent;

public class BasisFragment extends HttpFragment 
{	
	protected static int loginRequestCode = 10000;
	
	@Override
	public void onPause() 
	{
		super.onPause();
		
		// The page name is the runtime subclass name, matching the one started in onResume.
		AnalyticsAgent.onPageEnd(this.getClass().getSimpleName());
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
		AnalyticsAgent.onPageStart(this.getClass().getSimpleName());
	}
	

	public void initBackButton() 
	{
		ImageView backIv = (ImageView) findViewById(R.id.iv_topbar_left);
		if (backIv != null) 
		{
			backIv.setVisibility(View.VISIBLE);
			backIv.setImageResource(R.drawable.ic_back_circle_white);
			backIv.setOnClickListener(new BasisFragmentBackListener(this));
		}
	}

	public void setRightButton(int imgResid, OnClickListener listener) 
	{
		ImageView iv = (ImageView) findViewById(R.id.iv_topbar_right);
		if (iv != null) 
		{
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(imgResid);
			iv.setOnClickListener(listener);
		}
	}

	public void setTitleRes(int titleRes) 
	{
		// getActivity is used directly here, so call this only while the fragment is attached.
		String title = getActivity().getString(titleRes);
		setTitle(title);
	}

	public void setTitle(CharSequence title) 
	{
		// There is no platform fallback: without a top-bar title view the title is dropped.
		TextView titleTv = (TextView) findViewById(R.id.tv_topbar_title);
		if (titleTv != null)
			titleTv.setText(title);
	}

	@Override
	public ViewStateHelper createViewStateHelper(View nodata) 
	{
		return new TeacherListAdapter(getActivity(), nodata);
	}

	@Override
	public Object fetchData(String result, Class<?> dataType) 
	{
		// Any parse or instantiation failure returns null. An empty or null resultData gives a
		// blank dataType instance, and a null dataType gives a bare BasisBean carrying only the
		// envelope fields.
		BasisBean resultBean = null;
		try {
			BaseBean base = JSON.parseObject(result, BaseBean.class);
			if (dataType == null)
				resultBean = new BasisBean();
			else {
				if (base.getResultData() == null
						|| base.getResultData().length() == 0)
					resultBean = (BasisBean) dataType.newInstance();
				else
					resultBean = (BasisBean) JSON.parseObject(
							base.getResultData(), dataType);
			}
			resultBean.setStatusCode(base.getStatusCode());
			resultBean.setStatusInfo(base.getStatusInfo());
			resultBean.setResultData(base.getResultData());
		} catch (Exception e) {
			e.printStackTrace();
			resultBean = null;
		}

		return resultBean;
	}

	@Override
	public boolean isHandled(int action, Object anything) 
	{
		// The method returns true on every path. A null result shows the fixed server-error toast
		// through onFinish2.
		if (anything == null)
			onFinish2(action, null);
		else 
		{
			BasisBean resultBean = (BasisBean) anything;
			if (resultBean.getStatusCode() == 200)
				onProgress(action, anything);
			else 
			{
				onFinish2(action, anything);

				// The statusInfo toast is shown before the login screen opens.
				if (resultBean.getStatusCode() == 202)
					startLogin();
			}
		}

		return true;
	}

	@Override
	public void onFinish2(int action, Object anything) 
	{
		BasisBean b = (BasisBean) anything;
		if (b == null || b.getStatusInfo() == null)
			showToast("服务器异常");
		else
			Toast.makeText(getActivity(), b.getStatusInfo(), Toast.LENGTH_SHORT)
					.show();
	}

	@Override
	public HttpFragmentTask execute(HttpParams params, HttpHeader header,
			Class<?> dataType, int action) 
	{
		if (header == null)
			header = new HttpHeader();

		// The header is sent only with a logged-in user. API-AUTHTIME is in whole seconds:
		// 12345678 ms gives "12345".
		if (BasisApp.loginUser != null)
			header.addHeader("APP-TOKEN", BasisApp.loginUser.getToken());

		header.addHeader("API-AUTHTIME",
				String.valueOf(System.currentTimeMillis() / 1000));

		header.addHeader("APP-TYPE", "1");

		header.addHeader("APP-IMEI", BasisApp.imei);

		header.addHeader("APP-DEVICE", "");

		header.addHeader("APP-VERSION", String.valueOf(BasisApp.versionCode));

		header.addHeader("APP-OS", String.valueOf(Build.VERSION.SDK_INT));

		header.addHeader("APP-CLIENT-TYPE", "student");

		return super.execute(params, header, dataType, action);
	}

	public void showToast(String toast) {
		Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(int toastRes) {
		Toast.makeText(getActivity(), toastRes, Toast.LENGTH_SHORT).show();
	}

	public void startLogin() {
		startActivityForResult(new Intent(getActivity(), LoginActivity.class),
				loginRequestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Uses the same code as startLogin. RESULT_OK reloads through initData with a null Bundle,
		// and any other result opens HomeActivity.
		if (requestCode == loginRequestCode) {
			if (resultCode == Activity.RESULT_OK)
				initData((Bundle) null);
			else
				HomeActivity.start(getActivity());
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

}
