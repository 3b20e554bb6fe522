/*
 * Lets the user change the login password. onInitViews binds the three inputs and the submit
 * button. onClick validates them in a fixed order and, if all pass, posts the old and new
 * passwords, each encrypted, to the edit-password endpoint. onTaskSuccess shows the server's
 * status text, returns RESULT_OK to the caller and closes the screen.
 */
package com.melreza.user.setting.account.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;

/**
 * 修改登录密码
 * 先输入旧密码，再输入两次新密码（一致）
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_change_password);
        setTitle(R.string.change_password);
        setLeftBack();

        oldPasswordInput = (EditText) findViewById(R.id.edit_old_password);
        newPasswordInput = (EditText) findViewById(R.id.edit_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_confirm_password);
        submitButton = (Button) findViewById(R.id.btn_change);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        // The checks run in order and stop at the first failure, so at most one toast appears.
        // StringUtils.isPassword decides what counts as valid; the toast text names a
        // six-character minimum.
        if (!StringUtils.isPassword(oldPassword)) {
            showToast("请输入6位以上旧密码");
        } else if (!StringUtils.isPassword(newPassword)) {
            showToast("请输入6位以上新密码");
        } else if (!newPassword.equals(confirmPassword)) {
            showToast("两次密码不一致");
        } else {
            // Both passwords are sent only in their Encryptor form, under the field names password
            // for the old one and newpassword for the new one.
            HttpParams params = new HttpParams();
            params.put("password", Encryptor.encrypt(oldPassword));
            params.put("newpassword", Encryptor.encrypt(newPassword));
            post("https://api.app.example/user/edit_password", params);
        }
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        // The result is cast to BaseResponse and its status text is shown. RESULT_OK tells the
        // launching screen that the change went through.
        BaseResponse response = (BaseResponse) result;
        showToast(response.getStatusInfo());
        setResult(RESULT_OK);
        finish();
    }
}
