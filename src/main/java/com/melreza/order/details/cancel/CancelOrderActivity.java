/*
 * Lets the user pick a cancel reason for an order and submit it. onLoadData takes the order detail
 * from the intent and feeds its reason list to a CancelReasonAdapter. Item clicks move the
 * adapter's selection and show the free-text box only for reasons that ask for input. The tick
 * button validates the choice and sends the order id, reason id and typed text, and the success
 * callback shows the server message and finishes with RESULT_OK.
 */
package com.melreza.order.details.cancel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.CancelReason;
import com.melreza.model.CancelableOrderDetail;
import com.melreza.student.R;
import com.melreza.widget.LayoutListView;

/**
 * 取消订单
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 订单号
     */
    private TextView orderIdView;
    /**
     * 列表:取消原因
     */
    private LayoutListView reasonListView;
    /**
     * 输入:取消原因
     */
    private EditText reasonInput;
    /**
     * 输入布局:取消原因
     */
    private LinearLayout reasonLayout;
    /**
     * 数据源:取消原因
     */
    private CancelReasonAdapter reasonAdapter;
    /**
     * 订单详情
     */
    private CancelableOrderDetail orderDetails;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_cancel_order);
        setTitle(R.string.cancel_order);
        setLeftBack();
        // The tick icon uses this activity as its listener, so onClick only handles submission.
        setRightImage(R.drawable.ic_tick, this);

        orderIdView = (TextView) findViewById(R.id.tv_order_id);

        reasonListView = (LayoutListView) findViewById(R.id.listview);
        reasonListView.setOnItemClickListener(this);
        reasonLayout = (LinearLayout) findViewById(R.id.ll_reason);
        reasonInput = (EditText) findViewById(R.id.edit_reason);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes. With extras, the object under "orderDetailsBean" is
        // required, because its order info is read right away.
        if (extras == null) {
            finish();
        } else {
            orderDetails = (CancelableOrderDetail) extras.get("orderDetailsBean");
            // The order id is set as the hint, not as the text.
            orderIdView.setHint(orderDetails.getOrderInfo().getOrderId());

            reasonAdapter = new CancelReasonAdapter(this, orderDetails);
            reasonListView.setAdapter(reasonAdapter);
        }
    }

    /**
     * The adapter starts with position 0 selected, so a reason is already chosen unless the list
     * is empty, in which case getSelectedReason returns null and the first toast shows. Typed text
     * is required only for reasons marked as input reasons.
     */
    @Override
    public void onClick(View v) {
        String reason = reasonInput.getText().toString();
        CancelReason cancelReason = reasonAdapter.getSelectedReason();
        //校验:取消原因
        if (cancelReason == null) {
            showToast("请选择取消原因");
        } //校验:输入原因
        else if (cancelReason.isInputReason() && TextUtils.isEmpty(reason)) {
            showToastRes(R.string.input_reason);
        } else {
            HttpParams params = new HttpParams();
            params.put("order_sn", orderDetails.getOrderInfo().getOrderId());
            params.put("reason_id", cancelReason.getId());
            // The typed text is sent for every reason, including text left in the box after
            // switching to a reason that hides it.
            params.put("reason_content", reason);
            get("https://api.app.example/order/cancel", params);
        }
    }

    /**
     * Only one request is made here, so requestCode is not checked.
     */
    @Override
    public void onTaskSuccess(int requestCode, Object resultObject) {
        BaseResponse resultBean = (BaseResponse) resultObject;

        showToast(resultBean.getStatusInfo());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is updated first so that getSelectedReason below returns the clicked reason.
        reasonAdapter.setSelectedPosition(position);
        //显示输入框
        if (reasonAdapter.getSelectedReason().isInputReason()) {
            reasonLayout.setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
    }
}
