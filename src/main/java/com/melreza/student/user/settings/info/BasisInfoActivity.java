/*
 * Edits the logged-in student's basic profile: real name, nickname, gender, location and avatar.
 * initData copies the cached user info into the form, a map picker returns the location, and the
 * photo dialog hands a picked file to an upload whose result updates the cached user immediately.
 * Saving validates the form in submitInfo and posts it; on success the returned user info replaces
 * the cached one, is persisted, and the activity finishes with RESULT_OK. Both requests share
 * onProgress, split by REQUEST_UPLOAD_HEAD and REQUEST_EDIT_INFO.
 */
package com.melreza.student.user.settings.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.bean.UploadHeadPhotoBean;
import com.melreza.student.bean.UserInfoBean;
import com.melreza.student.widget.ConfirmDialog;
import com.melreza.student.widget.PhotoPickerDialog;

import java.io.File;

public class BasisInfoActivity extends BasisActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickListener {

    static final String TAG = BasisInfoActivity.class.getSimpleName();

    /**
     * Request codes that route the upload and save responses in onProgress.
     */
    static final int REQUEST_UPLOAD_HEAD = 1;
    static final int REQUEST_EDIT_INFO = 2;

    private ImageView avatarView;
    EditText realNameEdit, nicknameEdit;
    TextView locationView;
    RadioButton maleButton, femaleButton;

    ConfirmDialog discardDialog;

    UserInfoBean userInfo;
    PhotoPickerDialog photoDialog;
    String location, cityId;
    /**
     * A value of -1 marks a coordinate as unset, and submitInfo refuses to post while either
     * coordinate is -1.
     */
    double latitude = -1;
    double longitude = -1;

