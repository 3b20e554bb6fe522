/*
 * First step of password recovery: the user enters an 11-digit mobile number, asks for a code by
 * SMS or by voice call, and submits the code for checking. Each request goes through the base
 * activity's post with a request code, and onTaskSuccess dispatches on that code. A successful SMS
 * request starts CountdownTask on the handler; the task and MobileInputWatcher share
 * countdownSeconds and sendCodeView to keep the send button disabled while counting. A successful
 * check opens ForgetPasswordActivity with the number and code, and this screen closes with
 * RESULT_OK only when that screen does.
 */
package com.melreza.user.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.BaseResponse;
import com.melreza.basic.BaseActivity;
import com.melreza.student.R;
import com.melreza.widget.VoiceCodeView;

/**
 * 输入手机号码并验证验证码
 */
public class ForgetMobileActivity extends BaseActivity implements View.OnClickListener, VoiceCodeView.VoiceCodeListener {

    /**
     * Codes passed to post and matched in onTaskSuccess; the password screen is started with the
     * separate activity request code 2.
     */
    private static final int REQUEST_SMS_CODE = 1;
    private static final int REQUEST_VOICE_CODE = 2;
    private static final int REQUEST_CHECK_CODE = 3;

    EditText mobileEdit;
    TextView sendCodeView;
    private EditText codeEdit;
    private VoiceCodeView voiceCodeView;

    private String mobileNumber;
    private String smsCode;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * CountdownTask runs there and can update views.
     */
    Handler handler = new Handler();
    /**
     * 60 is the idle value meaning no countdown is running; CountdownTask counts it down and sets
     * it back to 60 when done.
     */
    int countdownSeconds = 60;

    private TextWatcher mobileWatcher = new MobileInputWatcher(this);
    private TextWatcher codeWatcher = new CodeInputWatcher(this);


    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_forget_mobile);
        setTitle(R.string.forget_password);
        setLeftBack();

        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        mobileEdit.addTextChangedListener(mobileWatcher);

        sendCodeView = (TextView) findViewById(R.id.tv_code);
        sendCodeView.setOnClickListener(this);
        // Stays disabled until MobileInputWatcher sees exactly 11 characters.
        sendCodeView.setEnabled(false);

        codeEdit = (EditText) findViewById(R.id.edit_code);
        codeEdit.addTextChangedListener(codeWatcher);

        findViewById(R.id.btn_confirm).setOnClickListener(this);

        voiceCodeView = (VoiceCodeView) findViewById(R.id.voice_code_view);
        voiceCodeView.setOnVoiceListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitCheckCode();
                break;
            case R.id.tv_code:
                requestSmsCode();
                break;
        }
    }

    private void requestSmsCode() {
        String mobile = mobileEdit.getText().toString();
        // Only a minimum length of 11 is required here, while submitCheckCode requires exactly 11.
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "forget_password");
            post("https://api.tutor.example/other/get_smscode", params, REQUEST_SMS_CODE);
        }
    }

    @Override
    public void onCodeRequested() {
        String mobile = mobileEdit.getText().toString();
        if (mobile.length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("type", "forget_password");
            post("https://api.tutor.example/other/get_voice_code", params, REQUEST_VOICE_CODE);
        }
    }

    private void submitCheckCode() {
        // Stored in fields so the REQUEST_CHECK_CODE success can pass the very values that were
        // checked to the next screen.
        mobileNumber = mobileEdit.getText().toString();
        smsCode = codeEdit.getText().toString();

        if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", mobileNumber);
            params.put("smscode", smsCode);
            post("https://api.tutor.example/other/check_smscode", params, REQUEST_CHECK_CODE);
        }
    }

    @Override
    public void onTaskSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case REQUEST_SMS_CODE:
                showToast(((BaseResponse) response).getStatusInfo());
                // Disabled before the first tick so the code can't be requested again
                // mid-countdown; handler.post runs CountdownTask at once, which lowers the count
                // to 59.
                sendCodeView.setEnabled(false);
                handler.post(countdownTask);
                break;
            case REQUEST_VOICE_CODE:
                // A voice request only changes the voice view; it starts no countdown and leaves
                // the send button as it is.
                voiceCodeView.showTelLayout();
                break;
            case REQUEST_CHECK_CODE:
                // 验证通过后跳转至下一页
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("mobile", mobileNumber);
                intent.putExtra("code", smsCode);
                // Request code 2 is matched in onActivityResult.
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK from the password screen leaves this screen open so the
        // user can try again.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * CountdownTask reposts this same field to schedule its next tick.
     */
    Runnable countdownTask = new CountdownTask(this);
}
