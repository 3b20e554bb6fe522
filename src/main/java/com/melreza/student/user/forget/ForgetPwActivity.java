/*
 * Runs the first half of password recovery. The user enters a phone number, requests an SMS code
 * and types it in, and the server checks the code before SetPasswordActivity opens. The request
 * ids STEP_SEND_CODE and STEP_CHECK_CODE let onProgress tell the two successful responses apart:
 * the first starts the resend countdown, the second opens the password screen. Text watchers and
 * the send-code listener are separate classes given this activity. When the password screen
 * returns RESULT_OK for request 13, this screen finishes with RESULT_OK too.
 */
package com.melreza.student.user.forget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.user.register.SetPasswordActivity;
import com.melreza.student.widget.TimeLimitTextView;

public class ForgetPwActivity extends BasisActivity implements View.OnClickListener {
    static final String TAG = ForgetPwActivity.class.getSimpleName();
    /**
     * Request ids passed to post and matched in onProgress to route each response.
     */
    private static final int STEP_SEND_CODE = 1;
    private static final int STEP_CHECK_CODE = 2;

    ImageView backButton;
    // 发送验证码
    EditText phoneEditText;
    EditText msgCodeEditText;
    TimeLimitTextView sendCodeView;

    Button nextButton;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_find_password);
        setTitle("找回密码");

        backButton = (ImageView) findViewById(R.id.iv_topbar_left);
        backButton.setImageResource(R.drawable.ic_back_circle_white);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));

        msgCodeEditText = (EditText) findViewById(R.id.et_msg_code);
        msgCodeEditText.addTextChangedListener(new MsgCodeTextWatcher(this));

        sendCodeView = (TimeLimitTextView) findViewById(R.id.tv_send_msg_code);
        sendCodeView.setClickListener(new SendCodeClickListener(this));
        sendCodeView.setOnCountDownListener(new CountDownListener(this));

        nextButton = (Button) findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);
        // Next starts disabled; only the text watchers, which receive this activity, can enable
        // it.
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_left:
                finish();
                break;
            case R.id.bt_next:
                checkSmsCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int id, Object data) {
        switch (id) {
            case STEP_SEND_CODE:
                // The countdown starts only after the server accepts the send request, not when
                // the user taps.
                sendCodeView.startCountDown();
                break;
            case STEP_CHECK_CODE:
                // Moving on happens only once the server has confirmed the code.
                gotoSetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so helper classes can call it. It returns true only when a request was
     * actually posted: an empty or malformed number shows a toast and returns false.
     */
    final boolean sendSmsCode() {
        boolean valid = false;
        String phoneNumber = phoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isMobile(phoneNumber)) {
            showToast("请输入正确的手机号码");
        } else {
            HttpParams params = new HttpParams();
            params.put("mobile", phoneNumber);
            // The type marks the code as one for resetting a password.
            params.put("type", "forget_password");
            post("http://api.tutoring.example/other/get_smscode", params,
                    STEP_SEND_CODE);
            valid = true;
        }
        return valid;
    }

    private void checkSmsCode() {
        String phoneNumber = phoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isMobile(phoneNumber)) {
            showToast("请输入正确的手机号码");
        } else {
            String msgCode = msgCodeEditText.getText().toString().trim();
            if (StringUtils.isEmpty(msgCode)) {
                showToast("请输入验证码");
            } else {
                HttpParams params = new HttpParams();
                params.put("mobile", phoneNumber);
                params.put("smscode", msgCode);
                // Success comes back as STEP_CHECK_CODE in onProgress.
                post("http://api.tutoring.example/other/check_smscode", params, STEP_CHECK_CODE);
            }
        }
    }

    private void gotoSetPassword() {
        // The fields are checked again because they may have been edited while the check request
        // was running.
        String phoneNumber = phoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
        } else if (!StringUtils.isMobile(phoneNumber)) {
            showToast("请输入正确的手机号码");
        } else {
            String msgCode = msgCodeEditText.getText().toString().trim();
            if (StringUtils.isEmpty(msgCode)) {
                showToast("请输入验证码");
            } else {
                Intent intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("msgCode", msgCode);
                // The same value 13 is sent as an extra and used as the request code that
                // onActivityResult matches.
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: a cancelled password screen, or any other request, falls through
        // to super and leaves this screen open.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 13) {

            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
