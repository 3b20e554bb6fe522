/*
 * Stand-in for the platform's backend, which can't be had here. The message endpoints the earlier version
 * (com.melreza.student.*) calls and the current version does not: its conversation list, where every system
 * message is one "system" row, and its system message list. They answer the "data" of the earlier version's beans
 * (keys as in their @JsonName annotations) from the chats and system messages of MessageEndpoints; chat history and
 * sending are MessageEndpoints' own.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OldMessageEndpoints {

    static void register() {
        // One row per chat partner and one "system" row for all system messages, newest first -> MessageListBean.
        route("message/index", r -> {
            String me = r.user().getString("user_id");
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject message : MessageEndpoints.chats) {
                boolean toMe = message.getString("to").equals(me);
                if (toMe || message.getString("from").equals(me)) {
                    JSONObject teacher = MessageEndpoints.teacher(message.getString(toMe ? "from" : "to"));
                    row(rows, teacher.getString("teacher_id"), message, toMe).put("msg_type", "chat")
                            .put("user_id", teacher.getString("teacher_id")).put("show_name", teacher.getString("show_name"))
                            .put("head_url", teacher.getString("head_url")).put("content", message.getString("content"));
                }
            }
            JSONObject system = MessageEndpoints.sender("system");
            for (JSONObject notice : MessageEndpoints.notices) {
                if (notice.getString("user_id").equals(me)) {
                    row(rows, "system", notice, true).put("msg_type", "system").put("user_id", system.getString("user_id"))
                            .put("show_name", system.getString("show_name")).put("head_url", system.getString("head_url"))
                            .put("content", notice.getString("title"));
                }
            }
            return MessageEndpoints.newestFirst(r, rows);
        });

        // The user's system messages older than last_id, oldest first; they become read -> SystemListBean.
        route("message/system", r -> {
            String me = r.user().getString("user_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject notice : MessageEndpoints.notices) {
                if (notice.getString("user_id").equals(me)) {
                    items.add(notice);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject notice : MessageEndpoints.before(items, r)) {
                notice.put("read", true);
                JSONObject sender = MessageEndpoints.sender(notice.getString("msg_type"));
                list.put(new JSONObject().put("id", notice.getString("id")).put("msg_type", notice.getString("msg_type"))
                        .put("show_name", sender.getString("show_name")).put("head_url", sender.getString("head_url"))
                        .put("content", notice.getString("title") + "：" + notice.getString("content").replaceAll("<[^>]*>", ""))
                        .put("order_id", notice.optString("order_id")).put("time", seconds(notice.getString("time")))
                        .put("time_desc", MessageEndpoints.timeDesc(notice)));
            }
            return ok(list.length() == 0 ? "没有更多消息了" : "获取成功", new JSONObject().put("list", list));
        });
    }

    /** The row of a conversation, now showing message (messages come oldest first); counts it when unread for the user. */
    private static JSONObject row(Map<String, JSONObject> rows, String key, JSONObject message, boolean toMe) throws JSONException {
        JSONObject row = rows.computeIfAbsent(key, k -> new JSONObject());
        row.put("unread_num", row.optInt("unread_num") + (toMe && !message.optBoolean("read") ? 1 : 0));
        return row.put("time", message.getString("time")).put("time_desc", MessageEndpoints.timeDesc(message));
    }

    /** "yyyy-MM-dd HH:mm" as seconds since 1970. */
    private static String seconds(String time) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000);
    }
}
