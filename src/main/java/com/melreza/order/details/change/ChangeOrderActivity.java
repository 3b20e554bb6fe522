/*
 * Edits the unit price and class hours of an existing order. A PriceHourEditor built over the
 * order-info part of the layout handles clamping and the total display. onLoadData fills it from
 * the OrderItem in the intent, and the tick button sends the order id, price and class hours as
 * shown. On success the server message is shown and the screen finishes with RESULT_OK.
 */
package com.melreza.order.details.change;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.BaseResponse;
import com.melreza.model.OrderItem;
import com.melreza.order.details.PriceHourEditor;
import com.melreza.student.R;

/**
 * 修改订单酬金
 */
public class ChangeOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 订单号
     */
    private TextView orderIdView;
    private PriceHourEditor priceEditor;
    /**
     * 订单项数据
     */
    private OrderItem orderItem;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_change_order);
        setTitle(R.string.change_order);
        setLeftBack();
        setRightImage(R.drawable.ic_tick, this);

        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        // The ll_order_info subtree must contain every view id that PriceHourEditor looks up.
        priceEditor = new PriceHourEditor(findViewById(R.id.ll_order_info));
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            orderItem = (OrderItem) extras.get("orderItemBean");

            orderIdView.setHint(orderItem.getOrderId());
            // Both setters truncate fractions and pass through the field watchers, which clamp the
            // values and fill in the total.
            priceEditor.setUnitPrice(orderItem.getUnitPrice());
            priceEditor.setClassHour(orderItem.getClassHour());
        }
    }

    /**
     * Only emptiness is checked here and ranges are left to the watchers. The strings are sent
     * unchanged, so a price such as "12.9" goes out as typed.
     */
    @Override
    public void onClick(View v) {
        String unitPrice = priceEditor.getUnitPrice();
        String classHour = priceEditor.getClassHour();

        //校验:课时单价
        if (TextUtils.isEmpty(unitPrice)) {
            showToast("请输入课时单价");
        } //校验:课时数量
        else if (TextUtils.isEmpty(classHour)) {
            showToast("请输入课时数");
        } else {
            HttpParams params = new HttpParams();
            params.put("order_sn", orderItem.getOrderId());
            params.put("price", unitPrice);
            params.put("class_hour", classHour);
            get("https://api.app.example/order/edit_info", params);
        }
    }

    @Override
    public void onTaskSuccess(int requestCode, Object resultObject) {
        BaseResponse resultBean = (BaseResponse) resultObject;

        showToast(resultBean.getStatusInfo());
        setResult(RESULT_OK);
        finish();
    }
}
