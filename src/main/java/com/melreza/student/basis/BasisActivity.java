/*
 * Base class for the app's plain activities. It wires the shared top bar, reports pages to push
 * and analytics on resume and pause, and turns each HTTP reply into a BasisBean. A request goes
 * through execute, which adds the headers from buildHeader. The raw reply then passes through
 * fetchData, and isHandled sends status 200 to onProgress and every other result to onFinish,
 * which shows a toast. Status 202 also opens LoginActivity, and onActivityResult either reloads
 * the data or goes home, depending on how login ended.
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
import com.belvebex.library.basis.win.HttpActivity;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.json.JSON;
import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.user.login.LoginActivity;
import com.melreza.student.widget.TeacherListAdapter;

import analytics.AnalyticsAgent;

public abstract class BasisActivity extends HttpActivity
{	
	/**
	 * startLogin and onActivityResult share this request code, so both must read the same value.
	 */
	protected static int loginRequestCode = 10000;
	
	public void initBackButton()
	{
		ImageView backIv=(ImageView)findViewById(R.id.iv_topbar_left);
		if(backIv!=null)
		{
			backIv.setVisibility(View.VISIBLE);
			backIv.setImageResource(R.drawable.ic_back_circle_white);
			backIv.setOnClickListener(new BasisActivityBackListener(this));	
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
		// When the layout has no top-bar title view, the platform title is used instead.
		TextView titleTv=(TextView)findViewById(R.id.tv_topbar_title);
		if(titleTv==null)
			super.setTitle(title);
		else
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
		JPushInterface.onResume(this);
		
		// The page name is the runtime subclass's simple name, so each subclass is counted as its
		// own page; onPause ends the same name.
		AnalyticsAgent.onPageStart(this.getClass().getSimpleName());
		AnalyticsAgent.onResume(this);
	}
	

	@Override
	protected void onPause() 
	{
		super.onPause();
		JPushInterface.onPause(this);
		
		AnalyticsAgent.onPageEnd(this.getClass().getSimpleName());
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	public Object fetchData(String result,Class<?> dataType) 
	{
		// Returns null on any exception, for example bad JSON, a type that is not a BasisBean, or
		// a type without a usable no-arg constructor. isHandled treats that null as a failed
		// reply. With a null dataType only the envelope status is kept. With an empty resultData a
		// blank dataType instance is made: an envelope with status 200 and resultData "" gives new
		// X() carrying status 200.
		BasisBean resultBean=null;
		try 
		{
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
			// The envelope's status, info and raw resultData are copied onto every result,
			// whatever dataType is, so callers can always check them.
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
		// The method returns true on every path. A null result reaches onFinish as null, which
		// shows the fixed server-error toast.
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
				
				// onFinish runs first, so the server's statusInfo is shown before LoginActivity
				// opens on status 202.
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
	public HttpFragmentActivityTask execute(HttpParams params,HttpHeader header,Class<?> baseBeanType,int action) 
	{
		if(header==null)
			header=new HttpHeader();
		// The common headers are merged into the caller's header, or into a new one when it is
		// null, before the parent sends the request.
		header.addHeader(buildHeader(params));
		
		return super.execute(params, header, baseBeanType, action);
	}
	
	public HttpHeader buildHeader(HttpParams params)
	{
		HttpHeader header=new HttpHeader();
		
		// APP-TOKEN is sent only while a user is logged in. API-AUTHTIME is whole seconds:
		// 12345678 ms gives "12345".
		if(BasisApp.loginUser!=null)	
			header.addHeader("APP-TOKEN", BasisApp.loginUser.getToken());
		
		header.addHeader("API-AUTHTIME", String.valueOf(System.currentTimeMillis()/1000));
		
		header.addHeader("APP-TYPE", "1");	
		
		header.addHeader("APP-IMEI", BasisApp.imei);
		
		// APP-DEVICE here is the brand and the device name joined by a space.
		header.addHeader("APP-DEVICE", Build.BRAND+" "+Build.DEVICE);
		
		header.addHeader("APP-VERSION", String.valueOf(BasisApp.versionCode));
		
		header.addHeader("APP-OS", String.valueOf(Build.VERSION.SDK_INT));
		
		header.addHeader("APP-CLIENT-TYPE", "student");
		
		return header;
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
		System.out.println("requestCode->"+requestCode);
		System.out.println("resultCode->"+resultCode);
		
		// Only the login request code is handled here. RESULT_OK reruns initData with a null
		// Bundle to reload. Any other result, including backing out of login, starts HomeActivity.
		if(requestCode==loginRequestCode)
		{
			if(resultCode==RESULT_OK)
				initData((Bundle)null);
			else
				HomeActivity.start(this);
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}
}
