/*
 * Books a place in a group class. The class is fetched by the schoolId extra and its details and
 * price are shown; a coupon can optionally be picked, and the order is posted with the user's real
 * name. Responses are routed by task id in onTaskSuccess. The submitted order opens the pay
 * screen; when that screen returns, the order details open and this screen closes. updatePriceInfo
 * recomputes the order, discount and pay amounts whenever the class or the coupon changes.
 */
package com.melreza.order.details.place.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.BigDecimalUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.basic.AppUtils;
import com.melreza.model.CouponItem;
import com.melreza.model.OrderItem;
import com.melreza.model.SchoolItem;
import com.melreza.order.details.OrderDetailsActivity;
import com.melreza.order.details.pay.PayOrderActivity;
import com.melreza.student.R;
import com.melreza.user.wallet.coupon.CouponListActivity;

/**
 * <p>Title:班课预约<／p>
 */
public class PlaceSchoolOrderActivity extends BaseActivity implements View.OnClickListener {

    private String teacherId;
    /**
     * Null until the class info request succeeds; onClick ignores every click until then.
     */
    private SchoolItem schoolItem;
    /**
     * Set by a successful order submit; onActivityResult uses it to open the order details.
     */
    private OrderItem order;

    private LinearLayout schoolTitleLayout;
    private TextView schoolTitleView;
    private TextView subjectView;
    private TextView addressView;
    private TextView classPriceView;
    private TextView classHourView;

    /**
     * The chosen coupon, or null; updatePriceInfo drops it when the order total is below the
     * coupon's minimum order price.
     */
    private CouponItem coupon;
    private LinearLayout couponLayout;
    private TextView couponView;

    private EditText nameEdit;

    private TextView orderPriceView;
    private TextView discountPriceView;
    private TextView payPriceView;
    private Button payButton;

    /**
     * Task ids for onTaskSuccess. REQUEST_ORDER_SUBMIT is also the request code for the pay
     * screen, while the coupon picker uses the literal 1, the same number as REQUEST_CLASS_INFO.
     */
    private static final int REQUEST_CLASS_INFO = 1;
    private static final int REQUEST_ORDER_SUBMIT = 2;

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContentView(R.layout.activity_place_school_order);
        setLeftBack();
        setTitle(R.string.place_school);

        schoolTitleLayout = (LinearLayout) findViewById(R.id.ll_school_title);
        schoolTitleLayout.setOnClickListener(this);
        schoolTitleView = (TextView) findViewById(R.id.tv_school_title);
        subjectView = (TextView) findViewById(R.id.tv_subject);
        addressView = (TextView) findViewById(R.id.tv_address);
        classPriceView = (TextView) findViewById(R.id.tv_class_price);
        classHourView = (TextView) findViewById(R.id.tv_class_hour);

        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        couponLayout.setOnClickListener(this);
        couponView = (TextView) findViewById(R.id.tv_coupon);

        nameEdit = (EditText) findViewById(R.id.edit_name);

