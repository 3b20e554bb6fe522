/*
 * Stand-in for the platform's backend, which can't be had here. What the earlier version's order
 * screens (com.melreza.student.order.*) read of the order endpoints beyond the current version's
 * keys, and its complaint about an order (feedback/submit, type order_appeal). Its order screens call
 * the current version's endpoints (LessonEndpoints, OrderEndpoints, WalletEndpoints); these helpers
 * add the earlier OrderInfoBean's and OrderCourseItemBean's keys, computed from the same Store.
 */
package stub.server;

import static stub.server.StubServer.ok;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class OldOrderEndpoints {

    /**
     * The order row with the earlier OrderInfoBean's keys added: its price before discounts and the
     * discount, its date, whether it may be reviewed (paid, no review yet) or complained about (paid,
     * no complaint yet), and when it was cancelled.
     */
    static JSONObject keys(JSONObject info) throws JSONException {
        BigDecimal total = new BigDecimal(info.getString("price")).multiply(new BigDecimal(info.getString("class_hour")));
        BigDecimal saved = total.subtract(new BigDecimal(info.getString("order_amount"))).max(BigDecimal.ZERO);
        String status = info.getString("status");
        boolean paid = status.equals("doing") || status.equals("over");
        boolean reviewed = false;
        for (JSONObject comment : LessonEndpoints.comments) {
            reviewed |= comment.getString("order_sn").equals(info.getString("order_sn"));
        }
        info.put("order_price", OrderEndpoints.money(total)).put("sale_price", OrderEndpoints.money(saved))
                .put("order_date", info.getString("order_time").substring(0, 10))
                .put("is_comment", paid && !reviewed).put("is_appeal", paid && appeal(info.getString("order_sn")) == null);
        if (info.has("cancel_time")) {
            info.put("cancel_time_desc", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    .format(Instant.ofEpochSecond(info.getLong("cancel_time")).atZone(ZoneId.systemDefault())));
        }
        return info;
    }

    /** A lesson row of an order's detail with the earlier OrderCourseItemBean's date (e.g. 06月13日). */
    static JSONObject lesson(JSONObject row) throws JSONException {
        return row.put("date_desc", row.getString("date_m") + "月" + row.getString("date_d") + "日");
    }

    /** A complaint (category_id, content when the reason asks for it) about a paid order of the user's (object_id). */
    static StubServer.Reply appeal(Request r) throws JSONException {
        String me = r.user().getString("user_id");
        JSONObject order = null;
        for (JSONObject item : Store.orders) {
            order = item.getString("order_sn").equals(r.param("object_id")) && me.equals(item.optString("student_id")) ? item : order;
        }
        if (order == null) {
            throw new StubServer.Fail(400, "订单不存在");
        }
        if (!keys(new JSONObject(order.toString())).getBoolean("is_appeal")) {
            throw new StubServer.Fail(400, "该订单不能申诉");
        }
        JSONObject reason = null;
        for (JSONObject option : Store.categories.get("student_order_appeal_reason")) {
            reason = option.getString("id").equals(r.param("category_id")) ? option : reason;
        }
        if (reason == null) {
            throw new StubServer.Fail(400, "请选择申诉原因");
        }
        String content = r.param("content", "").trim();
        if (reason.optBoolean("is_input") && content.isEmpty()) {
            throw new StubServer.Fail(400, "请输入申诉原因");
        }
        Store.feedback.add(new JSONObject().put("type", "order_appeal").put("user_id", me).put("object_id", order.getString("order_sn"))
                .put("category_id", reason.getString("id")).put("content", content));
        return ok("申诉已提交，我们会尽快处理", null);
    }

    /** The complaint about the order, if any. */
    private static JSONObject appeal(String orderSn) {
        for (JSONObject feedback : Store.feedback) {
            if (feedback.optString("type").equals("order_appeal") && feedback.optString("object_id").equals(orderSn)) {
                return feedback;
            }
        }
        return null;
    }
}
