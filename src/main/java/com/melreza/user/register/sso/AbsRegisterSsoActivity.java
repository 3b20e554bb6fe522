/*
 * Drives registration for a user arriving from a third-party sign-in: city choice, mobile number,
 * an SMS or voice code, then a submit step that subclasses implement in submitRegister. Code
 * requests carry type sso_register and use the same task-id dispatch and countdown as the
 * phone-number flow, with SsoMobileWatcher and SsoCountdownTask reading and writing countdown,
 * handler, mobileEdit and sendCodeView directly. When a subclass posts with TYPE_SSO_CHECK, the
 * response is taken as a UserSession, saved globally, and the screen finishes with RESULT_OK.
 */
package com.melreza.user.register.sso;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.city.all.AllCityActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.CityInfo;
import com.melreza.model.UserSession;
import com.melreza.student.R;
import com.melreza.user.setting.about.service.ServiceActivity;
import com.melreza.widget.VoiceCodeView;

public class AbsRegisterSsoActivity extends BaseActivity implements View.OnClickListener, VoiceCodeView.VoiceCodeListener {
    /**
     * Task ids matched in onTaskSuccess; TYPE_SSO_CHECK is protected because subclasses post with
     * it.
     */
    private static final int TYPE_SMS = 1;
    private static final int TYPE_VOICE = 2;
    protected static final int TYPE_SSO_CHECK = 3;
    private LinearLayout cityLayout;
    private TextView cityView;
    /**
     * Protected so submitRegister in subclasses can read the entered number and code.
     */
    protected EditText mobileEdit;
    protected EditText codeEdit;
    private VoiceCodeView voiceCodeView;
    /**
     * Package-visible for the watcher and countdown task, which toggle its enabled state and set
     * its label.
     */
    TextView sendCodeView;

    /**
     * Carries SsoCountdownTask ticks; the task stops reposting itself once the activity is
     * finishing.
     */
    Handler handler = new Handler();
    // 60 means no countdown is running
    int countdown = 60;

    private TextWatcher mobileWatcher = new SsoMobileWatcher(this);
    private TextWatcher codeWatcher = new SsoCodeWatcher(this);
    Runnable countdownTask = new SsoCountdownTask(this);

    /**
     * Protected so subclasses can send its city id; null until a non-default config or the picker
     * supplies one.
     */
    protected CityInfo cityItem;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_register_sso);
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
        // A default config is treated as no city, leaving cityItem null so the subclass check
        // prompts for one.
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
                intent = new Intent(AbsRegisterSsoActivity.this, AllCityActivity.class);
                // Request code 1 is the only one onActivityResult handles itself.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_code:
                requestSmsCode();
                break;
            case R.id.btn_confirm:
                submitRegister();
                break;
            case R.id.tv_protocol:
                intent = new Intent(AbsRegisterSsoActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Accepts any length of 11 or more, while submitRegister in RegisterSSOActivity requires
     * exactly 11.
     */
    private void requestSmsCode() {
        String mobile = mobileEdit.getText().toString();
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "sso_register");
            post("https://api.tutoring.example/other/get_smscode", params, TYPE_SMS);
        }
    }

    /**
     * VoiceCodeView callback; it mirrors requestSmsCode but posts to the voice endpoint with
     * TYPE_VOICE, whose success shows the call panel.
     */
    @Override
    public void onCodeRequested() {
        String mobile = mobileEdit.getText().toString();
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "sso_register");
            post("https://api.tutoring.example/other/get_voice_code", params, TYPE_VOICE);
        }
    }

    /**
     * Hook for the confirm button; the body here does nothing, so a subclass such as
     * RegisterSSOActivity provides the validation and the request.
     */
    protected void submitRegister() {

    }

    @Override
    public void onTaskSuccess(int taskId, Object object) {
        switch (taskId) {
            case TYPE_SMS:
                BaseResponse response = (BaseResponse) object;
                showToast(response.getStatusInfo());
                sendCodeView.setEnabled(false);
                // The first tick runs immediately, so the label shows 59 at once and then counts
                // down once a second.
                handler.post(countdownTask);
                break;

            case TYPE_VOICE:
                voiceCodeView.showTelLayout();
                break;

            case TYPE_SSO_CHECK:
                // Reached only for posts tagged TYPE_SSO_CHECK, which expect a UserSession
                // response.
                UserSession userSession = (UserSession) object;
                BasicApp.userSession = userSession;
                // The session is stored globally and then persisted before this screen closes.
                BasicApp.userSession.save();
                showToast(userSession.getStatusInfo());
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // data is read only on RESULT_OK; a cancelled picker keeps the previous city.
                cityItem = (CityInfo) data.getSerializableExtra("cityItemBean");
                this.cityView.setText(cityItem.getCityName());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
