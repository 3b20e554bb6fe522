/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of city pickers and keyword search:
 * the city index lists (the app parses their whole body into CityIndexResult, whose "data" is an ordered object of
 * groups keyed by letter) and the hot keywords, computed from the Store's cities, subjects and teachers.
 * other/get_area_list is in StartEndpoints.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CityEndpoints {

    /** The keys of the app's CityInfo. */
    private static final String[] CITY_KEYS = { "city_id", "name", "parentid", "parent_name", "letter_first", "letter_all", "letter_simple" };

    static void register() {
        // Every city: the opened ones first under "已开通城市" (the app shows it as "通" and leaves it out of
        // search), then all of them grouped by first letter, A to Z.
        route("other/get_city_list", r -> {
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject city : Store.cities) {
                if (city.optBoolean("is_open")) {
                    open.add(city);
                }
            }
            JSONObject groups = new JSONObject();
            if (!open.isEmpty()) {
                groups.put("已开通城市", cityArray(open));
            }
            return ok("获取成功", byLetter(groups, Store.cities));
        });

        // The cities where the service runs (those with teachers), grouped by first letter.
        route("other/get_city2", r -> {
            List<JSONObject> served = new ArrayList<>();
            for (JSONObject city : Store.cities) {
                for (JSONObject teacher : Store.teachers) {
                    if (teacher.getString("city_id").equals(city.getString("city_id"))) {
                        served.add(city);
                        break;
                    }
                }
            }
            return ok("获取成功", byLetter(new JSONObject(), served));
        });

        // The subjects the teachers teach, most taught first -> HotKeyListBean {"list": [keyword, ...]}.
        route("other/get_hot_keyword", r -> {
            List<JSONObject> taught = new ArrayList<>();
            Map<JSONObject, Integer> counts = new HashMap<>();
            for (JSONObject subject : Store.subjects) {
                int count = 0;
                for (JSONObject teacher : Store.teachers) {
                    JSONArray ids = teacher.getJSONArray("subject_ids");
                    for (int i = 0; i < ids.length(); i++) {
                        count += ids.getString(i).equals(subject.getString("id")) ? 1 : 0;
                    }
                }
                if (count > 0) {
                    taught.add(subject);
                    counts.put(subject, count);
                }
            }
            // A stable sort: subjects taught as often keep the seed's order.
            taught.sort(Comparator.comparing((JSONObject subject) -> -counts.get(subject)));
            JSONArray list = new JSONArray();
            for (JSONObject subject : taught) {
                list.put(subject.getString("title"));
            }
            return ok("获取成功", new JSONObject().put("list", list));
        });
    }

    /** Adds the cities to the groups by letter_first, A to Z, each group by letter_all. */
    private static JSONObject byLetter(JSONObject groups, List<JSONObject> cities) throws JSONException {
        List<JSONObject> sorted = new ArrayList<>(cities);
        sorted.sort(Comparator.comparing((JSONObject city) -> city.optString("letter_all")));
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            List<JSONObject> group = new ArrayList<>();
            for (JSONObject city : sorted) {
                if (city.getString("letter_first").equals(String.valueOf(letter))) {
                    group.add(city);
                }
            }
            if (!group.isEmpty()) {
                groups.put(String.valueOf(letter), cityArray(group));
            }
        }
        return groups;
    }

    private static JSONArray cityArray(List<JSONObject> cities) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject city : cities) {
            JSONObject info = new JSONObject();
            for (String key : CITY_KEYS) {
                info.put(key, city.get(key));
            }
            array.put(info);
        }
        return array;
    }
}