    /**
     * Set when a location is picked and checked by onBackPressed to offer saving. The text watcher
     * is also given this activity.
     */
    boolean edited = false;
    private TextWatcher textWatcher = new InfoTextWatcher(this);

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_basis_info);
        setTitle("基本资料");
        initBackButton();
        setRightButton(R.drawable.ic_tick_white_circle, this);
        
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        realNameEdit = (EditText) findViewById(R.id.et_realname);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        locationView = (TextView) findViewById(R.id.tv_loc);
        maleButton = (RadioButton) findViewById(R.id.rb_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_female);
        findViewById(R.id.ll_male).setOnClickListener(new MaleClickListener(this));
        findViewById(R.id.ll_female).setOnClickListener(new FemaleClickListener(this));
        findViewById(R.id.ll_loc).setOnClickListener(this);
        
        // Confirm runs SaveListener and cancel runs DiscardListener, and both are built with this
        // activity.
        discardDialog = new ConfirmDialog(this);
        discardDialog.setOnConfirmListener(new SaveListener(this));
        discardDialog.setOnCancelListener(new DiscardListener(this));
        discardDialog.setCancelText("不保存");
        discardDialog.setConfirmText("保存");
        discardDialog.setMessage("是否保存修改？");
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // photoDialog is created in initData, so this click depends on initData having
                // already run.
                photoDialog.show();
                break;
                
            case R.id.ll_loc:
                openLocationPicker();
                break;
                
            case R.id.iv_topbar_right:// 保存按钮
                submitInfo();
                break;
        }
    }

    private void openLocationPicker() {
        Intent intent = new Intent(this, ChoiseAddressFromMapActivity.class);
        intent.putExtra("isShowOpendStatus", true);
        // Request code 28 is matched in onActivityResult to read the picked address, coordinates
        // and city id.
        startActivityForResult(intent, 28);
    }

    /**
     * 提交用户基本信息
     */
    final void submitInfo() {
        // Checks run in the order name, nickname, gender, latitude, longitude. Only the first
        // failure is shown as a toast, and nothing is posted unless every check passes.
        String realName = realNameEdit.getText().toString().trim();
        String nickname = nicknameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            showToast("请完善姓名信息");
        } else if (StringUtils.isEmpty(nickname)) {
            showToast("请完善昵称信息");
        } else {
            // A gender of 0 means neither button is checked. Male maps to 1 and female to 2, the
            // same codes initData reads from getSex.
            int gender = 0;
            if (maleButton.isChecked()) {
                gender = 1;
            } else if (femaleButton.isChecked()) {
                gender = 2;
            }
            if (gender == 0) {
                showToast("请完善性别信息");
            } else {
                HttpParams params = new HttpParams();
                params.put("realname", realName);
                params.put("nickname", nickname);
                params.put("sex", gender);
                // Latitude is sent as point_x and longitude as point_y. city_id is sent only after
                // a pick has supplied one, because cityId is not loaded from the cached user.
                if (latitude != -1) {
                    params.put("point_x", latitude);
                    if (longitude != -1) {
                        params.put("point_y", longitude);
                        if (cityId != null)
                            params.put("city_id", cityId);
                        // The location text comes from the label, which holds either the cached
                        // location or the last picked address.
                        params.put("location", locationView.getText().toString().trim());
                        post("http://api.melreza.com/user/edit_info", params, LoginBean.class, REQUEST_EDIT_INFO);
                    } else {
                        showToast("请输入正确的当前位置信息");
                    }
                } else {
                    showToast("请输入正确的当前位置信息");
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        userInfo = BasisApp.loginUser.getUserInfo();

        DisplayView displayView = new DisplayView(avatarView, image.ImageUrls.buildUrl(userInfo.getImage()));
        displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(this));
        displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(this));
        BasisApp.bitmapHandler.loadBitmap(displayView);

        realNameEdit.setText(userInfo.getRealName());
        nicknameEdit.setText(userInfo.getNickName());

        location = userInfo.getLocation();
        latitude = userInfo.getLatitude();
        longitude = userInfo.getLongitude();

        // An empty cached location leaves the label's layout text in place.
        if (!StringUtils.isEmpty(location)) {
            locationView.setText(location);
        }

        if (userInfo.getSex() == 1) {
            maleButton.setChecked(true);
        } else if (userInfo.getSex() == 2) {
            femaleButton.setChecked(true);
        } else {
            maleButton.setChecked(false);
            femaleButton.setChecked(false);
        }

        photoDialog = new PhotoPickerDialog(this, this);
        
        // The watchers are added after the fields are filled, so loading the cached values does
        // not pass through them.
        realNameEdit.addTextChangedListener(textWatcher);
        nicknameEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onProgress(int requestType, Object data) {
        switch (requestType) {
            case REQUEST_UPLOAD_HEAD:
                showToast("修改头像成功");
                UploadHeadPhotoBean uploadBean = (UploadHeadPhotoBean) data;
                // The cached user gets the new head URL and is saved at once, independent of
                // saving the rest of the form.
                BasisApp.loginUser.getUserInfo().setImage(uploadBean.getHeadUrl());
                BasisApp.loginUser.save(this);
                DisplayView displayView = new DisplayView(avatarView, image.ImageUrls.buildUrl(uploadBean.getHeadUrl()));
                displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(this));
                displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(this));
                BasisApp.bitmapHandler.loadBitmap(displayView);
                break;
            case REQUEST_EDIT_INFO:
                LoginBean loginBean = (LoginBean) data;
                BasisApp.loginUser.setUserInfo(loginBean.getUserInfo());
                BasisApp.loginUser.save(this);
                // RESULT_OK tells the caller the profile changed. Finishing here bypasses
                // onBackPressed, so the save prompt is not shown.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onPhotoPicked(int source, File output) {
        // Sends the picked file as an UPLOAD-type request tagged REQUEST_UPLOAD_HEAD, marked as a
        // student upload.
        HttpParams params = new HttpParams("http://api.melreza.com/user/upload_head", HttpParams.HttpType.UPLOAD);
        params.put("file", output);
        params.put("user_type", "student");
        execute(params, null, UploadHeadPhotoBean.class, REQUEST_UPLOAD_HEAD);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	System.out.println("BasisInfoActivity requestCode->"+requestCode);
        // Only a successful result updates the location fields. A missing coordinate extra falls
        // back to -1, which submitInfo then rejects.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 28:
                    edited=true;
                    
                    String address = data.getStringExtra("address");
					latitude = data.getDoubleExtra("lat", -1);
					longitude = data.getDoubleExtra("lon", -1);
					cityId=data.getStringExtra("cityId");
					locationView.setText(address);

                    break;
            }
        }
        // After the location check, every result is offered to the photo dialog, and only results
        // it does not handle reach the superclass.
        if (!photoDialog.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Without edits, back closes the screen normally; with edits, the save-or-discard dialog
        // decides what happens.
        if(edited){
            discardDialog.show();
        }else{
            super.onBackPressed();
        }
    }
    
}
