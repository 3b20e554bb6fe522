/*
 * Shared password-entry screen: it inflates the password layout, hooks the confirm button to
 * onClick, and treats any successful task result as a UserSession, storing it globally, saving it
 * and closing with RESULT_OK. onClick has an empty body here, so subclasses supply the submission.
 */
package com.melreza.user.register.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.UserSession;
import com.melreza.student.R;

public class RegisterBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Protected so subclasses can read both entries when the user confirms.
     */
    protected EditText passwordEdit;
    protected EditText confirmEdit;
    private Button confirmButton;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_register_password);
        setTitle(R.string.register);
        setLeftBack();

        passwordEdit = (EditText) findViewById(R.id.edit_password);
        confirmEdit = (EditText) findViewById(R.id.edit_confirm_password);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTaskSuccess(int taskId, Object object) {
        // Casts without checking taskId, so every post() from a subclass has to yield a
        // UserSession.
        UserSession userSession = (UserSession) object;
        BasicApp.userSession = userSession;
        BasicApp.userSession.save();
        showToast(userSession.getStatusInfo());

        setResult(RESULT_OK);
        finish();
    }

}
