/*
 * Splash screen that starts location updates and, after a 2000 ms delay posted to a Handler, opens
 * either the guide or the home screen and closes itself. The handler calls back into
 * handleMessage, which runs jumpToNext. onDestroy removes any pending jump, so a splash closed
 * early does not launch the next screen.
 */
package com.melreza.student;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.belvebex.library.basic.gadget.ReportSender;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.guide.GuideActivity;
import image.LocationHelper;

public class LoadingActivity extends BasisActivity implements Handler.Callback,
        LocationHelper.LocationCallback {

    private static final int MSG_JUMP = 1;

    private Handler handler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MSG_JUMP);
        }
        // Pairs with the startLocation call in initData.
        BasisApp.requestHandler.deactivate();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        BasisApp.requestHandler.startLocation(this);
        handler = new Handler(this);
        // This delay is the only trigger for leaving the splash; location results are not awaited.
        handler.sendEmptyMessageDelayed(MSG_JUMP, 2000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        jumpToNext();
        return true;
    }

    private void jumpToNext() {
        ReportSender config = new ReportSender(this, "guide");
        // getBoolean yields the earlier value of isShowed, and the flag is written as true before
        // branching. The guide branch is therefore taken only while the value read here is still
        // false.
        boolean showed = config.getBoolean("isShowed");

        config.putBoolean("isShowed", true);

        if (showed) {
            // 大堂
            Intent intent = new Intent(LoadingActivity.this, HomeActivity.class);
            intent.putExtra("update", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            // 引导页
            Intent intent = new Intent(LoadingActivity.this, GuideActivity.class);
            intent.putExtra("update", true);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

    @Override
    public void onStatusChanged(int status) {

    }

}
