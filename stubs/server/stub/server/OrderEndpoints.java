/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of placing and paying an order, coupons.
 *
 * A placed order goes into Store.orders with the app's OrderItem keys plus "student_id", "teacher_id" and "status"
 * ("pay" unpaid, "doing" paid; see LessonEndpoints). A coupon of Store.coupons holds CouponItem's keys plus "user_id";
 * status 1 usable, 2 used. A payment handed to WeChat, Alipay, UnionPay or YeePay goes into Store.payments under a
 * "trade_no"; it is paid when the channel reports it: pay/notify (the channel's server notification) or the YeePay
 * page of this server, which ends on qtj://pay_result?status=success|fail. Teachers' subjects, packs, classes and
 * coupon codes come from stubs/server/seed-orders.json.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {

    private static final Map<String, String> CHANNELS = Map.of("balance", "余额支付", "weixin", "微信支付", "alipay", "支付宝",
            "upmp", "银联支付", "yeepay", "易宝支付");

    static JSONObject seed;
    /** Coupon codes already activated. */
    private static final List<String> activated = new ArrayList<>();

    static void register() {
        try {
            String seedFile = System.getProperty("stub.seed", "stubs/server/seed.json");
            seed = new JSONObject(Files.readString(Paths.get(seedFile).resolveSibling("seed-orders.json")));
        } catch (Exception e) {
            throw new IllegalStateException("seed-orders.json not loaded", e);
        }

        // The subjects a teacher teaches, each with its modes and prices, and the teacher's address -> SubjectList.
        route("teacher/subject_info", r -> {
            JSONObject taught = find(seed, "teacher_subjects", "teacher_id", r.param("teacher_id", ""), "该老师暂不接受预约");
            JSONArray list = new JSONArray();
            for (JSONObject subject : Store.list(taught.getJSONArray("subjects"))) {
                JSONArray modes = new JSONArray();
                for (Iterator<String> it = subject.getJSONObject("modes").keys(); it.hasNext(); ) {
                    String mode = it.next();
                    modes.put(new JSONObject().put("teaching_mode", mode).put("mode_name", seed.getJSONObject("modes").getString(mode))
                            .put("price", subject.getJSONObject("modes").getString(mode)));
                }
                list.put(new JSONObject().put("subject_id", subject.getString("subject_id"))
                        .put("subject_name", subjectName(subject.getString("subject_id"))).put("mode_list", modes));
            }
            return ok("获取成功", new JSONObject().put("address", taught.getString("address")).put("list", list));
        });

        // A teacher's class packs -> AddTipList.
        route("preferential/teacher_pack", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject pack : Store.list(seed.getJSONArray("packs"))) {
                if (pack.getString("teacher_id").equals(r.param("teacher_id"))) {
                    list.put(new JSONObject(pack.toString()));
                }
            }
            return ok(list.length() == 0 ? "该老师暂无课时包" : "获取成功", new JSONObject().put("add_desc", "购买课时包，享受课时折扣").put("list", list));
        });

        // A group class with its lessons; its hours are those of its lessons -> SchoolItem.
        route("class/info", r -> ok("获取成功", school(find(seed, "classes", "class_id", r.param("class_id", ""), "班课不存在"))));

        // A one-to-one order (subject, mode, address, hours or a pack) or a class order (class_type=class),
        // with a coupon of the user's that its price reaches; the coupon comes off first, then the pack's
        // discount (in tenths) -> OrderItem of the new unpaid order, as order/student_order_detail gives it.
        route("order/submit", r -> {
            JSONObject user = r.user();
            JSONObject teacher = find(Store.teachers, "teacher_id", r.param("teacher_id", ""), "老师不存在");
            JSONObject order = new JSONObject().put("teacher_id", teacher.getString("teacher_id"))
                    .put("user_id", teacher.getString("teacher_id")).put("user_name", teacher.getString("show_name"))
                    .put("head_url", teacher.getString("head_url")).put("mobile", teacher.optString("mobile"))
                    .put("student_id", user.getString("user_id")).put("student_name", r.param("realname", user.optString("realname")));
            BigDecimal price;
            BigDecimal hours;
            BigDecimal discount = BigDecimal.ZERO;
            if ("class".equals(r.param("class_type"))) {
                JSONObject school = school(find(seed, "classes", "class_id", r.param("class_id", ""), "班课不存在"));
                price = new BigDecimal(school.getString("price"));
                hours = new BigDecimal(school.getString("class_hour"));
                order.put("class_id", school.getString("class_id")).put("subject_name", school.getString("subject_name"))
                        .put("teaching_mode_desc", "班课").put("address", school.getString("address"));
            } else {
                JSONObject taught = find(seed, "teacher_subjects", "teacher_id", teacher.getString("teacher_id"), "该老师暂不接受预约");
                JSONObject subject = find(taught, "subjects", "subject_id", r.param("subject_id", ""), "请选择科目");
                String mode = r.param("teaching_mode", "");
                if (!subject.getJSONObject("modes").has(mode)) {
                    throw new StubServer.Fail(400, "请选择上课方式");
                }
                String address = mode.equals("2") ? taught.getString("address") : r.param("address", "").trim();
                if (address.isEmpty()) {
                    throw new StubServer.Fail(400, "请输入上课地址");
                }
                price = new BigDecimal(subject.getJSONObject("modes").getString(mode));
                hours = new BigDecimal(r.intParam("class_hour", 0));
                if (r.param("pack_id") != null) {
                    JSONObject pack = find(seed, "packs", "pack_id", r.param("pack_id"), "课时包不存在");
                    hours = new BigDecimal(pack.getString("class_hour"));
                    discount = new BigDecimal(pack.getString("discount"));
                    order.put("pack_id", pack.getString("pack_id"));
                }
                if (hours.signum() <= 0) {
                    throw new StubServer.Fail(400, "请输入课时数");
                }
                order.put("subject_name", subjectName(subject.getString("subject_id"))).put("teaching_mode", mode)
                        .put("teaching_mode_desc", seed.getJSONObject("modes").getString(mode)).put("address", address);
            }
            BigDecimal total = price.multiply(hours);
            BigDecimal pay = total;
            if (r.param("coupon_code_id") != null) {
                JSONObject coupon = find(Store.coupons, "id", r.param("coupon_code_id"), "该优惠券不能用于此订单");
                if (!coupon.getString("user_id").equals(user.getString("user_id")) || coupon.getInt("status") != 1
                        || total.doubleValue() < coupon.getDouble("order_price")) {
                    throw new StubServer.Fail(400, "该优惠券不能用于此订单");
                }
                coupon.put("status", 2);
                pay = pay.subtract(new BigDecimal(coupon.getString("money")));
                order.put("coupon_code_id", coupon.getString("id"));
            }
            if (discount.signum() != 0) {
                pay = pay.multiply(discount).multiply(new BigDecimal("0.1"));
            }
            order.put("order_sn", nextNumber(Store.orders, "order_sn", 0)).put("price", price.toPlainString())
                    .put("class_hour", hours.stripTrailingZeros().toPlainString()).put("order_amount", money(pay.max(BigDecimal.ZERO)))
                    .put("order_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            Store.orders.add(status(order, "pay", "待付款", "#FF7F00"));
            // The order as its detail gives it; usable_money: the balance, which the earlier version's pay screen shows.
            return ok("订单已提交，请尽快支付", LessonEndpoints.orderInfo(order).put("usable_money", user.getString("balance")));
        });

        // Pays an unpaid order of the user's from the balance; the money leaves it as a bill line.
        route("order/balance_pay", r -> {
            JSONObject user = r.user();
            JSONObject order = unpaid(r);
            BigDecimal amount = new BigDecimal(order.getString("order_amount"));
            BigDecimal balance = new BigDecimal(user.getString("balance"));
            if (balance.compareTo(amount) < 0) {
                throw new StubServer.Fail(400, "账户余额不足，请选择其他支付方式");
            }
            user.put("balance", money(balance.subtract(amount)));
            WalletEndpoints.bill(user, CHANNELS.get("balance"), "订单" + order.getString("order_sn"), amount.negate());
            status(order.put("pay_type", "balance"), "doing", "进行中", "#3CB371");
            return ok("支付成功", null);
        });

        // What each channel's SDK or page needs to pay an unpaid order -> PaySignBean (Alipay: the order string).
        for (String channel : new String[] { "weixin", "alipay", "upmp", "yeepay" }) {
            String path = channel.equals("weixin") ? "order/get_app_weixin_sign" : channel.equals("yeepay")
                    ? "order/get_app_yeepay_sign" : "order/get_" + channel + "_sign";
            route(path, r -> {
                JSONObject order = unpaid(r);
                JSONObject sign = sign(payment(r.user(), channel, order.getString("order_sn"), new BigDecimal(order.getString("order_amount"))));
                return ok("获取成功", channel.equals("alipay") ? sign.getString("alipay_sign") : sign);
            });
        }

        // The teacher is asked to pay an unpaid order; the student pays the teacher in cash -> PaySignBean (info only).
        route("order/set_teacher_help_pay", r -> {
            JSONObject order = unpaid(r);
            order.put("pay_type", "teacher_help").put("status_desc", "等待老师代付");
            return ok("已通知" + order.getString("user_name") + "老师代付，上课时请将课时费当面交给老师", null);
        });

        // The user's coupons; for an order (is_use_order=1) only the usable ones its price reaches -> ClassListPage.
        route("coupon/my", r -> {
            String id = r.user().getString("user_id");
            boolean forOrder = "1".equals(r.param("is_use_order"));
            double orderPrice = forOrder ? Double.parseDouble(r.param("min_order_price", "0")) : 0;
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject coupon : Store.coupons) {
                if (coupon.getString("user_id").equals(id)
                        && (!forOrder || coupon.getInt("status") == 1 && coupon.getDouble("order_price") <= orderPrice)) {
                    int status = coupon.getInt("status");
                    items.add(new JSONObject(coupon.toString()).put("status_desc", status == 1 ? "可使用" : status == 2 ? "已使用" : "已过期"));
                }
            }
            return StubServer.page(r, items);
        });

        // A coupon code of the seed list, once only, becomes a usable coupon of the user's.
        route("coupon/activation", r -> {
            JSONObject user = r.user();
            String code = r.param("coupon_code", "").trim().toUpperCase();
            JSONObject found = find(seed, "coupon_codes", "code", code, "优惠码不存在，请核对后重新输入");
            if (activated.contains(code)) {
                throw new StubServer.Fail(400, "该优惠码已被使用");
            }
            activated.add(code);
            JSONObject coupon = new JSONObject(found.toString()).put("id", nextNumber(Store.coupons, "id", 5000))
                    .put("user_id", user.getString("user_id")).put("status", 1);
            coupon.remove("code");
            Store.coupons.add(coupon);
            return ok("优惠券领取成功", null);
        });

        // The channel's server notification that a payment is paid (trade_no, trade_status=success).
        route("pay/notify", r -> {
            if ("success".equals(r.param("trade_status"))) {
                settle(payment(r.param("trade_no", "")));
            }
            return ok("success", null);
        });

        // YeePay's cashier page for a payment, with a pay and a cancel link, and the pages they lead to,
        // which end on the app's return address.
        route("pay/yeepay", r -> {
            JSONObject payment = payment(r.param("trade_no", ""));
            String query = "?trade_no=" + payment.getString("trade_no");
            return ok("易宝支付", new StubServer.Page("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<h3>易宝支付</h3><p>支付金额：￥" + payment.getString("amount") + "</p>"
                    + "<p><a href=\"" + Store.BASE_URL + "pay/yeepay_pay" + query + "\">确认支付</a></p>"
                    + "<p><a href=\"" + Store.BASE_URL + "pay/yeepay_cancel" + query + "\">取消支付</a></p></body></html>"));
        });
        route("pay/yeepay_pay", r -> {
            settle(payment(r.param("trade_no", "")));
            return ok("支付成功", returnPage("success"));
        });
        route("pay/yeepay_cancel", r -> ok("取消支付", returnPage("fail")));
    }

    /** A payment of an order (orderSn) or a top-up (null) handed to a channel. */
    static JSONObject payment(JSONObject user, String channel, String orderSn, BigDecimal amount) throws JSONException {
        JSONObject payment = new JSONObject().put("trade_no", nextNumber(Store.payments, "trade_no", 900000)).put("user_id", user.getString("user_id"))
                .put("pay_type", channel).put("amount", money(amount)).put("paid", false);
        Store.payments.add(orderSn == null ? payment : payment.put("order_sn", orderSn));
        return payment;
    }

    /** What the channel's SDK or page is given for the payment -> PaySignBean's keys. */
    static JSONObject sign(JSONObject payment) throws Exception {
        String tradeNo = payment.getString("trade_no");
        JSONObject sign = new JSONObject().put("pay_type", payment.getString("pay_type"));
        switch (payment.getString("pay_type")) {
            case "weixin" -> {
                sign.put("appid", "YOUR_WX_APP_ID").put("partnerid", "1230000109").put("prepayid", "wx" + tradeNo)
                        .put("noncestr", md5(tradeNo).substring(0, 16)).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("package", "Sign=WXPay");
                sign.put("sign", md5(sign.toString()).toUpperCase());
            }
            case "alipay" -> {
                String info = "partner=\"2088000000000000\"&out_trade_no=\"" + tradeNo + "\"&subject=\"课时费\"&total_fee=\""
                        + payment.getString("amount") + "\"&notify_url=\"" + Store.BASE_URL + "pay/notify\"";
                sign.put("alipay_sign", info + "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\"");
            }
            case "upmp" -> sign.put("tn", tradeNo).put("mode", "01");
            default -> sign.put("pay_url", Store.BASE_URL + "pay/yeepay?trade_no=" + tradeNo);
        }
        return sign;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One more than the largest number under the key, at least after start. */
    static String nextNumber(List<JSONObject> list, String key, long start) throws JSONException {
        long number = start;
        for (JSONObject item : list) {
            number = Math.max(number, Long.parseLong(item.getString(key).replaceAll("\\D", "0")));
        }
        return String.valueOf(number + 1);
    }

    /** A paid payment: its order is paid, or the top-up goes to the balance. */
    private static void settle(JSONObject payment) throws JSONException {
        if (payment.getBoolean("paid")) {
            return;
        }
        payment.put("paid", true);
        JSONObject user = Store.users.get(payment.getString("user_id"));
        if (payment.has("order_sn")) {
            for (JSONObject order : Store.orders) {
                if (order.getString("order_sn").equals(payment.getString("order_sn"))) {
                    status(order.put("pay_type", payment.getString("pay_type")), "doing", "进行中", "#3CB371");
                }
            }
        } else {
            BigDecimal amount = new BigDecimal(payment.getString("amount"));
            user.put("balance", money(new BigDecimal(user.getString("balance")).add(amount)));
            WalletEndpoints.bill(user, "账户充值", CHANNELS.get(payment.getString("pay_type")), amount);
        }
    }

    private static JSONObject payment(String tradeNo) throws JSONException {
        return find(Store.payments, "trade_no", tradeNo, "交易不存在");
    }

    private static StubServer.Page returnPage(String status) {
        String url = "qtj://pay_result?status=" + status;
        return new StubServer.Page("<html><head><script>location.href=\"" + url + "\";</script></head><body>"
                + "<a href=\"" + url + "\">返回</a></body></html>");
    }

    /** The user's order of the order_sn param, still unpaid. */
    private static JSONObject unpaid(Request r) throws JSONException {
        String id = r.user().getString("user_id");
        for (JSONObject order : Store.orders) {
            if (order.getString("order_sn").equals(r.param("order_sn")) && order.optString("student_id").equals(id)) {
                if (!order.getString("status").equals("pay")) {
                    throw new StubServer.Fail(400, "该订单无需支付");
                }
                return order;
            }
        }
        throw new StubServer.Fail(400, "订单不存在");
    }

    /** The status and what the app reads of it (as LessonEndpoints keeps them). */
    private static JSONObject status(JSONObject order, String status, String desc, String color) throws JSONException {
        boolean unpaid = status.equals("pay");
        return order.put("status", status).put("status_desc", desc).put("status_color", color).put("is_pay", unpaid)
                .put("is_edit", unpaid).put("is_cancel", unpaid).put("is_renew", !unpaid);
    }

    /** The class with its lessons' rows and hours -> SchoolItem. */
    private static JSONObject school(JSONObject school) throws JSONException {
        JSONObject item = new JSONObject(school.toString()).put("subject_name", subjectName(school.getString("subject_id")));
        BigDecimal hours = BigDecimal.ZERO;
        for (JSONObject lesson : Store.list(item.getJSONArray("course_list"))) {
            hours = hours.add(new BigDecimal(lesson.getString("course_hour")));
            lesson.put("class_id", school.getString("class_id")).put("class_start_time", lesson.getString("start_time"))
                    .put("class_end_time", lesson.getString("end_time"))
                    .put("start_end_time", lesson.getString("start_time") + "-" + lesson.getString("end_time"))
                    .put("status_desc", "未开课").put("status_color", "#3CB371");
        }
        return item.put("class_hour", hours.stripTrailingZeros().toPlainString());
    }

    /** The item of the list whose key has the value; otherwise the message, status 400. */
    static JSONObject find(List<JSONObject> list, String key, String value, String missing) throws JSONException {
        for (JSONObject item : list) {
            if (item.getString(key).equals(value)) {
                return item;
            }
        }
        throw new StubServer.Fail(400, missing);
    }

    private static JSONObject find(JSONObject holder, String list, String key, String value, String missing) throws JSONException {
        return find(Store.list(holder.getJSONArray(list)), key, value, missing);
    }

    private static String subjectName(String subjectId) throws JSONException {
        for (JSONObject subject : Store.subjects) {
            if (subject.getString("id").equals(subjectId)) {
                return subject.getString("title");
            }
        }
        return "";
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
