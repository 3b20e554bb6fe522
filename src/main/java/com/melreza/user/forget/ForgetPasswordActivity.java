/*
 * Second step of password recovery: it collects a new password twice and posts it with the mobile
 * number and code that ForgetMobileActivity put in the launching intent's extras. The password is
 * passed through Encryptor.encrypt before sending. On success it shows the server's status text
 * and finishes with RESULT_OK, which makes ForgetMobileActivity finish too.
 */
package com.melreza.user.forget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.model.BaseResponse;
import com.melreza.basic.BaseActivity;
import com.melreza.student.R;

/**
 * 填写新密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    protected EditText passwordEdit;
    protected EditText confirmPasswordEdit;
    private Button confirmButton;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_forget_password);
        setTitle(R.string.forget_password);
        setLeftBack();

        passwordEdit = (EditText) findViewById(R.id.edit_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.edit_confirm_password);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        // Rules are checked in order and only the first failure is shown: the format test in
        // StringUtils.isPassword first, then that both entries match.
        if (!StringUtils.isPassword(password)) {
            showToast("请输入6位以上密码");
        } else if (!password.equals(confirmPassword)) {
            showToast("两次密码不一致");
        } else {
            // Reads the "mobile" and "code" extras set by ForgetMobileActivity after the code was
            // checked.
            Bundle bundle = getIntent().getExtras();
            String mobile = bundle.getString("mobile");
            String code = bundle.getString("code");

            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("smscode", code);
            params.put("password", Encryptor.encrypt(password));

            // Posted without a request code because this is the only request here, so
            // onTaskSuccess treats any success as the reset.
            post("https://api.tutor.example/user/forget_password", params);
        }
    }

    @Override
    public void onTaskSuccess(int requestCode, Object response) {
        showToast(((BaseResponse) response).getStatusInfo());
        setResult(Activity.RESULT_OK);
        finish();
    }
}
