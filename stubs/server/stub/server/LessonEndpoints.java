/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of my orders and lessons: order list and details, cancel, change, renew, lesson timeline, confirm, reviews.
 *
 * An order of Store.orders holds the app's OrderItem keys plus "student_id" (its student's user_id), "teacher_id" and
 * "status": "pay" (unpaid), "doing" (paid), "over" (every hour confirmed) or "cancel". Its hours and money used are
 * worked out from its lessons. A lesson of Store.courses holds ScheduleItemBean's "course_id", "order_sn",
 * "class_date", "start_time", "end_time", "course_hour" and "status": "wait" (held, to be confirmed) or "confirm"; the
 * rest of its row comes from its order. Reviews of orders (EvaluationItem keys plus "order_sn", "student_id",
 * "teacher_id") are kept here, seeded from stubs/server/seed-lessons.json.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LessonEndpoints {

    /** Reviews of orders. */
    public static final List<JSONObject> comments = new ArrayList<>();

    private static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
    private static final String[] JUDGE = { "", "差评", "中评", "好评" };

    static void register() {
        try {
            String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
            JSONObject lessons = new JSONObject(Files.readString(Paths.get(seed).resolveSibling("seed-lessons.json")));
            comments.addAll(Store.list(lessons.getJSONArray("comments")));
        } catch (Exception e) {
            throw new IllegalStateException("seed-lessons.json not loaded", e);
        }

        // The user's orders of a tab (type absent: all; pay, doing, over), or those with one teacher
        // (type=view_course, teacher_id), newest first -> OrderListPage.
        route("order/student_order_list", r -> {
            String id = r.user().getString("user_id");
            String type = r.param("type", "");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : Store.orders) {
                String status = order.optString("status");
                boolean shown = type.equals("view_course")
                        ? order.optString("user_id").equals(r.param("teacher_id")) && (status.equals("doing") || status.equals("over"))
                        : type.isEmpty() || type.equals(status);
                if (shown && id.equals(order.optString("student_id"))) {
                    items.add(orderInfo(order));
                }
            }
            items.sort(Comparator.comparing((JSONObject o) -> o.optString("order_time")).reversed());
            return StubServer.page(r, items);
        });

        // One order with its lessons and the reasons it can be cancelled for -> CancelableOrderDetail.
        route("order/student_order_detail", r -> {
            JSONObject order = order(r);
            JSONArray lessons = new JSONArray();
            for (JSONObject course : Store.courses) {
                if (course.getString("order_sn").equals(order.getString("order_sn"))) {
                    lessons.put(OldOrderEndpoints.lesson(lesson(course)));
                }
            }
            JSONArray reasons = new JSONArray(Store.categories.get("student_order_cancel_reason"));
            return ok("获取成功", new JSONObject().put("order_info", orderInfo(order)).put("order_course_list", lessons)
                    .put("student_course_cancel_reason", reasons).put("student_order_cancel_reason", reasons)
                    .put("student_order_appeal_reason", new JSONArray(Store.categories.get("student_order_appeal_reason"))));
        });

        // {order_sn, reason_id, reason_content}: an order that may still be cancelled (an unpaid one).
        route("order/cancel", r -> {
            JSONObject order = order(r);
            JSONObject reason = null;
            for (JSONObject option : Store.categories.get("student_order_cancel_reason")) {
                reason = option.getString("id").equals(r.param("reason_id")) ? option : reason;
            }
            if (!order.optBoolean("is_cancel")) {
                throw new StubServer.Fail(400, "该订单不能取消");
            }
            if (reason == null) {
                throw new StubServer.Fail(400, "请选择取消原因");
            }
            String content = r.param("reason_content", "").trim();
            if (reason.optBoolean("is_input") && content.isEmpty()) {
                throw new StubServer.Fail(400, "请输入取消原因");
            }
            order.put("cancel_reason", reason.optBoolean("is_input") ? content : reason.getString("title"))
                    .put("cancel_time", System.currentTimeMillis() / 1000);
            status(order, "cancel");
            return ok("订单已取消", null);
        });

        // {order_sn, price, class_hour}: an unpaid order's new price and hours; a discount it had is kept.
        route("order/edit_info", r -> {
            JSONObject order = order(r);
            int price = r.intParam("price", 0);
            int hours = r.intParam("class_hour", 0);
            if (!order.optBoolean("is_edit")) {
                throw new StubServer.Fail(400, "该订单不能修改");
            }
            if (price <= 0 || hours <= 0) {
                throw new StubServer.Fail(400, "请输入课时单价和课时数");
            }
            double discount = Math.max(0, Double.parseDouble(order.getString("price")) * Double.parseDouble(order.getString("class_hour"))
                    - Double.parseDouble(order.getString("order_amount")));
            order.put("price", String.valueOf(price)).put("class_hour", String.valueOf(hours))
                    .put("order_amount", money(Math.max(0, price * hours - discount)));
            return ok("订单已修改", null);
        });

        // {order_sn, price, class_hour}: more hours with the same teacher, subject and mode, as a new
        // unpaid order -> OrderItem.
        route("order/student_buy", r -> {
            JSONObject order = order(r);
            int price = r.intParam("price", 0);
            int hours = r.intParam("class_hour", 0);
            if (!order.optBoolean("is_renew")) {
                throw new StubServer.Fail(400, "该订单不能续课");
            }
            if (price <= 0 || hours <= 0) {
                throw new StubServer.Fail(400, "请输入课时单价和课时数");
            }
            JSONObject renewal = new JSONObject(order, new String[] { "student_id", "teacher_id", "user_id", "user_name", "head_url",
                "mobile", "subject_name", "teaching_mode", "teaching_mode_desc", "address" });
            renewal.put("order_sn", OrderEndpoints.nextNumber(Store.orders, "order_sn", 0)).put("price", String.valueOf(price))
                    .put("class_hour", String.valueOf(hours)).put("order_amount", money(price * hours))
                    .put("order_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            status(renewal, "pay");
            Store.orders.add(renewal);
            return ok("续课订单已提交，请尽快支付", orderInfo(renewal));
        });

        // The user's lessons to confirm (data_type=wait) or confirmed, by date, each date led by a
        // "time" row -> CourseListPage. A page is of lessons; count is every row once.
        route("course/time_line", r -> {
            String id = r.user().getString("user_id");
            List<JSONObject> lessons = new ArrayList<>();
            for (JSONObject course : Store.courses) {
                JSONObject order = find(course.getString("order_sn"));
                if (course.getString("status").equals(r.param("data_type")) && id.equals(order.optString("student_id"))) {
                    lessons.add(lesson(course));
                }
            }
            lessons.sort(Comparator.comparing((JSONObject l) -> l.optString("class_date") + l.optString("start_time")));
            List<Object> rows = new ArrayList<>();
            StubServer.Reply page = StubServer.page(r, lessons);
            JSONArray list = ((JSONObject) page.data()).getJSONArray("list");
            long dates = lessons.stream().map(l -> l.optString("class_date")).distinct().count();
            for (int i = 0; i < list.length(); i++) {
                JSONObject lesson = list.getJSONObject(i);
                String date = lesson.getString("class_date");
                if (i == 0 || !date.equals(list.getJSONObject(i - 1).getString("class_date"))) {
                    rows.add(new JSONObject().put("data_type", "time").put("class_date", date)
                            .put("title", lesson.getString("date_m") + "月" + lesson.getString("date_d") + "日 " + lesson.getString("week_desc")));
                }
                rows.add(lesson);
            }
            ((JSONObject) page.data()).put("list", new JSONArray(rows)).getJSONObject("page_info").put("count", lessons.size() + dates);
            return page;
        });

        // One of the user's lessons -> CourseCancelDetail.
        route("course/detail", r -> {
            JSONObject course = course(r);
            return ok("获取成功", new JSONObject().put("course_info", lesson(course)).put("cancel_reason_list", new JSONArray()));
        });

        // {order_sn, course_id}: confirms a held lesson; its fee (price x hours) leaves the order for
        // the teacher ("income"). The order is over once every hour is confirmed -> OrderSummary.
        route("order/confirm_course", r -> {
            JSONObject course = course(r);
            JSONObject order = find(course.getString("order_sn"));
            if (!course.getString("status").equals("wait") || !order.getString("status").equals("doing")) {
                throw new StubServer.Fail(400, "该课程不能确认");
            }
            double fee = Double.parseDouble(order.getString("price")) * course.getDouble("course_hour");
            course.put("status", "confirm");
            for (JSONObject teacher : Store.teachers) {
                if (teacher.getString("teacher_id").equals(order.optString("teacher_id"))) {
                    teacher.put("income", money(teacher.optDouble("income", 0) + fee));
                }
            }
            JSONObject info = orderInfo(order);
            if (Double.parseDouble(info.getString("finish_class_hour")) >= Double.parseDouble(order.getString("class_hour"))) {
                status(order, "over");
            }
            return ok("课程已确认", new JSONObject().put("order_id", order.getString("order_sn"))
                    .put("is_comment", review(order.getString("order_sn")) == null).put("course_money", money(fee)));
        });

        // The user's reviews of a judge ("" all, 3, 2, 1), newest first -> TeacherEvaluation.
        route("comment/my", r -> {
            String id = r.user().getString("user_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject comment : comments) {
                if (comment.getString("student_id").equals(id)
                        && (r.param("judge", "").isEmpty() || r.param("judge").equals(comment.optString("judge")))) {
                    items.add(0, comment);
                }
            }
            return StubServer.page(r, items);
        });

        // {order_sn, judge, four scores (none from the earlier version), content}: the one review of a paid order.
        route("comment/order_submit", r -> {
            JSONObject order = order(r);
            if (order.getString("status").equals("pay") || order.getString("status").equals("cancel")) {
                throw new StubServer.Fail(400, "该订单还不能评价");
            }
            if (review(order.getString("order_sn")) != null) {
                throw new StubServer.Fail(400, "该订单已评价");
            }
            JSONObject comment = new JSONObject().put("comment_id", OrderEndpoints.nextNumber(comments, "comment_id", 3000))
                    .put("order_sn", order.getString("order_sn")).put("student_id", order.getString("student_id"))
                    .put("teacher_id", order.optString("teacher_id")).put("user_name", r.user().optString("realname"))
                    .put("to_user_name", order.getString("user_name")).put("subject_name", order.getString("subject_name"));
            comments.add(fill(comment, r));
            return ok("评价成功", null);
        });

        // {comment_id, judge, four scores, content}: the user's own review, changed.
        route("comment/student_edit", r -> {
            String id = r.user().getString("user_id");
            for (JSONObject comment : comments) {
                if (comment.getString("comment_id").equals(r.param("comment_id")) && comment.getString("student_id").equals(id)) {
                    fill(comment, r);
                    return ok("评价已修改", null);
                }
            }
            throw new StubServer.Fail(400, "评价不存在");
        });
    }

    /** The user's order of the order_sn param. */
    private static JSONObject order(Request r) {
        JSONObject order = find(r.param("order_sn", ""));
        if (order == null || !order.optString("student_id").equals(r.user().optString("user_id"))) {
            throw new StubServer.Fail(400, "订单不存在");
        }
        return order;
    }

    private static JSONObject find(String orderSn) {
        for (JSONObject order : Store.orders) {
            if (order.optString("order_sn").equals(orderSn)) {
                return order;
            }
        }
        return null;
    }

    /** The user's lesson of the course_id param. */
    private static JSONObject course(Request r) throws JSONException {
        for (JSONObject course : Store.courses) {
            if (course.getString("course_id").equals(r.param("course_id"))) {
                JSONObject order = find(course.getString("order_sn"));
                if (order != null && order.optString("student_id").equals(r.user().optString("user_id"))) {
                    return course;
                }
            }
        }
        throw new StubServer.Fail(400, "课程不存在");
    }

    private static JSONObject review(String orderSn) throws JSONException {
        for (JSONObject comment : comments) {
            if (comment.getString("order_sn").equals(orderSn)) {
                return comment;
            }
        }
        return null;
    }

    /** A copy of the order with its hours and money used worked out from its lessons. */
    static JSONObject orderInfo(JSONObject order) throws JSONException {
        double finish = 0;
        double used = 0;
        for (JSONObject course : Store.courses) {
            if (course.getString("order_sn").equals(order.getString("order_sn"))) {
                used += course.getDouble("course_hour");
                finish += course.getString("status").equals("confirm") ? course.getDouble("course_hour") : 0;
            }
        }
        double paid = order.getString("status").equals("pay") ? 0 : Double.parseDouble(order.getString("order_amount"));
        double usedMoney = Math.min(paid, finish * Double.parseDouble(order.getString("price")));
        return OldOrderEndpoints.keys(new JSONObject(order.toString()).put("finish_class_hour", hours(finish))
                .put("used_class_hour", hours(used)).put("used_money", money(usedMoney)).put("unused_money", money(paid - usedMoney)));
    }

    /** A lesson's ScheduleItemBean row: its own keys, its date's, its state's and its order's. */
    private static JSONObject lesson(JSONObject course) throws JSONException {
        JSONObject order = find(course.getString("order_sn"));
        LocalDate date = LocalDate.parse(course.getString("class_date"));
        int hour = Integer.parseInt(course.getString("start_time").substring(0, 2));
        boolean confirmed = course.getString("status").equals("confirm");
        JSONObject row = new JSONObject(course.toString()).put("data_type", "course")
                .put("date_m", String.format("%02d", date.getMonthValue())).put("date_d", String.format("%02d", date.getDayOfMonth()))
                .put("week_desc", WEEK[date.getDayOfWeek().getValue() - 1]).put("time_desc", hour < 12 ? "上午" : hour < 18 ? "下午" : "晚上")
                .put("start_end_time", course.getString("start_time") + "-" + course.getString("end_time"))
                .put("status_desc", confirmed ? "已确认" : "待确认").put("status_color", confirmed ? "#999999" : "#FF7F00")
                .put("is_cancel", false).put("is_edit_course", false)
                .put("is_confirm_course", !confirmed && order.getString("status").equals("doing"));
        for (String key : new String[] { "user_id", "user_name", "head_url", "mobile", "subject_name", "teaching_mode_desc", "address" }) {
            row.put(key, order.opt(key));
        }
        return row;
    }

    /** Sets the order's status and what the app reads of it. */
    private static void status(JSONObject order, String status) throws JSONException {
        boolean unpaid = status.equals("pay");
        boolean paid = status.equals("doing") || status.equals("over");
        order.put("status", status).put("is_pay", unpaid).put("is_edit", unpaid).put("is_cancel", unpaid).put("is_renew", paid)
                .put("status_desc", unpaid ? "待付款" : status.equals("doing") ? "进行中" : paid ? "已完成" : "已取消")
                .put("status_color", unpaid ? "#FF7F00" : status.equals("doing") ? "#3CB371" : "#999999");
    }

    /** The review's judge, scores and content from the request. */
    private static JSONObject fill(JSONObject comment, Request r) throws JSONException {
        int judge = r.intParam("judge", 0);
        String content = r.param("content", "").trim();
        String[] scores = { "expertise_score", "interaction_score", "attitude_score", "on_time_score" };
        if (judge < 1 || judge > 3) {
            throw new StubServer.Fail(400, "请选择评价等级");
        }
        for (String key : scores) {
            // The earlier version's review (student.order.evaluate.OrderEvaluateActivity) sends no scores.
            if (r.param(key) != null && (r.intParam(key, 0) < 1 || r.intParam(key, 0) > 5)) {
                throw new StubServer.Fail(400, "请为每一项评分");
            }
        }
        if (content.isEmpty()) {
            throw new StubServer.Fail(400, "请输入评价内容");
        }
        for (String key : scores) {
            if (r.param(key) != null) {
                comment.put(key, r.intParam(key, 0));
            }
        }
        return comment.put("judge", judge).put("judge_desc", JUDGE[judge]).put("content", content)
                .put("time_desc", LocalDate.now().toString());
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String hours(double hours) {
        return hours == Math.rint(hours) ? String.valueOf((long) hours) : String.valueOf(hours);
    }
}
