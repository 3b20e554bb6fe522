/*
 * Stand-in for the platform's backend, which can't be had here. Its state, kept in memory and
 * seeded from stubs/server/seed.json; every reply is computed from it.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** Root of the absolute URLs the server hands out (the app's AppUtils.BASE_URL). */
    public static final String BASE_URL = "http://api.tutor.example/";

    /** Users by user_id. */
    public static final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Session token -> user_id. */
    public static final Map<String, String> sessions = new HashMap<>();
    /** Uploaded files by path (e.g. "images/head/1001_1.jpg"). */
    public static final Map<String, byte[]> files = new HashMap<>();
    public static final List<JSONObject> appVersions = new ArrayList<>();
    public static final List<JSONObject> articles = new ArrayList<>();
    /** Feedback and complaint records of feedback/submit. */
    public static final List<JSONObject> feedback = new ArrayList<>();
    /** Option lists of other/get_category by module. */
    public static final Map<String, List<JSONObject>> categories = new HashMap<>();
    /** Cities (CityInfo keys; "is_open" for the opened ones). */
    public static final List<JSONObject> cities = new ArrayList<>();
    /** Districts, each with the "city_id" it belongs to. */
    public static final List<JSONObject> areas = new ArrayList<>();
    /** Home banners; one with a "city_id" shows only in that city. */
    public static final List<JSONObject> banners = new ArrayList<>();
    /** Subjects (id, title, image). */
    public static final List<JSONObject> subjects = new ArrayList<>();
    /** Teachers, each with its "city_id", "area_id" and "subject_ids". */
    public static final List<JSONObject> teachers = new ArrayList<>();
    /** Orders, lessons (courses) and coupons, shared by the order, lesson and wallet endpoints. */
    public static final List<JSONObject> orders = new ArrayList<>();
    public static final List<JSONObject> courses = new ArrayList<>();
    public static final List<JSONObject> coupons = new ArrayList<>();
    /** Lines of the users' bills (account/bill_list), each with its "user_id"; newest last. */
    public static final List<JSONObject> bills = new ArrayList<>();
    /** Payments handed to a pay channel ("trade_no"), paid once the channel reports it (pay/notify, pay page). */
    public static final List<JSONObject> payments = new ArrayList<>();

    private static int fileCount;

    static void load(String seedFile) throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        for (JSONObject user : list(seed.getJSONArray("users"))) {
            users.put(user.getString("user_id"), user);
            sessions.put(user.getString("token"), user.getString("user_id"));
        }
        appVersions.addAll(list(seed.getJSONArray("app_versions")));
        articles.addAll(list(seed.getJSONArray("articles")));
        cities.addAll(list(seed.getJSONArray("cities")));
        areas.addAll(list(seed.getJSONArray("areas")));
        banners.addAll(list(seed.getJSONArray("banners")));
        subjects.addAll(list(seed.getJSONArray("subjects")));
        teachers.addAll(list(seed.getJSONArray("teachers")));
        orders.addAll(list(seed.getJSONArray("orders")));
        courses.addAll(list(seed.getJSONArray("courses")));
        coupons.addAll(list(seed.getJSONArray("coupons")));
        JSONObject modules = seed.getJSONObject("categories");
        for (Iterator<String> it = modules.keys(); it.hasNext(); ) {
            String module = it.next();
            categories.put(module, list(modules.getJSONArray(module)));
        }
    }

    /** Keeps an uploaded file under a new path and returns its absolute URL. */
    static String saveFile(String prefix, byte[] bytes) {
        String path = prefix + "_" + (++fileCount) + ".jpg";
        files.put(path, bytes);
        return BASE_URL + path;
    }

    static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
