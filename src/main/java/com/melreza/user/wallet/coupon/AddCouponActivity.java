/*
 * Lets the user type a coupon code and activate it with a POST request, and opens a help article
 * from the title-bar image. onInitViews wires the receive button and the title-bar image to
 * onClick, which either submits the code or starts ArticleActivity with a title and a module name.
 * When the request succeeds, the response's status text is shown as a toast, RESULT_OK is set and
 * the screen closes, so a caller started for a result can react.
 */
package com.melreza.user.wallet.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.student.R;
import com.melreza.web.ArticleActivity;

public class AddCouponActivity extends BaseActivity implements View.OnClickListener {

    private EditText editCode;
    private Button receiveButton;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_add_coupon);
        setTitle(R.string.coupon);
        setLeftBack();
        // Passing this makes onClick the listener for the title-bar image, handled there under
        // R.id.iv_top_right.
        setRightImage(R.drawable.ic_quetion, this);
        editCode = (EditText) findViewById(R.id.edit_code);
        receiveButton = (Button) findViewById(R.id.btn_receive);
        receiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_receive:
            submitCoupon();
            break;
        case R.id.iv_top_right:
            Intent intent = new Intent(this, ArticleActivity.class);
            intent.putExtra(ArticleActivity.TITLE_EXTRA, "优惠券使用帮助");
            // ArticleActivity sends this value as the "module" request parameter to choose which
            // article to load.
            intent.putExtra(ArticleActivity.TYPE_EXTRA, "Coupon_use_rules");
            startActivity(intent);
            break;
        }
    }

    private void submitCoupon() {
        String code = editCode.getText().toString();

        // An empty field shows a prompt and sends nothing. Whitespace-only text is not empty, so
        // it is sent as typed.
        if (TextUtils.isEmpty(code)) {
            showToastRes(R.string.input_discount_code);
        } else {
            HttpParams params = new HttpParams();
            params.put("coupon_code", code);
            post("http://api.tutorapp.example/coupon/activation", params);
        }

    }

    @Override
    public void onTaskSuccess(int requestCode, Object result) {
        // The result is cast to BaseResponse, and its status text is used as the message shown to
        // the user.
        BaseResponse response = (BaseResponse) result;
        showToast((CharSequence) response.getStatusInfo());
        // CouponListActivity checks for RESULT_OK, together with its request code 1, to reload the
        // coupon list.
        setResult(RESULT_OK);
        finish();
    }

}
