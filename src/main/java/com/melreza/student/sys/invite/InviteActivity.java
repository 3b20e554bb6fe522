/*
 * Fetches the student's invite data from the server and, once it arrives, shows a QR code image
 * and fills a share widget with the reply's title, text, image and link. initView must run first,
 * because onProgress writes into the views it looks up. The request is sent from initData, and its
 * parsed InviteInfoBean comes back through onProgress. Results returned to this activity go to the
 * share widget once it has been found.
 */
package com.melreza.student.sys.invite;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.InviteInfoBean;
import com.melreza.student.widget.ShareView;

/**
 * 邀请入驻
 */
public class InviteActivity extends BasisActivity {

    /**二维码图片*/
    ImageView qrCodeView;
    /**二维码提示文字*/
    TextView qrNoticeText;
    /**分享组件*/
    ShareView shareView;

    /**邀请入驻对象*/
    InviteInfoBean inviteInfo;


    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_invite);
        setTitle("邀请入驻");
        initBackButton();

        qrCodeView = (ImageView)findViewById(R.id.iv_app_download_qrcode);
        qrNoticeText = (TextView)findViewById(R.id.tv_qrcode_notice);
        shareView = (ShareView)findViewById(R.id.shareview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        HttpParams params = new HttpParams();
        // The endpoint is asked for the student variant of the invite; the reply is parsed into
        // InviteInfoBean and delivered to onProgress.
        params.put("user_type", "student");
        get("http://api.tutorapp.example/other/share_invite_enter", params, InviteInfoBean.class);
    }

    @Override
    public void onProgress(int reqCode, Object result) {
        inviteInfo = (InviteInfoBean)result;

        // 显示二维码，自定义失败和加载中的提示图片
        Drawable loadingDrawable = PlaceholderDrawables.getLoadingDrawable(this);
        Drawable faileDrawable = PlaceholderDrawables.getFailureDrawable(this);
        // The QR image is loaded asynchronously through the app-wide bitmap handler, which shows
        // the loading drawable until it finishes and the failure drawable if it fails.
        DisplayView displayView = new DisplayView(qrCodeView, inviteInfo.getInvateQrCode());
        displayView.setLoadingDrawable(loadingDrawable);
        displayView.setFailureDrawable(faileDrawable);
        BasisApp.bitmapHandler.loadBitmap(displayView);

        // The notice and the share widget are made visible only here, after a reply has arrived,
        // so they appear together with the data that fills them.
        qrNoticeText.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnShareListener(new InviteShareListener(this));
        shareView.setShareContent(inviteInfo.getInvateTitle(),inviteInfo.getInvateContent(),inviteInfo.getInvateImgUrl(),inviteInfo.getInvateUrl());
        
        super.onProgress(reqCode, result);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareView != null) {
            // When the share widget exists, only it receives the result and the base class is not
            // called; super handles the result only while shareView is still null.
            shareView.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
