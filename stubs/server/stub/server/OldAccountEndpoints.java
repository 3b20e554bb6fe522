/*
 * Stand-in for the platform's backend, which can't be had here. The account endpoints the earlier
 * version (com.melreza.student.*) calls and the current version does not: its profile form, its
 * real-name privacy switch and the teachers' reviews of the student. Each answers the "data" of the
 * earlier version's bean (keys as in its @JsonName annotations), computed from the same Store as
 * the current version's; the reviews and its "learn_more" article come from seed-old-account.json.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OldAccountEndpoints {

    private static final String[] JUDGE = { "全部", "差评", "中评", "好评" };

    /** Teachers' reviews of students (student_id, teacher_id, judge 1-3, score, content, create_time). */
    static final List<JSONObject> credits = new ArrayList<>();

    static void register() {
        try {
            String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
            JSONObject old = new JSONObject(Files.readString(Paths.get(seed).resolveSibling("seed-old-account.json")));
            credits.addAll(Store.list(old.getJSONArray("student_credits")));
            Store.articles.addAll(Store.list(old.getJSONArray("articles")));
        } catch (Exception e) {
            throw new IllegalStateException("seed-old-account.json not loaded", e);
        }

        // The profile form {realname, nickname, sex, point_x (latitude), point_y (longitude), city_id
        // (kept when left out), location} -> the updated LoginBean.
        route("user/edit_info", r -> {
            JSONObject user = r.user();
            String realname = r.param("realname", "").trim();
            String nickname = r.param("nickname", "").trim();
            if (realname.isEmpty() || nickname.isEmpty()) {
                throw new StubServer.Fail(400, "请完善姓名和昵称");
            }
            String cityId = r.param("city_id", user.optString("city_id"));
            if (Store.cities.stream().noneMatch(city -> city.optString("city_id").equals(cityId))) {
                throw new StubServer.Fail(400, "请选择城市");
            }
            user.put("realname", realname).put("nick_name", nickname).put("sex", r.param("sex", "1"))
                    .put("sex_desc", "2".equals(r.param("sex")) ? "女" : "男").put("city_id", cityId)
                    .put("latitude", Double.parseDouble(r.param("point_x", "0"))).put("longitude", Double.parseDouble(r.param("point_y", "0")))
                    .put("location", r.param("location", ""));
            return ok("资料修改成功", StartEndpoints.session(user, r.token));
        });

        // status 1: others see the user's real name; 2: they don't.
        route("user/set_is_show_realname", r -> {
            String status = r.param("status", "");
            if (!status.equals("1") && !status.equals("2")) {
                throw new StubServer.Fail(400, "参数错误");
            }
            r.user().put("is_show_real_name", status.equals("1"));
            return ok("设置成功", null);
        });

        // The teachers' reviews of student_id of a judge (none: all; 3, 2, 1), newest first, paged,
        // with the student's name, avatar, average score and the count per judge -> CreditListBean.
        route("comment/student_credit", r -> {
            JSONObject student = Store.users.get(r.param("student_id", ""));
            if (student == null) {
                throw new StubServer.Fail(400, "学生不存在");
            }
            String judge = r.param("judge", "");
            int[] counts = new int[4];
            double total = 0;
            Set<String> teachers = new HashSet<>();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject credit : credits) {
                if (!credit.getString("student_id").equals(student.getString("user_id"))) {
                    continue;
                }
                counts[0]++;
                counts[credit.getInt("judge")]++;
                total += credit.getDouble("score");
                teachers.add(credit.getString("teacher_id"));
                if (judge.isEmpty() || judge.equals(credit.getString("judge"))) {
                    String name = "";
                    for (JSONObject teacher : Store.teachers) {
                        name = teacher.getString("teacher_id").equals(credit.getString("teacher_id")) ? teacher.getString("show_name") : name;
                    }
                    items.add(0, new JSONObject().put("user_name", name).put("judge_desc", JUDGE[credit.getInt("judge")])
                            .put("content", credit.getString("content")).put("time_desc", credit.getString("create_time")));
                }
            }
            StubServer.Reply reply = StubServer.page(r, items);
            JSONArray options = new JSONArray();
            for (int i : new int[] { 0, 3, 2, 1 }) {
                options.put(new JSONObject().put("title", JUDGE[i] + "(" + counts[i] + ")"));
            }
            double average = counts[0] == 0 ? 0 : Math.round(total / counts[0] * 10) / 10.0;
            ((JSONObject) reply.data()).put("user_name", student.optString("realname")).put("head_url", student.optString("head_url"))
                    .put("comment_user_num", String.valueOf(teachers.size())).put("avg_score", average)
                    .put("credit_score", String.valueOf(average)).put("option_list", options);
            return reply;
        });
    }
}