        orderPriceView = (TextView) findViewById(R.id.tv_order_price);
        discountPriceView = (TextView) findViewById(R.id.tv_discount_price);
        payPriceView = (TextView) findViewById(R.id.tv_pay_price);

        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no class to load, so the screen closes.
        if (bundle == null) {
            finish();
        } else {
            teacherId = bundle.getString("teacherId");
            String schoolId = bundle.getString("schoolId");

            HttpParams httpParams = new HttpParams();
            httpParams.put("class_id", schoolId);
            get("http://api.tutor.example/class/info", httpParams, SchoolItem.class, REQUEST_CLASS_INFO);
        }
    }

    @Override
    public void onClick(View view) {
        // All three targets need the loaded class (the item for the details screen, its price or
        // its id), so clicks before it loads do nothing.
        if (schoolItem == null) return;
        switch (view.getId()) {
            case R.id.ll_school_title:
                Intent schoolIntent = new Intent(PlaceSchoolOrderActivity.this, SchoolDetailsActivity.class);
                schoolIntent.putExtra("schoolItemBean", schoolItem);
                startActivity(schoolIntent);
                break;
            case R.id.ll_coupon:
                Intent couponIntent = new Intent(PlaceSchoolOrderActivity.this, CouponListActivity.class);
                couponIntent.putExtra("isSelect", true);
                // The picker gets the raw total saved on the view's tag, not the displayed text
                // with ￥.
                couponIntent.putExtra("orderPrice", (String) orderPriceView.getTag());
                // Request code 1 is the one onActivityResult matches to read back the chosen
                // coupon.
                startActivityForResult(couponIntent, 1);
                break;
            case R.id.btn_pay:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacher_id", teacherId);
        httpParams.put("class_id", schoolItem.getId());
        // Fixed values for a class booking: teaching_mode 1 and class_type class.
        httpParams.put("teaching_mode", "1");
        httpParams.put("class_type", "class");
        httpParams.put("realname", nameEdit.getText().toString());
        if (coupon != null) {
            // 优惠券id
            httpParams.put("coupon_code_id", coupon.getId());
        }
        post("http://api.tutor.example/order/submit", httpParams, OrderItem.class, REQUEST_ORDER_SUBMIT);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        switch (taskId) {
            case REQUEST_CLASS_INFO:
                showSchoolInfo((SchoolItem) result);
                break;
            case REQUEST_ORDER_SUBMIT:
                // 返回订单状态
                order = (OrderItem) result;
                // The server's status text is shown before moving on to payment.
                showToast(order.getStatusInfo());
                Intent intent = new Intent(this, PayOrderActivity.class);
                intent.putExtra("orderItemBean", order);
                // Started for a result so that returning from the pay screen, whatever its result
                // code, reaches the REQUEST_ORDER_SUBMIT branch of onActivityResult.
                startActivityForResult(intent, REQUEST_ORDER_SUBMIT);
                break;
        }
    }

    private void showSchoolInfo(SchoolItem schoolItem) {
        this.schoolItem = schoolItem;
        schoolTitleView.setText(this.schoolItem.getTitle());
        // 科目名称
        subjectView.setText(this.schoolItem.getSubjectName());
        // 班课地址
        addressView.setText(this.schoolItem.getAddress());

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("￥");
        spannable.append(this.schoolItem.getPrice());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append("/小时");
        classPriceView.setText(spannable);
        classHourView.setText(this.schoolItem.getClassHour() + "小时");
        // 登陆名称（学生名字）
        nameEdit.setText(BasicApp.userSession.getUserInfo().getRealName());
        // The name field is editable only when the session has no real name; a known name is
        // locked.
        if (nameEdit.length() == 0) {
            nameEdit.setEnabled(true);
        } else {
            nameEdit.setEnabled(false);
        }
        updatePriceInfo();
    }

    private void updatePriceInfo() {

        // Order total = class hours × hourly price, computed on strings by BigDecimalUtils; for
        // example, 10 hours at 120 gives a total of 1200.
        String orderPrice = BigDecimalUtils.multiply(schoolItem.getClassHour(), schoolItem.getPrice());
        String discountPrice = "0";
        String payPrice = orderPrice;

        if (coupon != null) {
            // A coupon whose minimum order price exceeds the total is removed, such as one needing
            // 1500 on a 1200 order. Otherwise its money is the discount and the pay price is the
            // total minus it, e.g. 1200 − 50 = 1150.
            if (Double.parseDouble(orderPrice) < coupon.getOrderPrice()) {
                coupon = null;
            } else {
                discountPrice = coupon.getMoney();
                payPrice = BigDecimalUtils.subtract(orderPrice, discountPrice);
            }
        }
        orderPriceView.setText("￥" + orderPrice);
        // The tag keeps the unformatted total for the coupon picker.
        orderPriceView.setTag(orderPrice);
        // Once a coupon is dropped above, its field is cleared.
        couponView.setText(coupon == null ? "" : "￥" + coupon.getMoney());

        discountPriceView.setText("￥" + discountPrice);
        SpannableStringBuilder payBuilder = new SpannableStringBuilder();
        payBuilder.append("支付金额：");
        // start marks where the amount begins, so only the amount is coloured and not the label.
        int start = payBuilder.length();
        payBuilder.append(AppUtils.formatPrice(payPrice));
        payBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E)),
                start, payBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payPriceView.setText(payBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK pick replaces the coupon; a cancelled pick keeps the previous
                // one.
                coupon = (CouponItem) data.getSerializableExtra("couponItemBean");
                updatePriceInfo();
            }
        } else if (requestCode == REQUEST_ORDER_SUBMIT) {
            // Whatever the pay screen returned, this screen closes; the order details open only if
            // an order was submitted.
            if (order != null) {
                Intent i = new Intent(this, OrderDetailsActivity.class);
                i.putExtra("orderItemBean", order);
                startActivity(i);
            }
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
