/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints the app's start calls:
 * the city lookup, the home data of a city, login and the logged-in user's info. Each answers the
 * "data" of the app's model class (keys as in its @JsonName annotations), computed from the Store.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

final class StartEndpoints {

    /** The keys of the app's CityInfo. */
    private static final String[] CITY_KEYS = { "city_id", "name", "parentid", "parent_name", "letter_first", "letter_all", "letter_simple" };
    /** The keys of the app's UserInfo (and of the earlier version's UserInfoBean) that a user record holds as they are. */
    private static final String[] USER_KEYS = { "user_id", "realname", "head_url", "mobile", "sex", "sex_desc", "grade_id", "grade_name",
        "subject_name", "city_id", "location", "acceptable_price", "balance", "total_time", "teacher_num",
        "nick_name", "latitude", "longitude", "invite_code", "is_show_real_name" };

    static void register() {
        // A city, by city_name ("北京" or the locator's "北京市") or by parentid (its city_id), with
        // its districts -> CityGroupResult.
        route("other/get_area_list", r -> {
            JSONObject city = r.param("parentid") != null ? city(r.param("parentid")) : cityNamed(r.param("city_name", ""));
            if (city == null) {
                throw new StubServer.Fail(400, "该城市暂未开通");
            }
            JSONArray list = new JSONArray();
            for (JSONObject area : Store.areas) {
                if (area.getString("city_id").equals(city.getString("city_id"))) {
                    list.put(new JSONObject().put("id", area.getString("id")).put("name", area.getString("name")));
                }
            }
            return ok("获取成功", new JSONObject().put("parent_info", cityInfo(city)).put("list", list));
        });

        // The home tab of a city -> CityIndex: its banners (and those for every city), the subjects its
        // teachers teach after "all subjects" (id "0"), its teacher count and their class hours.
        route("student/home", r -> {
            JSONObject city = city(r.param("city_id", ""));
            if (city == null) {
                throw new StubServer.Fail(400, "该城市暂未开通");
            }
            String cityId = city.getString("city_id");
            JSONArray banners = new JSONArray();
            for (JSONObject banner : Store.banners) {
                if (!banner.has("city_id") || banner.getString("city_id").equals(cityId)) {
                    banners.put(new JSONObject().put("type", banner.getString("type")).put("title", banner.getString("title"))
                            .put("content", banner.getString("content")).put("image", banner.getString("image")));
                }
            }
            int teacherCount = 0;
            int classHours = 0;
            JSONArray subjects = new JSONArray().put(new JSONObject().put("id", "0").put("title", "全部科目")
                    .put("image", Store.BASE_URL + "images/subject/all.png"));
            for (JSONObject subject : Store.subjects) {
                boolean taught = false;
                for (JSONObject teacher : Store.teachers) {
                    if (teacher.getString("city_id").equals(cityId)) {
                        taught |= contains(teacher.getJSONArray("subject_ids"), subject.getString("id"));
                    }
                }
                if (taught) {
                    subjects.put(new JSONObject().put("id", subject.getString("id")).put("title", subject.getString("title"))
                            .put("image", subject.getString("image")));
                }
            }
            for (JSONObject teacher : Store.teachers) {
                if (teacher.getString("city_id").equals(cityId)) {
                    teacherCount++;
                    classHours += teacher.getInt("class_hour");
                }
            }
            JSONObject data = new JSONObject().put("city_name", city.getString("name"))
                    .put("is_show_teacher_num", teacherCount > 0)
                    .put("city_teacher_num", String.valueOf(teacherCount))
                    .put("city_class_hour", String.valueOf(classHours))
                    .put("banner", banners).put("subject_list", subjects);
            OldEndpoints.home(r, cityId, data);
            return ok("获取成功", data);
        });

        // mobile + password (the client's MD5 hex) -> UserSession with a new token.
        route("user/login", r -> {
            String mobile = r.param("mobile", "").trim();
            if (mobile.isEmpty() || r.param("password", "").isEmpty()) {
                throw new StubServer.Fail(400, "请输入手机号和密码");
            }
            JSONObject user = null;
            for (JSONObject candidate : Store.users.values()) {
                if (mobile.equals(candidate.optString("mobile"))) {
                    user = candidate;
                }
            }
            if (user == null) {
                throw new StubServer.Fail(400, "该手机号尚未注册");
            }
            if (!r.param("password").equalsIgnoreCase(user.optString("password"))) {
                throw new StubServer.Fail(400, "密码错误，请重新输入");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Store.sessions.put(token, user.getString("user_id"));
            return ok("登录成功", session(user, token));
        });

        // The logged-in user (APP-TOKEN; 202 without a valid one) -> UserSession.
        route("user/get_user_info", r -> ok("获取成功", session(r.user(), r.token)));
    }

    /** The app's UserSession: {"token", "user_info"}. */
    static JSONObject session(JSONObject user, String token) throws JSONException {
        JSONObject info = new JSONObject();
        for (String key : USER_KEYS) {
            if (user.has(key)) {
                info.put(key, user.get(key));
            }
        }
        JSONObject city = city(user.optString("city_id"));
        if (city != null) {
            info.put("city_name", city.getString("name"));
        }
        return new JSONObject().put("token", token).put("user_info", info);
    }

    private static JSONObject cityInfo(JSONObject city) throws JSONException {
        JSONObject info = new JSONObject();
        for (String key : CITY_KEYS) {
            info.put(key, city.get(key));
        }
        return info;
    }

    private static JSONObject city(String cityId) throws JSONException {
        for (JSONObject city : Store.cities) {
            if (city.getString("city_id").equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    private static JSONObject cityNamed(String name) throws JSONException {
        String bare = name.trim().replaceAll("市$", "");
        for (JSONObject city : Store.cities) {
            if (!bare.isEmpty() && city.getString("name").equals(bare)) {
                return city;
            }
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }
}
