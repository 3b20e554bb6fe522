/*
 * Edit screen for the student's profile: it fills its fields from BasicApp.userSession, lets the
 * user pick sex, grade and city, change the avatar, and submit from the title-bar tick. Sex and
 * grade come from ListSelectDialog instances whose listeners write sexItem and gradeItem back into
 * this activity, and the grade options are fetched from the server on first use. The city comes
 * back from AllCityActivity through onActivityResult. A successful upload or edit updates and
 * saves the session, sets RESULT_OK and refills the fields from it; the selections and the camera
 * dialog's state are kept in the saved-instance bundle across recreation.
 */
package com.melreza.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.AvatarUploadResponse;
import com.melreza.model.GradeItem;
import com.melreza.model.OptionList;
import com.melreza.model.UserInfo;
import com.melreza.model.UserSession;
import com.melreza.model.SexItem;
import com.melreza.model.CityInfo;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.AppUtils;
import com.melreza.city.all.AllCityActivity;
import com.melreza.student.R;
import com.melreza.user.SelectableListAdapter;
import com.melreza.widget.CameraDialog;
import com.melreza.widget.ListSelectDialog;

import java.io.File;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, CameraDialog.ResultListener {

    /**
     * Codes for requests made through the base activity and dispatched in onTaskSuccess; the city
     * screen uses the separate activity request code 1.
     */
    private static final int REQUEST_AVATAR_UPLOAD = 1;
    private static final int REQUEST_GRADE_CATEGORY = 2;
    private static final int REQUEST_EDIT_INFO = 3;

    private ImageView avatarView;
    private EditText nameEdit;
    /**
     * Package-private, like gradeView, so SexSelectListener and GradeSelectListener can set the
     * shown titles.
     */
    TextView sexView;
    private LinearLayout sexLayout;
    TextView gradeView;
    private LinearLayout gradeLayout;
    private EditText subjectEdit;
    private TextView cityView;
    private LinearLayout cityLayout;
    private EditText addressEdit;
    private EditText priceEdit;

    private CameraDialog avatarDialog;
    private ListSelectDialog sexDialog;
    /**
     * Current selections; null means nothing chosen, which submitInfo rejects. sexItem and
     * gradeItem are package-private so the select listeners can write them.
     */
    SexItem sexItem;
    private ListSelectDialog gradeDialog;
    GradeItem gradeItem;
    private CityInfo cityItem;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_user_info);
        setTitle(R.string.personal_data);
        setLeftBack();
        setRightImage(R.drawable.ic_tick, this);

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.edit_name);

        sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
        sexLayout.setOnClickListener(this);
        sexView = (TextView) findViewById(R.id.tv_sex);
        // setFreezesText keeps the shown text across recreation, because the restore path in
        // onLoadData does not call fillUserInfo.
        sexView.setFreezesText(true);

        gradeLayout = (LinearLayout) findViewById(R.id.ll_grade);
        gradeLayout.setOnClickListener(this);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        gradeView.setFreezesText(true);

        subjectEdit = (EditText) findViewById(R.id.edit_subject);

        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        cityLayout.setOnClickListener(this);
        cityView = (TextView) findViewById(R.id.tv_city);
        cityView.setFreezesText(true);

        addressEdit = (EditText) findViewById(R.id.edit_address);
        priceEdit = (EditText) findViewById(R.id.edit_price);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // Created before the branch so the dialog exists on both paths for onSaveInstanceState and
        // onActivityResult.
        avatarDialog = new CameraDialog(this, this);
        avatarDialog.restoreState(savedInstanceState);

        // On recreation only the selections are restored and the avatar reloaded; EditTexts keep
        // their own text, so skipping fillUserInfo keeps the user's unsaved edits.
        if (savedInstanceState != null) {
            sexItem = (SexItem) savedInstanceState.get("UserInfoActivity_SexItemBean");
            gradeItem = (GradeItem) savedInstanceState.get("UserInfoActivity_GradeItemBean");
            cityItem = (CityInfo) savedInstanceState.get("UserInfoActivity_CityItemBean");
            AppUtils.loadAvatarRounded(avatarView, BasicApp.userSession.getUserInfo().getAvatar());
        } else {
            fillUserInfo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        avatarDialog.saveState(outState);
        // The keys must match the ones read back in onLoadData.
        outState.putSerializable("UserInfoActivity_SexItemBean", sexItem);
        outState.putSerializable("UserInfoActivity_GradeItemBean", gradeItem);
        outState.putSerializable("UserInfoActivity_CityItemBean", cityItem);
    }

    /**
     * Items are built only when the session has a non-empty id, so a blank id leaves the current
     * selection (null on first fill) and submitInfo will ask for it; the label text is set either
     * way.
     */
    private void fillUserInfo() {
        UserInfo data = BasicApp.userSession.getUserInfo();
        AppUtils.loadAvatarRounded(avatarView, data.getAvatar());
        nameEdit.setText(data.getRealName());

        if (!TextUtils.isEmpty(data.getSexId())) {
            sexItem = new SexItem(data.getSexId(), data.getSexDesc());
        }
        sexView.setText(data.getSexDesc());

        if (!TextUtils.isEmpty(data.getGradeId())) {
            gradeItem = new GradeItem(data.getGradeId(), data.getGradeName());
        }
        gradeView.setText(data.getGradeName());

        subjectEdit.setText(data.getSubjectName());

        if (!TextUtils.isEmpty(data.getCityId())) {
            cityItem = new CityInfo(data.getCityId(), data.getCityName());
        }
        cityView.setText(data.getCityName());

        addressEdit.setText(data.getAddress());
        priceEdit.setText(data.getAcceptablePrice());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                avatarDialog.show();
                break;
            case R.id.ll_city:
                // Request code 1 is matched in onActivityResult, which reads the chosen city from
                // the "cityItemBean" extra.
                startActivityForResult(new Intent(this, AllCityActivity.class), 1);
                break;
            case R.id.ll_grade:
                showGradeDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.iv_top_right:
                submitInfo();
                break;
        }
    }

    /**
     * Fields are validated in a fixed order and only the first missing one is reported; price is
     * never checked and is sent even when empty.
     */
    private void submitInfo() {
        String realname = nameEdit.getText().toString();
        String subject = subjectEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String price = priceEdit.getText().toString();

        if (TextUtils.isEmpty(realname)) {
            showToastRes(R.string.input_real_name);
        } else if (sexItem == null) {
            showToastRes(R.string.select_sex);
        } else if (gradeItem == null) {
            showToastRes(R.string.select_grade);
        } else if (TextUtils.isEmpty(subject)) {
            showToastRes(R.string.input_study_subject);
        } else if (cityItem == null) {
            showToastRes(R.string.select_city);
        } else if (TextUtils.isEmpty(address)) {
            showToastRes(R.string.input_class_address);
        } else {
            HttpParams params = new HttpParams();
            params.put("realname", realname);
            params.put("sex", sexItem.getId());
            params.put("grade_id", gradeItem.getId());
            params.put("subject_name", subject);
            params.put("city_id", cityItem.getCityId());
            params.put("location", address);
            params.put("acceptable_price", price);
            // The response is parsed as UserSession, and onTaskSuccess stores its user info as the
            // session's profile.
            post("https://api.tutor.example/student/edit_info", params, UserSession.class, REQUEST_EDIT_INFO);
        }
    }

    private void showSexDialog() {
        // Built once and reused, so the adapter's starting selection is whatever sexItem held on
        // first open.
        if (sexDialog == null) {
            sexDialog = new ListSelectDialog(this, new SexPickerAdapter(this, sexItem), new SexSelectListener(this));
        }
        sexDialog.show();
    }

    private void showGradeDialog() {
        // The first tap only fetches the grade options; showGradePicker builds and shows the
        // dialog when REQUEST_GRADE_CATEGORY succeeds, and later taps reuse it without another
        // request.
        if (gradeDialog == null) {
            HttpParams params = new HttpParams();
            params.put("module", "student_grade");
            get("https://api.tutor.example/other/get_category", params, OptionList.class, REQUEST_GRADE_CATEGORY);
        } else {
            gradeDialog.show();
        }
    }

    private void showGradePicker(OptionList response) {
        gradeDialog = new ListSelectDialog(this, new SelectableListAdapter(this, response, gradeItem), new GradeSelectListener(this));
        gradeDialog.show();
    }

    @Override
    public void onImageReady(File file) {
        // Called by CameraDialog with the chosen image; the URL goes in an UPLOAD-type HttpParams
        // that is run with execute instead of post.
        HttpParams params = new HttpParams("https://api.tutor.example/user/upload_head", HttpParams.HttpType.UPLOAD);
        params.put("file", file);
        params.put("user_type", "student");
        execute(params, AvatarUploadResponse.class, REQUEST_AVATAR_UPLOAD);
    }

    @Override
    public void onTaskSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case REQUEST_AVATAR_UPLOAD:
                AvatarUploadResponse avatarResponse = (AvatarUploadResponse) response;
                // Only the avatar in the session changes here; fillUserInfo then reloads every
                // field from the session, which overwrites unsaved text in the other fields.
                BasicApp.userSession.getUserInfo().setAvatar(avatarResponse.getAvatar());
                BasicApp.userSession.save();
                // RESULT_OK tells the caller the profile changed, even if the user leaves without
                // submitting the other fields.
                setResult(RESULT_OK);
                fillUserInfo();
                break;
            case REQUEST_GRADE_CATEGORY:
                showGradePicker((OptionList) response);
                break;
            case REQUEST_EDIT_INFO:
                UserSession result = (UserSession) response;
                showToast(result.getStatusInfo());
                // The profile returned by the server replaces the session's before it is saved and
                // shown.
                BasicApp.userSession.setUserInfo(result.getUserInfo());
                BasicApp.userSession.save();
                setResult(RESULT_OK);
                fillUserInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled city pick leaves cityItem unchanged; a missing extra sets it to null without
        // changing the shown text.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                cityItem = (CityInfo) data.getSerializableExtra("cityItemBean");
                if (cityItem != null) {
                    cityView.setText(cityItem.getCityName());
                }
            }
        } else {
            // Other results go to the camera dialog first, and only those it does not handle reach
            // the base class.
            if (avatarDialog == null || !avatarDialog.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
