package com.melreza.student.order;

import static com.belvebex.library.MainLooper.idleUntil;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvebex.library.json.JSON;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.order.detail.OrderDetailActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stub.server.StubServer;
import stub.server.Store;

/** Steps the earlier version's order tests share. */
public final class OrderScreens {

    /** Starts the server; user 1001 is logged in, as the session its login saved (LoginBean) restores it. */
    public static void logIn() throws Exception {
        StubServer.start();
        JSONObject session = new JSONObject().put("token", "token-1001").put("user_info", Store.users.get("1001"));
        BasisApp.loginUser = JSON.parseObject(session.toString(), LoginBean.class);
    }

    /** A new order of the user's like a seeded one (status, teacher, hours; no lessons), placed now. */
    public static JSONObject copy(String orderSn) throws Exception {
        long number = 0;
        JSONObject copy = null;
        for (JSONObject order : Store.orders) {
            number = Math.max(number, Long.parseLong(order.getString("order_sn")));
            copy = order.getString("order_sn").equals(orderSn) ? new JSONObject(order.toString()) : copy;
        }
        copy.put("order_sn", String.valueOf(number + 1)).put("order_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        Store.orders.add(copy);
        return copy;
    }

    /** The order's detail, opened as the order list opens it, once shown with the status. */
    public static OrderDetailActivity detail(JSONObject order) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderSn", order.getString("order_sn"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
        awaitStatus(detail, order.getString("status_desc"));
        return detail;
    }

    /** Waits until the detail shows its content again, with this status. */
    public static void awaitStatus(OrderDetailActivity detail, String status) {
        TextView view = detail.findViewById(R.id.tv_order_status);
        idleUntil(() -> view.isShown() && view.getText().toString().equals(status));
    }

    /** Picks a row of the reason dialog (cancel, complain). */
    public static void pickReason(int row) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, row, 0);
    }
}
