/*
 * Stand-in for the platform's backend, which can't be had here. What the earlier version's teacher
 * screens (com.melreza.student.teacher.*) send to teacher/index beyond the current version: its
 * filters (seniority and price bounds, teaching ways, teaching days) and its two orders (rankings,
 * newest registered first). teacher/index itself is in TeacherEndpoints, which asks this file.
 * How each teacher teaches, on which days, and when it registered come from
 * stubs/server/seed-old-teachers.json (by teacher_id).
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;

final class OldTeacherEndpoints {

    /** teacher_id -> teaching_mode, teaching_week, reg_time. */
    private static JSONObject extra;

    static void register() {
        try {
            String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
            extra = new JSONObject(Files.readString(Paths.get(seed).resolveSibling("seed-old-teachers.json"))).getJSONObject("teachers");
        } catch (Exception e) {
            throw new IllegalStateException("seed-old-teachers.json not loaded", e);
        }
    }

    /**
     * True when the teacher passes the earlier version's filters the request has: start_seniority /
     * end_seniority (years, from seniority_desc), start_price / end_price (its lowest price per hour),
     * teaching_mode and teaching_week (comma lists: it teaches in one of those ways, on one of those days).
     */
    static boolean matches(JSONObject teacher, Request r) throws JSONException {
        String seniority = teacher.optString("seniority_desc").replaceAll("[^0-9.]", "");
        double years = seniority.isEmpty() ? 0 : Double.parseDouble(seniority);
        double price = teacher.getDouble("min_price");
        JSONObject more = extra.optJSONObject(teacher.getString("teacher_id"));
        return within(years, r.param("start_seniority"), r.param("end_seniority"))
                && within(price, r.param("start_price"), r.param("end_price"))
                && any(more == null ? null : more.optJSONArray("teaching_mode"), r.param("teaching_mode"))
                && any(more == null ? null : more.optJSONArray("teaching_week"), r.param("teaching_week"));
    }

    /**
     * Sorts by the earlier version's orders when asked: is_rankings_order=1 (most class hours first)
     * or reg_time_order (asc / desc by registration date).
     */
    static void sort(Request r, List<JSONObject> teachers) {
        if ("1".equals(r.param("is_rankings_order"))) {
            teachers.sort(Comparator.comparingDouble((JSONObject t) -> -t.optDouble("class_hour")));
        } else if (r.param("reg_time_order") != null) {
            Comparator<JSONObject> order = Comparator.comparing(t -> {
                JSONObject more = extra.optJSONObject(t.optString("teacher_id"));
                return more == null ? "" : more.optString("reg_time");
            });
            teachers.sort("desc".equals(r.param("reg_time_order")) ? order.reversed() : order);
        }
    }

    private static boolean within(double value, String min, String max) {
        return (min == null || min.isEmpty() || value >= Double.parseDouble(min))
                && (max == null || max.isEmpty() || value <= Double.parseDouble(max));
    }

    /** True without a wanted list, else when the teacher's values hold one of the wanted ones. */
    private static boolean any(JSONArray values, String wanted) throws JSONException {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (String one : wanted.split(",")) {
            for (int i = 0; values != null && i < values.length(); i++) {
                if (values.getString(i).equals(one.trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
