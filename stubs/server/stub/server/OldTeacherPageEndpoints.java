/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of the earlier version's
 * (com.melreza.student.*) teacher page that the current version does not call: the teacher's data as
 * TeacherDetailsBean (the current version shows teacher/page instead), and a review written without an
 * order. Both are computed from Store and TeacherEndpoints' reviews and favourites; what a teacher
 * teaches, how and where come from stubs/server/seed-orders.json, as in teacher/subject_info.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class OldTeacherPageEndpoints {

    private static final String[] JUDGE = { "", "差评", "中评", "好评" };
    private static final String[] SCORES = { "expertise", "interaction", "attitude", "on_time" };

    static void register() {
        // What the teachers teach: seed-orders.json, as OrderEndpoints (registered before this) loaded it.
        JSONObject seed = OrderEndpoints.seed;

        // teacher_id (and xy, "lng,lat", for the distance) -> TeacherDetailsBean.
        route("teacher/detail", r -> {
            JSONObject t = TeacherEndpoints.teacher(r.param("teacher_id", ""));
            String id = t.getString("teacher_id");
            String name = t.getString("show_name");
            JSONObject d = new JSONObject().put("teacher_id", id).put("show_name", name).put("head_url", t.getString("head_url"))
                    .put("sex", t.getInt("sex")).put("seniority", t.getString("seniority_desc").replace("年", ""))
                    .put("subject_name", TeacherEndpoints.subjects(t)).put("class_hour", t.getString("class_hour"))
                    .put("min_price", t.getString("min_price")).put("max_price", t.getString("max_price"))
                    .put("teacher_intro", t.optString("intro")).put("is_submit_order", !t.getBoolean("is_full_class"))
                    .put("time_list", new JSONArray());
            for (JSONObject option : Store.categories.get("identity")) {
                if (option.getString("id").equals(t.getString("identity_id"))) {
                    d.put("identity_name", option.getString("title"));
                }
            }
            String area = "";
            for (JSONObject a : Store.areas) {
                area = a.getString("id").equals(t.getString("area_id")) ? a.getString("name") : area;
            }
            d.put("teaching_area", area).put("address", area);

            // What it teaches, each subject with its ways and prices; the ways it teaches at all.
            JSONArray subjects = new JSONArray();
            Set<String> modes = new LinkedHashSet<>();
            for (JSONObject taught : Store.list(seed.getJSONArray("teacher_subjects"))) {
                if (taught.getString("teacher_id").equals(id)) {
                    d.put("address", taught.getString("address"));
                    for (JSONObject subject : Store.list(taught.getJSONArray("subjects"))) {
                        JSONArray modeList = new JSONArray();
                        for (Iterator<String> it = subject.getJSONObject("modes").keys(); it.hasNext(); ) {
                            String mode = it.next();
                            String modeName = seed.getJSONObject("modes").getString(mode);
                            modes.add(modeName);
                            modeList.put(new JSONObject().put("teaching_mode", Integer.parseInt(mode)).put("mode_name", modeName)
                                    .put("price", subject.getJSONObject("modes").getString(mode)));
                        }
                        subjects.put(new JSONObject().put("subject_id", subject.getString("subject_id"))
                                .put("subject_name", subjectName(subject.getString("subject_id"))).put("mode_list", modeList));
                    }
                }
            }
            d.put("subject_list", subjects).put("teaching_mode_name", String.join(" ", modes));

            JSONArray photos = new JSONArray();
            JSONArray album = t.optJSONArray("album");
            for (int i = 0; album != null && i < album.length(); i++) {
                photos.put(new JSONObject().put("file_url", album.getString(i)));
            }
            d.put("photos_list", photos);

            // Its reviews: counts per judge, share of good ones, and the mean of their scores.
            List<JSONObject> reviews = TeacherEndpoints.reviewsOf(id);
            int[] counts = new int[4];
            double total = 0;
            for (JSONObject review : reviews) {
                counts[review.getInt("judge")]++;
                for (String score : SCORES) {
                    total += review.getDouble(score + "_score");
                }
            }
            d.put("good_num", counts[3]).put("middle_num", counts[2]).put("bad_num", counts[1])
                    .put("good_rate", reviews.isEmpty() ? 0 : counts[3] * 100 / reviews.size())
                    .put("avg_score", reviews.isEmpty() ? 0 : Math.round(total / reviews.size() / SCORES.length * 10) / 10.0);

            // Students: those with an order of it that is not cancelled.
            Set<String> students = new HashSet<>();
            for (JSONObject order : Store.orders) {
                if (order.optString("teacher_id").equals(id) && !order.optString("status").equals("cancel")) {
                    students.add(order.optString("student_id"));
                }
            }
            d.put("student_num", String.valueOf(students.size()));

            String[] xy = r.param("xy", "").split(",");
            double km = xy.length == 2 ? TeacherEndpoints.distance(t, Double.parseDouble(xy[0]), Double.parseDouble(xy[1])) : Double.NaN;
            d.put("distance", Double.isNaN(km) ? "" : String.format("%.1fkm", km));

            String user = r.token == null ? null : Store.sessions.get(r.token);
            d.put("is_fav", user != null && TeacherEndpoints.favourites.getOrDefault(user, List.of()).contains(id));
            d.put("share_info", new JSONObject().put("share_title", "推荐老师：" + name)
                    .put("share_content", name + "，教龄" + t.getString("seniority_desc") + "，教" + TeacherEndpoints.subjects(t) + "。")
                    .put("share_url", t.getString("index_page")).put("share_img_url", t.getString("head_url")));
            return ok("获取成功", d);
        });

        // {teacher_id, subject_id, teaching_mode, class_hour, content, judge}: the user's review of a
        // teacher without an order. It rates no single aspects, so its judge stands for all four scores
        // in the teacher's averages (good 5, middle 3, bad 1).
        route("comment/teacher", r -> {
            JSONObject user = r.user();
            JSONObject t = TeacherEndpoints.teacher(r.param("teacher_id", ""));
            int judge = r.intParam("judge", 0);
            if (judge < 1 || judge > 3) {
                throw new StubServer.Fail(400, "请选择评价等级");
            }
            if (r.param("content", "").trim().isEmpty()) {
                throw new StubServer.Fail(400, "请填写评价内容");
            }
            JSONObject review = new JSONObject()
                    .put("comment_id", OrderEndpoints.nextNumber(TeacherEndpoints.reviews, "comment_id", 3900))
                    .put("teacher_id", t.getString("teacher_id")).put("student_id", user.getString("user_id"))
                    .put("user_name", user.optString("realname")).put("subject_name", subjectName(r.param("subject_id", "")))
                    .put("teaching_mode", r.param("teaching_mode", "")).put("class_hour", r.param("class_hour", ""))
                    .put("judge", judge).put("judge_desc", JUDGE[judge]).put("content", r.param("content").trim())
                    .put("time_desc", LocalDate.now().toString());
            for (String score : SCORES) {
                review.put(score + "_score", judge * 2 - 1);
            }
            TeacherEndpoints.reviews.add(review);
            return ok("评价成功", null);
        });
    }

    private static String subjectName(String id) throws JSONException {
        for (JSONObject subject : Store.subjects) {
            if (subject.getString("id").equals(id)) {
                return subject.getString("title");
            }
        }
        return "";
    }
}
