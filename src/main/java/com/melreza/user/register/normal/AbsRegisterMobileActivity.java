/*
 * Drives the first step of phone-number registration: the user picks a city, enters an
 * 11-character mobile number, asks for a code by SMS or voice call, and submits the code for
 * checking. Each request goes through post() with a task id, and onTaskSuccess dispatches on that
 * id. An SMS success starts the resend countdown, a voice success shows the call panel, and a
 * check success opens RegisterPasswordActivity with the city, mobile and code as extras. The
 * countdown, handler, mobileEdit and sendCodeView fields are package-visible because MobileWatcher
 * and CountdownTask read and change them directly. A RESULT_OK from the password screen closes
 * this screen with RESULT_OK too.
 */
package com.melreza.user.register.normal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.BaseResponse;
import com.melreza.model.CityInfo;
import com.melreza.city.all.AllCityActivity;
import com.melreza.student.R;
import com.melreza.user.setting.about.service.ServiceActivity;
import com.melreza.widget.VoiceCodeView;

public class AbsRegisterMobileActivity extends BaseActivity implements View.OnClickListener, VoiceCodeView.VoiceCodeListener {
    /**
     * Task ids passed to post() and matched in onTaskSuccess, so each must stay distinct.
     */
    private static final int TYPE_SMS = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_CHECK = 3;
    private LinearLayout cityLayout;
    private TextView cityView;
    /**
     * Package-visible so CountdownTask can check its length when a countdown ends.
     */
    EditText mobileEdit;
    /**
     * Enabled only while the number has exactly 11 characters and no countdown runs;
     * MobileWatcher, CountdownTask and onTaskSuccess all toggle it.
     */
    TextView sendCodeView;
    private EditText codeEdit;
    private VoiceCodeView voiceCodeView;

    /**
     * Runs countdownTask ticks; onDestroy removes pending posts so no tick touches the views after
     * the activity is gone.
     */
    Handler handler = new Handler();
    // 60 means no countdown is running
    int countdown = 60;

    private TextWatcher mobileWatcher = new MobileWatcher(this);
    private TextWatcher codeWatcher = new CodeWatcher(this);
    Runnable countdownTask = new CountdownTask(this);

    /**
     * Stays null until onLoadData finds a non-default app config or the city picker returns one,
     * and checkSmsCode refuses to proceed while it is null.
     */
    private CityInfo cityItem;

    /**
     * Kept as fields rather than locals because onTaskSuccess forwards the exact values that were
     * checked to the password screen, even if the user edits the fields afterwards.
     */
    private String mobile;
    private String code;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_register_mobile);
        setTitle(R.string.register);
        setLeftBack();

        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        cityLayout.setOnClickListener(this);

        cityView = (TextView) findViewById(R.id.tv_city);

        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        mobileEdit.addTextChangedListener(mobileWatcher);

        sendCodeView = (TextView) findViewById(R.id.tv_code);
        sendCodeView.setOnClickListener(this);
        sendCodeView.setEnabled(false);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeEdit.addTextChangedListener(codeWatcher);

        findViewById(R.id.tv_protocol).setOnClickListener(this);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
        voiceCodeView = (VoiceCodeView) findViewById(R.id.voice_code_view);
        voiceCodeView.setOnVoiceListener(this);

    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // A default config counts as no city chosen, so the label keeps its layout text and
        // cityItem stays null.
        if (!BasicApp.appConfig.isDefault()) {
            cityItem = BasicApp.appConfig;
            cityView.setText(cityItem.getCityName());
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_city:

                intent = new Intent(AbsRegisterMobileActivity.this, AllCityActivity.class);
                // Request code 1 is matched in onActivityResult to read the chosen city.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_code:
                requestSmsCode();
                break;
            case R.id.btn_confirm:
                checkSmsCode();
                break;
            case R.id.tv_protocol:
                intent = new Intent(AbsRegisterMobileActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts any length of 11 or more, while checkSmsCode demands exactly 11; a successful post
     * leads to the countdown in onTaskSuccess.
     */
    private void requestSmsCode() {
        String mobile = mobileEdit.getText().toString();
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "register");
            post("https://api.tutoring.example/other/get_smscode", params, TYPE_SMS);
        }
    }

    /**
     * VoiceCodeView callback; it uses the same length check and parameters as requestSmsCode but a
     * different endpoint and task id TYPE_VOICE.
     */
    @Override
    public void onCodeRequested() {
        String mobile = mobileEdit.getText().toString();
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "register");
            post("https://api.tutoring.example/other/get_voice_code", params, TYPE_VOICE);
        }
    }

    private void checkSmsCode() {
        mobile = mobileEdit.getText().toString();
        code = codeEdit.getText().toString();

        // Validation order decides which toast appears first: city, then a mobile of exactly 11
        // characters (a 12-character entry fails here although requestSmsCode accepted it), then a
        // non-empty code.
        if (cityItem == null) {
            showToastRes(R.string.select_teach_city);
        } else if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("smscode", code);
            post("https://api.tutoring.example/other/check_smscode", params, TYPE_CHECK);
        }
    }



    @Override
    public void onTaskSuccess(int taskId, Object object) {
        switch (taskId) {
            case TYPE_SMS:
                BaseResponse response = (BaseResponse) object;
                showToast(response.getStatusInfo());
                // Disabled before the first tick so sending cannot be repeated while the countdown
                // runs.
                sendCodeView.setEnabled(false);
                // post, not postDelayed, so the first tick runs at once: countdown drops from 60
                // to 59 and the label shows 59 immediately.
                handler.post(countdownTask);
                break;

            case TYPE_VOICE:
                voiceCodeView.showTelLayout();
                break;

            case TYPE_CHECK:
                Intent intent = new Intent(AbsRegisterMobileActivity.this, RegisterPasswordActivity.class);
                // Copies the incoming extras first, so whatever this screen was launched with also
                // reaches the password screen.
                intent.putExtras(getIntent());
                intent.putExtra("cityItemBean", cityItem);
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", code);
                // Request code 2; onActivityResult closes this screen when registration there
                // succeeds.
                startActivityForResult(intent, 2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Only read on RESULT_OK, where data carries the picked city.
                cityItem = (CityInfo) data.getSerializableExtra("cityItemBean");
                cityView.setText(cityItem.getCityName());
            }
        } else if (requestCode == 2) {
            // Any other result from the password screen leaves the user here to try again.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
