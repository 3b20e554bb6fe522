/*
 * Shows one tutoring order in full and offers the actions that order allows: message or call its
 * user, pay, change, cancel or renew. onLoadData fills the views from saved state, or else from an
 * OrderItem extra while the full CancelableOrderDetail loads as task 1. onTaskSuccess stores that
 * detail, and both onClick and onSaveInstanceState depend on it. Each action screen is started for
 * a result. On RESULT_OK the detail is reloaded and RESULT_OK is passed on to this screen's
 * caller. Subclasses can reach the action buttons and can override openPayPage and
 * updateActionButtons.
 */
package com.melreza.order.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.AppUtils;
import com.melreza.model.CancelableOrderDetail;
import com.melreza.model.Conversation;
import com.melreza.model.OrderItem;
import com.melreza.conversation.message.MessageConversationListActivity;
import com.melreza.order.details.cancel.CancelOrderActivity;
import com.melreza.order.details.change.ChangeOrderActivity;
import com.melreza.order.details.pay.PayOrderActivity;
import com.melreza.order.details.renew.RenewOrderActivity;
import com.melreza.student.R;
import com.melreza.util.CallConfirm;

public class OrderDetailsBaseActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Shared by pay, change and cancel. Renew uses request code 2, because its result carries an
     * order id to load.
     */
    private final static int REQUEST_CODE = 1;

    private TextView tvStatus;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvMessage;
    private TextView tvCall;
    private TextView tvDistance;
    private TextView tvTeachMode;
    private TextView tvAddress;
    private TextView tvSubject;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvTotalPrice;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private TextView tvUsed;
    private TextView tvUnused;

    /**
     * Holds the four action buttons and is hidden when none of them applies.
     */
    protected View operateLayout;
    protected Button payButton;
    protected Button changeButton;
    protected Button cancelButton;
    protected Button renewButton;

    /**
     * Null until task 1 succeeds or saved state restores it, and onClick ignores every tap while
     * it is null.
     */
    protected CancelableOrderDetail orderDetailBean;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_order_details);
        setTitle(R.string.order_details);
        setLeftBack();

        tvStatus = (TextView) findViewById(R.id.tv_status);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setOnClickListener(this);
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvCall.setOnClickListener(this);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvTeachMode = (TextView) findViewById(R.id.tv_teach_mode);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvUsed = (TextView) findViewById(R.id.tv_used);
        tvUnused = (TextView) findViewById(R.id.tv_unused);

        operateLayout = findViewById(R.id.ll_operate);
        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        changeButton = (Button) findViewById(R.id.btn_change);
        changeButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        renewButton = (Button) findViewById(R.id.btn_renew);
        renewButton.setOnClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // A saved detail skips the network request, and the views are rebuilt from it alone.
        if (savedInstanceState != null
                && savedInstanceState.get("OrderDetailsActivity_OrderDetailsBean") != null) {
            orderDetailBean = (CancelableOrderDetail) savedInstanceState
                    .get("OrderDetailsActivity_OrderDetailsBean");
            // update ui
            showOrderDetail(orderDetailBean.getOrderInfo());
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                finish();
            } else {
                OrderItem bean = (OrderItem) bundle.get("orderItemBean");
                // The list item's summary is shown first, and the full detail replaces it when
                // task 1 returns.
                if (bean != null) {
                    // update ui
                    showOrderDetail(bean);
                    // load order detail after show order summary.
                    loadOrderDetail(bean.getOrderId());
                } else {
                    // With only an id, the views stay unfilled until the detail loads.
                    loadOrderDetail(bundle.getString("orderId"));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null if the detail never loaded, and onLoadData then falls back to the intent
        // extras.
        outState.putSerializable("OrderDetailsActivity_OrderDetailsBean",
                orderDetailBean);
    }

    @Override
    public void onClick(View v) {
        // No action runs until the full detail is present, including actions whose buttons the
        // early summary already showed.
        if (orderDetailBean == null) {
            return;
        }

        switch (v.getId()) {
        case R.id.tv_message:
            Conversation conversationItemBean = new Conversation();
            conversationItemBean.setFromUserName(orderDetailBean.getOrderInfo().getUserName());
            conversationItemBean.setFromUserId(orderDetailBean.getOrderInfo().getUserId());

            Intent data = new Intent(this, MessageConversationListActivity.class);
            data.putExtra("conversationItemBean", conversationItemBean);
            startActivity(data);
            break;

        case R.id.tv_call:
            String mobile = orderDetailBean.getOrderInfo().getMobile();
            // The confirm dialog opens only when there is a number; showOrderDetail also hides the
            // call view in that case.
            if (!TextUtils.isEmpty(mobile)) {
                CallConfirm.showCallConfirm(this,
                        String.format("确定要拨打电话吗？\n%s", mobile), mobile);
            }
            break;

        case R.id.btn_pay:
            openPayPage();
            break;

        case R.id.btn_change:
            Intent changeData = new Intent(this, ChangeOrderActivity.class);
            changeData.putExtra("orderItemBean", orderDetailBean.getOrderInfo());
            startActivityForResult(changeData, REQUEST_CODE);
            break;

        case R.id.btn_cancel:
            Intent cancelData = new Intent(this, CancelOrderActivity.class);
            // Cancel receives the whole detail, while pay, change and renew receive only its
            // OrderItem.
            cancelData.putExtra("orderDetailsBean", orderDetailBean);
            startActivityForResult(cancelData, REQUEST_CODE);
            break;

        case R.id.btn_renew:
            Intent renewData = new Intent(this, RenewOrderActivity.class);
            renewData.putExtra("orderItemBean", orderDetailBean.getOrderInfo());
            // Request code 2 sends the result to the renew branch, which reloads using the id
            // returned in the result intent.
            startActivityForResult(renewData, 2);
            break;
        }
    }

    private void loadOrderDetail(String orderSn) {
        HttpParams params = new HttpParams();
        // The trailing 1 passed to get below is the task id that onTaskSuccess matches.
        params.put("order_sn", orderSn);
        get("http://api.tutoring.example/order/student_order_detail", params,
                CancelableOrderDetail.class, 1);
    }
    
    protected void openPayPage() {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderItemBean", orderDetailBean.getOrderInfo());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        // Only task 1, the detail load, is handled; results with other ids are ignored.
        switch (taskId) {
        case 1:
            orderDetailBean = (CancelableOrderDetail) result;
            // update ui
            showOrderDetail(orderDetailBean.getOrderInfo());
            break;
        }
    }

    /**
     * Used both for the list-item summary and for the fetched detail, so both must carry every
     * field read here.
     */
    private void showOrderDetail(OrderItem bean) {
        tvStatus.setText(bean.getStatusDesc());
        tvStatus.setTextColor(Color.parseColor(bean.getStatusColor()));

        AppUtils.loadAvatar(ivAvatar, bean.getAvatar());
        tvName.setText(bean.getUserName());
        if (TextUtils.isEmpty(bean.getMobile())) {
            tvCall.setVisibility(View.GONE);
        } else {
            tvCall.setVisibility(View.VISIBLE);
        }

        // The teach-mode text is split onto two lines after its first two characters, so "ABCDEF"
        // becomes "AB" and "CDEF". Text shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        tvTeachMode.setText(String.format("%s\n%s", bean.getTeachModeDesc()
                .substring(0, 2), bean.getTeachModeDesc().substring(2)));
        tvAddress.setText(bean.getAddress());

        int textColor1 = getResources().getColor(R.color.color_A);
        int textColor2 = getResources().getColor(R.color.color_E);

        // Each line below joins a plain label to a value coloured by a span. handle marks where
        // the coloured part starts, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends out of that
        // span.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("科目：");
        int handle = ssb.length();
        ssb.append(bean.getSubjectName());
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubject.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("单价：");
        handle = ssb.length();
        ssb.append("￥");
        ssb.append(bean.getUnitPrice());
        // The "￥" and the price take color_E and the "/小时" that follows takes color_A, so only the
        // label keeps the view's own colour.
        ssb.setSpan(new ForegroundColorSpan(textColor2), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        handle = ssb.length();
        ssb.append("/小时");
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("课时：");
        handle = ssb.length();
        ssb.append(bean.getClassHour());
        ssb.setSpan(new ForegroundColorSpan(textColor2), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        handle = ssb.length();
        ssb.append("小时");
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("总价：");
        handle = ssb.length();
        ssb.append("￥");
        ssb.append(bean.getTotalPrice());
        ssb.setSpan(new ForegroundColorSpan(textColor2), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("订单编号：");
        handle = ssb.length();
        ssb.append(bean.getOrderId());
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderId.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("下单时间：");
        handle = ssb.length();
        ssb.append(bean.getOrderTime());
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderTime.setText(ssb);

        ssb = new SpannableStringBuilder();
        // This label comes from a string resource rather than a literal.
        ssb.append(getText(R.string.order_used_money));
        handle = ssb.length();
        ssb.append("￥");
        ssb.append(bean.getUsedMoney());
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUsed.setText(ssb);

        ssb = new SpannableStringBuilder();
        ssb.append("剩余：");
        handle = ssb.length();
        ssb.append("￥");
        ssb.append(bean.getUnusedMoney());
        ssb.setSpan(new ForegroundColorSpan(textColor1), handle, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUnused.setText(ssb);

        updateActionButtons(bean);
    }

    protected void updateActionButtons(OrderItem bean) {
        // The row shows when at least one action applies, and each button then shows only if its
        // own flag is set.
        if (bean.isCanPay() || bean.isCanEdit() || bean.isCanCancel()
                || bean.isRenew()) {
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }

        payButton.setVisibility(bean.isCanPay() ? View.VISIBLE : View.GONE);
        changeButton.setVisibility(bean.isCanEdit() ? View.VISIBLE : View.GONE);
        cancelButton
                .setVisibility(bean.isCanCancel() ? View.VISIBLE : View.GONE);
        renewButton.setVisibility(bean.isRenew() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                // Reloads by the current order's id, and the RESULT_OK set above also reaches
                // whichever screen opened this one.
                loadOrderDetail(orderDetailBean.getOrderInfo().getOrderId());
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                // The renew screen returns the id of the order to show next, read from its result
                // intent.
                loadOrderDetail(data.getStringExtra("orderId"));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
