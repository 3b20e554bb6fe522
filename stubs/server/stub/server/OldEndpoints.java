/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints the earlier version
 * (com.melreza.student.*) calls from its start, home and course tabs and that the current version
 * does not: its city list, recommended teachers, tutoring requests and course list, plus the counts
 * its home tab reads from student/home. Each answers the "data" of the earlier version's bean (keys
 * as in its @JsonName annotations), computed from the same Store as the current version's.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OldEndpoints {

    /** The tutoring requests of student/submit_course, newest last. */
    static final List<JSONObject> courseRequests = new ArrayList<>();

    /** The keys of the earlier version's CityItemBean. */
    private static final String[] CITY_KEYS = { "city_id", "name", "parentid", "parent_name", "letter_first", "letter_all", "letter_simple", "is_open" };

    static void register() {
        // The open cities, A to Z, with the count per first letter; hot: the open cities with
        // teachers, most teachers first -> CityIndexListBean.
        route("other/get_city", r -> {
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject city : Store.cities) {
                if (city.optBoolean("is_open")) {
                    open.add(city);
                }
            }
            open.sort(Comparator.comparing((JSONObject city) -> city.optString("letter_all")));
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject city : open) {
                if (teachers(city.getString("city_id")).size() > 0) {
                    hot.add(city);
                }
            }
            hot.sort(Comparator.comparing((JSONObject city) -> -teachers(city.optString("city_id")).size()));
            Map<String, Integer> counts = new LinkedHashMap<>();
            JSONArray cityList = new JSONArray();
            for (JSONObject city : open) {
                counts.merge(city.getString("letter_first"), 1, Integer::sum);
                cityList.put(city(city));
            }
            JSONArray hotList = new JSONArray();
            for (JSONObject city : hot) {
                hotList.put(city(city));
            }
            JSONArray letterCount = new JSONArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                letterCount.put(new JSONObject().put("letter", count.getKey()).put("count", count.getValue()));
            }
            return ok("获取成功", new JSONObject().put("hot_list", hotList).put("letter_count", letterCount).put("city_list", cityList));
        });

        // The num (6) teachers of city_id with the most class hours -> IndexTeacherListBean.
        route("teacher/recommended_teacher_list", r -> {
            List<JSONObject> teachers = teachers(r.param("city_id", ""));
            teachers.sort(Comparator.comparing((JSONObject teacher) -> -teacher.optInt("class_hour")));
            JSONArray list = new JSONArray();
            for (JSONObject teacher : teachers.subList(0, Math.min(teachers.size(), r.intParam("num", 6)))) {
                list.put(new JSONObject().put("teacher_id", teacher.getString("teacher_id")).put("show_name", teacher.getString("show_name"))
                        .put("head_url", teacher.getString("head_url")).put("subject_name", subjects(teacher)));
            }
            return ok("获取成功", new JSONObject().put("list", list));
        });

        // A tutoring request (course_info, realname, mobile), kept for the service to follow up; the
        // sender, when logged in.
        route("student/submit_course", r -> {
            String course = r.param("course_info", "").trim();
            String name = r.param("realname", "").trim();
            String mobile = r.param("mobile", "").trim();
            if (course.isEmpty() || name.isEmpty() || mobile.isEmpty()) {
                throw new StubServer.Fail(400, "请填写课程、联系人和手机号码");
            }
            String user = r.token == null ? null : Store.sessions.get(r.token);
            courseRequests.add(new JSONObject().put("course_info", course).put("realname", name).put("mobile", mobile)
                    .put("user_id", user == null ? JSONObject.NULL : user));
            return ok("我们会尽快为您推荐合适的老师", null);
        });

        // The user's lessons of data_type, by date: wait (to attend: not confirmed, after today),
        // confirm (to confirm: not confirmed, held by today), finish (confirmed) -> ScheduleListBean.
        route("course/index", r -> {
            String me = r.user().getString("user_id");
            String type = r.param("data_type", "");
            LocalDate today = LocalDate.now();
            List<JSONObject> lessons = new ArrayList<>();
            for (JSONObject course : Store.courses) {
                JSONObject order = order(course.getString("order_sn"));
                if (order == null || !me.equals(order.optString("student_id"))) {
                    continue;
                }
                boolean confirmed = course.getString("status").equals("confirm");
                boolean held = !LocalDate.parse(course.getString("class_date")).isAfter(today);
                String courseType = confirmed ? "finish" : course.getString("status").equals("wait") ? (held ? "confirm" : "wait") : "";
                if (courseType.equals(type)) {
                    lessons.add(new JSONObject().put("course_id", course.getString("course_id")).put("order_sn", order.getString("order_sn"))
                            .put("is_confirm_course", type.equals("confirm") && order.getString("status").equals("doing"))
                            .put("user_name", order.optString("user_name")).put("subject_name", order.optString("subject_name"))
                            .put("class_date", course.getString("class_date"))
                            .put("start_end_time", course.getString("start_time") + "-" + course.getString("end_time"))
                            .put("course_hour", String.valueOf(course.get("course_hour"))));
                }
            }
            lessons.sort(Comparator.comparing((JSONObject lesson) -> lesson.optString("class_date") + lesson.optString("start_end_time")));
            return StubServer.page(r, lessons);
        });
    }

    /**
     * The counts the earlier version's home tab reads from student/home (IndexBean): the platform's
     * teachers, the city's students, and the logged-in user's unread messages (0 for a visitor).
     */
    static void home(Request r, String cityId, JSONObject data) throws JSONException {
        int students = 0;
        for (JSONObject user : Store.users.values()) {
            if (cityId.equals(user.optString("city_id"))) {
                students++;
            }
        }
        String me = r.token == null ? null : Store.sessions.get(r.token);
        int unread = 0;
        for (JSONObject message : MessageEndpoints.chats) {
            if (message.getString("to").equals(me) && !message.optBoolean("read")) {
                unread++;
            }
        }
        for (JSONObject notice : MessageEndpoints.notices) {
            if (notice.getString("user_id").equals(me) && !notice.optBoolean("read")) {
                unread++;
            }
        }
        data.put("teacher_num", Store.teachers.size()).put("city_student_num", students).put("unread_msg_num", unread);
    }

    private static JSONObject city(JSONObject city) throws JSONException {
        JSONObject item = new JSONObject();
        for (String key : CITY_KEYS) {
            item.put(key, city.opt(key));
        }
        return item;
    }

    private static List<JSONObject> teachers(String cityId) {
        List<JSONObject> teachers = new ArrayList<>();
        for (JSONObject teacher : Store.teachers) {
            if (teacher.optString("city_id").equals(cityId)) {
                teachers.add(teacher);
            }
        }
        return teachers;
    }

    /** The titles of the subjects the teacher teaches, joined by "、". */
    private static String subjects(JSONObject teacher) throws JSONException {
        List<String> names = new ArrayList<>();
        JSONArray ids = teacher.getJSONArray("subject_ids");
        for (int i = 0; i < ids.length(); i++) {
            for (JSONObject subject : Store.subjects) {
                if (subject.getString("id").equals(ids.getString(i))) {
                    names.add(subject.getString("title"));
                }
            }
        }
        return String.join("、", names);
    }

    private static JSONObject order(String orderSn) throws JSONException {
        for (JSONObject order : Store.orders) {
            if (order.getString("order_sn").equals(orderSn)) {
                return order;
            }
        }
        return null;
    }
}
