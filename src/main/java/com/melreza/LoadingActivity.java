/*
 * Launcher splash: when the base class's delay ends, it reads the 'version2' flag from the 'guide'
 * store and goes home if the flag is set, otherwise opens GuideActivity for a result.
 */
package com.melreza;

import android.app.Activity;
import android.content.Intent;

import com.belvebex.library.basic.gadget.ReportSender;
import com.melreza.guide.GuideActivity;

/**
 * 应用进入Activity，只用作导航
 * 
 */
public class LoadingActivity extends BaseLoadingActivity {

	@Override
	protected void onDelayFinished() {
		// 该版本引导页是否已显示过
		ReportSender reportSender = new ReportSender(this, "guide");
		boolean isLoaded = reportSender.getBoolean("version2");
		// The flag is set before branching, so later launches read true and skip the guide
		// whatever its result.
		reportSender.putBoolean("version2", true);
		if(isLoaded){
			gotoHome();
		}else{
			Intent intent = new Intent(this, GuideActivity.class);
			startActivityForResult(intent, 2);
		}
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==2){
			if(resultCode==Activity.RESULT_OK){
				gotoHome();
			}
			
			// The splash finishes on any guide result; only RESULT_OK also opens home.
			finish();
		}else{
		super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
