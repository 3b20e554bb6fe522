/*
 * Base for activities that host fragments, with the same top bar, reply parsing and status routing
 * as BasisActivity. Failures go to onFinish, and status 202 opens LoginActivity. Headers are built
 * inline in execute, with an empty APP-DEVICE value. Analytics sees only resume and pause, with no
 * page names. After a failed login it opens HomeActivity unless it is itself a HomeActivity.
 */
package com.melreza.student.basis;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.belvebex.library.basis.widget.ViewStateHelper;
import com.belvebex.library.basis.win.HttpFragmentActivity;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.json.JSON;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.user.login.LoginActivity;
import com.melreza.student.widget.TeacherListAdapter;

import analytics.AnalyticsAgent;

public class BasisFragmentActivity extends HttpFragmentActivity 
{	
	protected static int loginRequestCode = 10000;
	
	public void initBackButton()
	{
		ImageView backIv=(ImageView)findViewById(R.id.iv_topbar_left);
		if(backIv!=null)
		{
			backIv.setVisibility(View.VISIBLE);
			backIv.setImageResource(R.drawable.ic_back_circle_white);
			backIv.setOnClickListener(new BasisFragmentActivityBackListener(this));	
		}
	}
	
	public void setRightButton(int imgResid,OnClickListener listener)
	{
		ImageView iv=(ImageView)findViewById(R.id.iv_topbar_right);
		if(iv!=null)
		{
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(imgResid);
			iv.setOnClickListener(listener);
		}
	}
	
	@Override
	public void setTitle(CharSequence title)
	{
		// The platform title is always set, and the top-bar text is set as well when that view
		// exists.
		super.setTitle(title);
		
		TextView titleTv=(TextView)findViewById(R.id.tv_topbar_title);
		if(titleTv!=null)
			titleTv.setText(title);	
	}
	
	@Override
	public ViewStateHelper createViewStateHelper(View nodata) 
	{
		return new TeacherListAdapter(this,nodata);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// No page start or end is reported here; BasisFragment reports those for its fragments.
		JPushInterface.onResume(this);
		
		AnalyticsAgent.onResume(this);
	}
	

	@Override
	protected void onPause() 
	{
		super.onPause();
		JPushInterface.onPause(this);
		
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	public Object fetchData(String result,Class<?> dataType) 
	{
		BasisBean resultBean=null;
		try 
		{
			// Returns null on any exception, which isHandled treats as a failed reply. An empty or
			// null resultData gives a blank dataType instance, made with its no-arg constructor.
			BaseBean base=JSON.parseObject(result, BaseBean.class);			
			if(dataType==null)
				resultBean=new BasisBean();
			else
			{
				if(base.getResultData()==null||base.getResultData().length()==0)
					resultBean=(BasisBean)dataType.newInstance();
				else
					resultBean=(BasisBean)JSON.parseObject(base.getResultData(), dataType);
			}
			resultBean.setStatusCode(base.getStatusCode());
			resultBean.setStatusInfo(base.getStatusInfo());
			resultBean.setResultData(base.getResultData());
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			resultBean=null;
		}

		return resultBean;
	}

	@Override
	public boolean isHandled(int action,Object anything) 
	{
		// The method returns true on every path. A null result reaches onFinish and shows the
		// fixed server-error toast.
		if(anything==null)
			onFinish(action, null);
		else
		{
			BasisBean resultBean=(BasisBean)anything;
			if(resultBean.getStatusCode()==200)
				onProgress(action, anything);		
			else 
			{
				onFinish(action, anything);
				
				// onFinish has already shown statusInfo when status 202 starts login.
				if(resultBean.getStatusCode()==202)
					startLogin();
			}			
		}	
		
		return true;
	}

	@Override
	public void onFinish(int action,Object anything) 
	{
		BasisBean b=(BasisBean)anything;
		if(b==null||b.getStatusInfo()==null)
			showToast("服务器异常");
		else
			Toast.makeText(this, b.getStatusInfo(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public HttpFragmentActivityTask execute(HttpParams params,HttpHeader header,Class<?> dataType,int action) 
	{
		if(header==null)
			header=new HttpHeader();
		
		// APP-TOKEN is sent only while logged in. API-AUTHTIME is Unix time in whole seconds.
		if(BasisApp.loginUser!=null)	
			header.addHeader("APP-TOKEN", BasisApp.loginUser.getToken());
		
		header.addHeader("API-AUTHTIME", String.valueOf(System.currentTimeMillis()/1000));
		
		header.addHeader("APP-TYPE", "1");	
		
		header.addHeader("APP-IMEI", BasisApp.imei);
		
		header.addHeader("APP-DEVICE", "");
		
		header.addHeader("APP-VERSION", String.valueOf(BasisApp.versionCode));
		
		header.addHeader("APP-OS", String.valueOf(Build.VERSION.SDK_INT));
		
		header.addHeader("APP-CLIENT-TYPE", "student");
		
		return super.execute(params, header, dataType, action);
	}
	
	public void showToast(String toast)
	{
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
	
	public void showToastRes(int toastRes)
	{
		Toast.makeText(this, toastRes, Toast.LENGTH_SHORT).show();
	}
	
	public void startLogin()
	{
		startActivityForResult(new Intent(this,LoginActivity.class), loginRequestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{		
		if(requestCode==loginRequestCode)
		{
			if(resultCode==RESULT_OK)
				initData((Bundle)null);
			else
			{
				// When this activity is itself a HomeActivity, a failed or cancelled login leaves
				// it as it is instead of starting another home screen.
				if(!(this instanceof HomeActivity))
					HomeActivity.start(this);
			}				
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}
}
