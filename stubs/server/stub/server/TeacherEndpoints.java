/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of finding teachers: list, filters, search, teacher page, reviews, favourites, album.
 *
 * A teacher of Store.teachers holds the app's ListEntry2 keys plus "city_id", "area_id", "sex", "identity_id", "subject_ids",
 * "lng"/"lat" (its place), "album" (photo URLs) and "intro". Its reviews are those of stubs/server/seed-teachers.json
 * (EvaluationItem keys plus "teacher_id") and those of orders (LessonEndpoints.comments); its group classes are those
 * of stubs/server/seed-orders.json (OrderEndpoints). Favourites are kept here.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TeacherEndpoints {

    /** The sort options: title, and the teacher/index param they add with its order. */
    private static final String[][] SORTS = { { "默认排序", null, null }, { "价格最低", "price_order", "asc" },
        { "价格最高", "price_order", "desc" }, { "课时最多", "class_hour_order", "desc" }, { "距离最近", "distance_order", "asc" } };
    private static final String[] JUDGE = { "", "差评", "中评", "好评" };
    private static final String[] SCORES = { "expertise", "interaction", "attitude", "on_time" };

    /** Reviews of teachers from before the app's orders. */
    private static final List<JSONObject> reviews = new ArrayList<>();
    /** Group classes (class_id, teacher_id, title). */
    private static final List<JSONObject> classes = new ArrayList<>();
    /** user_id -> the teacher ids of its favourites, oldest first. */
    private static final Map<String, List<String>> favourites = new HashMap<>();

    static void register() {
        try {
            String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
            reviews.addAll(Store.list(new JSONObject(Files.readString(Paths.get(seed).resolveSibling("seed-teachers.json")))
                    .getJSONArray("reviews")));
            classes.addAll(Store.list(new JSONObject(Files.readString(Paths.get(seed).resolveSibling("seed-orders.json")))
                    .getJSONArray("classes")));
        } catch (Exception e) {
            throw new IllegalStateException("seed-teachers.json or seed-orders.json not loaded", e);
        }

        // Teachers of a district (area_id) or of a whole city (area_id = its city_id), narrowed by keyword
        // (name or subject), subject_id ("0": all), is_have_class, is_submit_order (the user has ordered
        // from them), sex and identity_id, sorted by the chosen order, paged -> PagedSortedListResult.
        route("teacher/index", r -> {
            String area = r.param("area_id", "");
            String subject = r.param("subject_id", "0");
            String keyword = r.param("keyword", "").trim();
            Set<String> ordered = "1".equals(r.param("is_submit_order")) ? ordered(r) : null;
            String[] xy = r.param("xy", "").split(",");
            double lng = xy.length == 2 ? Double.parseDouble(xy[0]) : 0;
            double lat = xy.length == 2 ? Double.parseDouble(xy[1]) : 0;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject teacher : Store.teachers) {
                if ((area.isEmpty() || area.equals(teacher.getString("area_id")) || area.equals(teacher.getString("city_id")))
                        && (subject.isEmpty() || subject.equals("0") || contains(teacher.getJSONArray("subject_ids"), subject))
                        && (teacher.getString("show_name").contains(keyword) || subjects(teacher).contains(keyword))
                        && (!"1".equals(r.param("is_have_class")) || teacher.getBoolean("is_have_class"))
                        && (ordered == null || ordered.contains(teacher.getString("teacher_id")))
                        && matches(teacher, r, "sex") && matches(teacher, r, "identity_id")) {
                    found.add(teacher);
                }
            }
            Comparator<JSONObject> order = null;
            if (r.param("price_order") != null) {
                order = Comparator.comparingDouble(t -> t.optDouble("min_price"));
            } else if (r.param("class_hour_order") != null) {
                order = Comparator.comparingDouble(t -> t.optDouble("class_hour"));
            } else if (r.param("distance_order") != null) {
                order = Comparator.comparingDouble(t -> distance(t, lng, lat));
            }
            if (order != null) {
                String way = r.param("price_order", r.param("class_hour_order", r.param("distance_order")));
                found.sort("desc".equals(way) ? order.reversed() : order);
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject teacher : found) {
                double km = distance(teacher, lng, lat);
                JSONObject item = new JSONObject().put("distance", Double.isNaN(km) ? "" : String.format("%.1fkm", km))
                        .put("class_hour", teacher.getString("class_hour"))
                        .put("is_full_class", teacher.getBoolean("is_full_class") ? 1 : 0);
                for (String key : new String[] { "teacher_id", "show_name", "head_url", "is_have_class", "min_price", "max_price",
                    "org_price", "seniority_desc", "index_page" }) {
                    item.put(key, teacher.get(key));
                }
                items.add(item);
            }
            StubServer.Reply reply = StubServer.page(r, items);
            ((JSONObject) reply.data()).put("order_type_list", sorts());
            return items.isEmpty() ? ok("没有找到符合条件的老师", reply.data()) : reply;
        });

        // The subjects, after "all subjects" (id "0"), as one level -> RecordList.
        route("other/get_subject_level_list", r -> {
            JSONArray list = new JSONArray().put(new JSONObject().put("id", "0").put("name", "全部科目"));
            for (JSONObject subject : Store.subjects) {
                list.put(new JSONObject().put("id", subject.getString("id")).put("name", subject.getString("title")));
            }
            return ok("获取成功", new JSONObject().put("list", list));
        });

        // The sort options of teacher/index -> StatusList.
        route("teacher/order_type_list", r -> ok("获取成功", new JSONObject().put("list", sorts())));

        // A teacher's web page: its data, and the qtj:// links and qtj bridge calls of WebDetailsActivity.
        route("teacher/detail", r -> ok("获取成功", new StubServer.Page(page(teacher(r)))));

        // A teacher's photos -> AlbumList.
        route("teacher/album_info", r -> {
            JSONArray list = new JSONArray();
            JSONArray album = teacher(r).optJSONArray("album");
            for (int i = 0; album != null && i < album.length(); i++) {
                list.put(new JSONObject().put("file_url", album.getString(i)));
            }
            return ok(list.length() == 0 ? "暂无照片" : "获取成功", new JSONObject().put("list", list));
        });

        // A teacher's reviews of a judge ("" all, 3 good, 2 middle, 1 bad), newest first, with the
        // averages of all of them -> TeacherEvaluation.
        route("comment/teacher_credit", r -> {
            JSONObject teacher = teacher(r);
            List<JSONObject> all = reviewsOf(teacher.getString("teacher_id"));
            List<JSONObject> items = new ArrayList<>();
            int[] counts = new int[4];
            for (JSONObject review : all) {
                counts[review.getInt("judge")]++;
                if (r.param("judge", "").isEmpty() || r.param("judge").equals(review.getString("judge"))) {
                    items.add(0, new JSONObject(review.toString()).put("to_user_name", teacher.getString("show_name")));
                }
            }
            StubServer.Reply reply = StubServer.page(r, items);
            JSONObject data = (JSONObject) reply.data();
            double total = 0;
            for (String score : SCORES) {
                double sum = 0;
                int scored = 0;
                for (JSONObject review : all) {
                    // A review from the earlier version has a judge and no scores.
                    if (review.has(score + "_score")) {
                        sum += review.getDouble(score + "_score");
                        scored++;
                    }
                }
                double average = scored == 0 ? 0 : Math.round(sum / scored * 10) / 10.0;
                data.put(score + "_avg_score", average);
                total += average;
            }
            data.put("avg_score", Math.round(total / SCORES.length * 10) / 10.0);
            JSONArray options = new JSONArray();
            for (int judge = 3; judge > 0; judge--) {
                options.put(new JSONObject().put("judge", judge).put("judge_desc", JUDGE[judge]).put("num", counts[judge]));
            }
            data.put("option_list", options);
            return reply;
        });

        // fav_id (a teacher id): follows the teacher, or unfollows one already followed.
        route("user/set_fav", r -> {
            List<String> ids = favourites.computeIfAbsent(r.user().getString("user_id"), k -> new ArrayList<>());
            String id = teacher(r.param("fav_id", "")).getString("teacher_id");
            if (ids.remove(id)) {
                return ok("已取消关注", null);
            }
            ids.add(id);
            return ok("关注成功", null);
        });

        // The user's followed teachers, newest first, paged -> FavoriteTeacherPagedResult (id: the teacher id,
        // which user/set_fav takes back).
        route("user/my_fav", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (String id : favourites.getOrDefault(r.user().getString("user_id"), new ArrayList<>())) {
                JSONObject teacher = teacher(id);
                items.add(0, new JSONObject().put("id", id).put("teacher_id", id).put("show_name", teacher.getString("show_name"))
                        .put("head_url", teacher.getString("head_url")).put("subject_name", subjects(teacher))
                        .put("index_page", teacher.getString("index_page")));
            }
            return StubServer.page(r, items);
        });
    }

    /** The teacher's page: what it is, what it teaches (each with an order link), its classes, photos and reviews. */
    private static String page(JSONObject t) throws JSONException {
        String id = t.getString("teacher_id");
        String name = t.getString("show_name");
        String identity = "";
        for (JSONObject option : Store.categories.get("identity")) {
            identity = option.getString("id").equals(t.getString("identity_id")) ? option.getString("title") : identity;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + name + "</title><script>\n"
                + "function get_h5_share_config() { qtj.get_h5_share_config(" + JSONObject.quote(name + "，" + identity + "，教龄"
                + t.getString("seniority_desc") + "，教" + subjects(t) + "。") + ", " + JSONObject.quote("推荐老师：" + name) + ", "
                + JSONObject.quote(t.getString("index_page")) + ", " + JSONObject.quote(t.getString("head_url")) + "); }\n"
                + "function get_h5_top_config() { qtj.get_h5_top_config(true, 200, false, 375); }\n</script></head><body>\n");
        html.append("<img src=\"").append(t.getString("head_url")).append("\" width=\"80\"><h1>").append(name).append("</h1>\n<p>")
                .append(identity).append(" · 教龄").append(t.getString("seniority_desc")).append(" · 累计教学").append(t.get("class_hour"))
                .append("小时</p>\n<p>￥").append(t.getString("min_price")).append("-").append(t.getString("max_price"))
                .append("/小时</p>\n<p>").append(t.optString("intro")).append("</p>\n<a href=\"qtj://chat?receive_user_id=").append(id)
                .append("&user_name=").append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append("\">私信</a>\n<h2>可授科目</h2>\n");
        JSONArray subjectIds = t.getJSONArray("subject_ids");
        for (int i = 0; i < subjectIds.length(); i++) {
            html.append("<p>").append(subjectName(subjectIds.getString(i))).append(" <a href=\"qtj://student_order_submit?teacher_id=")
                    .append(id).append("&subject_id=").append(subjectIds.getString(i)).append("\">预约上课</a></p>\n");
        }
        html.append("<h2>班课</h2>\n");
        for (JSONObject school : classes) {
            if (school.getString("teacher_id").equals(id)) {
                html.append("<p>").append(school.getString("title")).append(" <a href=\"qtj://student_order_class_submit?teacher_id=")
                        .append(id).append("&class_id=").append(school.getString("class_id")).append("\">报名</a></p>\n");
            }
        }
        JSONArray album = t.optJSONArray("album");
        html.append("<h2>相册</h2>\n");
        for (int i = 0; album != null && i < album.length(); i++) {
            html.append("<a href=\"qtj://teacher_album?teacher_id=").append(id).append("&index=").append(i).append("\"><img src=\"")
                    .append(album.getString(i)).append("\" width=\"100\"></a>\n");
        }
        html.append("<h2>评价</h2>\n<a href=\"qtj://teacher_comment_list?teacher_id=").append(id).append("\">共")
                .append(reviewsOf(id).size()).append("条评价</a>\n</body></html>\n");
        return html.toString();
    }

    private static JSONArray sorts() throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] sort : SORTS) {
            JSONObject params = new JSONObject();
            if (sort[1] != null) {
                params.put(sort[1], sort[2]);
            }
            list.put(new JSONObject().put("title", sort[0]).put("params", params));
        }
        return list;
    }

    private static List<JSONObject> reviewsOf(String teacherId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject review : reviews) {
            if (review.getString("teacher_id").equals(teacherId)) {
                list.add(review);
            }
        }
        for (JSONObject review : LessonEndpoints.comments) {
            if (review.optString("teacher_id").equals(teacherId)) {
                list.add(review);
            }
        }
        return list;
    }

    /** Teachers of the user's orders that are not cancelled (none without a login). */
    private static Set<String> ordered(Request r) throws JSONException {
        Set<String> ids = new HashSet<>();
        String user = r.token == null ? null : Store.sessions.get(r.token);
        for (JSONObject order : Store.orders) {
            if (order.optString("student_id").equals(user) && !order.optString("status").equals("cancel")) {
                ids.add(order.optString("teacher_id"));
            }
        }
        return ids;
    }

    /** Kilometres from lng,lat to the teacher's place; NaN when either is unknown. */
    private static double distance(JSONObject teacher, double lng, double lat) {
        if ((lng == 0 && lat == 0) || !teacher.has("lat")) {
            return Double.NaN;
        }
        double dLat = Math.toRadians(teacher.optDouble("lat") - lat);
        double dLng = Math.toRadians(teacher.optDouble("lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(teacher.optDouble("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JSONObject teacher(Request r) throws JSONException {
        return teacher(r.param("teacher_id", ""));
    }

    private static JSONObject teacher(String id) throws JSONException {
        for (JSONObject teacher : Store.teachers) {
            if (teacher.getString("teacher_id").equals(id)) {
                return teacher;
            }
        }
        throw new StubServer.Fail(400, "老师不存在");
    }

    /** The titles of the subjects the teacher teaches, joined by "、". */
    private static String subjects(JSONObject teacher) throws JSONException {
        List<String> names = new ArrayList<>();
        JSONArray ids = teacher.getJSONArray("subject_ids");
        for (int i = 0; i < ids.length(); i++) {
            names.add(subjectName(ids.getString(i)));
        }
        return String.join("、", names);
    }

    private static String subjectName(String id) throws JSONException {
        for (JSONObject subject : Store.subjects) {
            if (subject.getString("id").equals(id)) {
                return subject.getString("title");
            }
        }
        return "";
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** True when the request leaves out the param or it equals the teacher's value. */
    private static boolean matches(JSONObject teacher, Request r, String key) {
        String wanted = r.param(key);
        return wanted == null || wanted.isEmpty() || wanted.equals(teacher.optString(key));
    }
}
