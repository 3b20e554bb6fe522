/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of messages, push and web pages:
 * conversations with unread counts, system messages, chat history and sending, a teacher's reply (whose push
 * the reply returns: what the server would hand to the push vendor for the user's alias) and appeals.
 * Chats and system messages start from stubs/server/seed-message.json.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {

    /** Chat messages: id, from, to (user or teacher ids), content, content_type, time, read; file_url, duration. */
    static final List<JSONObject> chats = new ArrayList<>();
    /** Senders of system messages, one per msg_type: msg_type, user_id (numeric), show_name, name_desc, head_url. */
    static final List<JSONObject> senders = new ArrayList<>();
    /** System messages: id, user_id (receiver), msg_type, title, content, content_type, order_id, course_id, url, time, read. */
    static final List<JSONObject> notices = new ArrayList<>();

    private static int lastId;

    static void register() {
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))
                    .resolveSibling("seed-message.json")), StandardCharsets.UTF_8));
            chats.addAll(Store.list(seed.getJSONArray("chats")));
            senders.addAll(Store.list(seed.getJSONArray("senders")));
            notices.addAll(Store.list(seed.getJSONArray("notices")));
            for (JSONObject message : chats) {
                lastId = Math.max(lastId, message.getInt("id"));
            }
            for (JSONObject notice : notices) {
                lastId = Math.max(lastId, notice.getInt("id"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed-message.json not loaded", e);
        }

        // One row per chat partner and one per system message type, newest first -> PagedConversationResult.
        route("message/status_list", r -> {
            String me = r.user().getString("user_id");
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject message : chats) {
                boolean toMe = message.getString("to").equals(me);
                if (toMe || message.getString("from").equals(me)) {
                    String partner = message.getString(toMe ? "from" : "to");
                    JSONObject teacher = teacher(partner);
                    row(rows, "chat" + partner, message, toMe).put("msg_type", "chat").put("user_id", partner)
                            .put("show_name", teacher.getString("show_name")).put("name_desc", "老师")
                            .put("head_url", teacher.getString("head_url")).put("content", message.getString("content"));
                }
            }
            for (JSONObject notice : notices) {
                if (notice.getString("user_id").equals(me)) {
                    JSONObject sender = sender(notice.getString("msg_type"));
                    row(rows, notice.getString("msg_type"), notice, true).put("msg_type", sender.getString("msg_type"))
                            .put("user_id", sender.getString("user_id")).put("show_name", sender.getString("show_name"))
                            .put("name_desc", sender.getString("name_desc")).put("head_url", sender.getString("head_url"))
                            .put("content", notice.getString("title"));
                }
            }
            return newestFirst(r, rows);
        });

        // System messages of one msg_type older than last_id, oldest first; they become read -> CategoryListResult.
        route("message/detail_list", r -> {
            String me = r.user().getString("user_id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject notice : notices) {
                if (notice.getString("user_id").equals(me) && notice.getString("msg_type").equals(r.param("msg_type", ""))) {
                    items.add(notice);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject notice : before(items, r)) {
                notice.put("read", true);
                list.put(notice(notice));
            }
            return ok(list.length() == 0 ? "没有更多消息了" : "获取成功", new JSONObject().put("list", list));
        });

        // Messages with receive_user_id older than last_id, oldest first; the partner's become read -> ListWrapper.
        route("chat/history", r -> {
            JSONObject user = r.user();
            String me = user.getString("user_id");
            String partner = r.param("receive_user_id", "");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject message : chats) {
                if (message.getString("from").equals(me) && message.getString("to").equals(partner)
                        || message.getString("from").equals(partner) && message.getString("to").equals(me)) {
                    items.add(message);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject message : before(items, r)) {
                if (message.getString("to").equals(me)) {
                    message.put("read", true);
                }
                list.put(entry(message, user));
            }
            return ok(list.length() == 0 ? "没有更多消息了" : "获取成功", new JSONObject().put("list", list));
        });

        // The user's message to a teacher (text, or the earlier version's voice or picture in the part "file"), stored
        // unread for the teacher -> the stored ListEntry.
        route("chat/send", r -> {
            JSONObject user = r.user();
            if (teacher(r.param("receive_user_id", "")) == null) {
                throw new StubServer.Fail(400, "接收人不存在");
            }
            Request.Upload file = r.files.get("file");
            if (file == null && r.param("content", "").trim().isEmpty()) {
                throw new StubServer.Fail(400, "请输入发送消息");
            }
            JSONObject message = chat(user.getString("user_id"), r.param("receive_user_id"), r.param("content_type", "text"), r.param("content", ""));
            if (file != null) {
                // The earlier version's voice and picture messages: the file is kept and served with its duration.
                String path = "images/chat/" + message.getString("id") + file.fileName().substring(Math.max(0, file.fileName().lastIndexOf('.')));
                Store.files.put(path, file.bytes());
                message.put("file_url", Store.BASE_URL + path).put("duration", r.param("duration", ""));
            }
            return ok("发送成功", entry(message, user));
        });

        // A teacher's reply (teacher_id) to a user (receive_user_id), stored unread -> the push of it: the custom
        // message's extras (PushMessageBean) and the aliases (the user's tokens) it goes to.
        route("chat/reply", r -> {
            JSONObject teacher = teacher(r.param("teacher_id", ""));
            JSONObject user = Store.users.get(r.param("receive_user_id", ""));
            if (teacher == null || user == null || r.param("content", "").trim().isEmpty()) {
                throw new StubServer.Fail(400, "请指定老师、接收人和内容");
            }
            JSONObject message = chat(teacher.getString("teacher_id"), user.getString("user_id"), "text", r.param("content"));
            JSONObject extras = entry(message, user).put("msg_type", "chat").put("show_name", teacher.getString("show_name"))
                    .put("time_desc", timeDesc(message));
            JSONArray aliases = new JSONArray();
            for (Map.Entry<String, String> session : Store.sessions.entrySet()) {
                if (session.getValue().equals(user.getString("user_id"))) {
                    aliases.put(session.getKey());
                }
            }
            System.out.println("push to " + aliases + ": " + extras);
            return ok("已推送", new JSONObject().put("alias", aliases).put("extras", extras));
        });
    }

    /** feedback/submit with type=appeal_teacher: the user's complaint about a teacher (object_id) for a reason. */
    static StubServer.Reply appeal(Request r) throws JSONException {
        JSONObject user = r.user();
        if (teacher(r.param("object_id", "")) == null) {
            throw new StubServer.Fail(400, "老师不存在");
        }
        JSONObject reason = null;
        for (JSONObject option : Store.categories.get("student_order_appeal_reason")) {
            reason = option.getString("id").equals(r.param("reason_id")) ? option : reason;
        }
        if (reason == null) {
            throw new StubServer.Fail(400, "请选择申诉原因");
        }
        if (reason.optBoolean("is_input") && r.param("reason_content", "").trim().isEmpty()) {
            throw new StubServer.Fail(400, "请输入申诉原因");
        }
        Store.feedback.add(new JSONObject().put("type", "appeal_teacher").put("user_id", user.getString("user_id"))
                .put("object_id", r.param("object_id")).put("reason_id", reason.getString("id"))
                .put("content", r.param("reason_content", "")));
        return ok("申诉已提交，我们会尽快处理", null);
    }

    /** The row of a conversation, now showing message (messages come oldest first); counts it when unread for the user. */
    private static JSONObject row(Map<String, JSONObject> rows, String key, JSONObject message, boolean toMe) throws JSONException {
        JSONObject row = rows.get(key);
        if (row == null) {
            row = new JSONObject().put("unread_num", "0");
            rows.put(key, row);
        }
        if (toMe && !message.optBoolean("read")) {
            row.put("unread_num", String.valueOf(row.getInt("unread_num") + 1));
        }
        return row.put("time", message.getString("time")).put("time_desc", timeDesc(message));
    }

    /** The conversation rows, newest first, as a page. */
    static StubServer.Reply newestFirst(Request r, Map<String, JSONObject> rows) throws JSONException {
        List<JSONObject> list = new ArrayList<>(rows.values());
        list.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        for (JSONObject row : list) {
            row.remove("time");
        }
        return StubServer.page(r, list);
    }

    /** The newest pagesize (20) items with an id below last_id (all when absent), oldest first. */
    static List<JSONObject> before(List<JSONObject> items, Request r) throws JSONException {
        int lastId = r.intParam("last_id", Integer.MAX_VALUE);
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject item : items) {
            if (item.getInt("id") < lastId) {
                older.add(item);
            }
        }
        older.sort((a, b) -> a.optInt("id") - b.optInt("id"));
        return older.subList(Math.max(0, older.size() - r.intParam("pagesize", 20)), older.size());
    }

    private static JSONObject chat(String from, String to, String contentType, String content) throws JSONException {
        JSONObject message = new JSONObject().put("id", String.valueOf(++lastId)).put("from", from).put("to", to)
                .put("content_type", contentType).put("content", content)
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("read", false);
        chats.add(message);
        return message;
    }

    /** A chat message as the user sees it -> ListEntry (and the earlier version's ChatItemBean). */
    private static JSONObject entry(JSONObject message, JSONObject user) throws JSONException {
        boolean self = message.getString("from").equals(user.getString("user_id"));
        JSONObject teacher = teacher(message.getString(self ? "to" : "from"));
        return new JSONObject().put("id", message.getString("id")).put("user_id", message.getString("from"))
                .put("user_name", self ? user.getString("realname") : teacher.getString("show_name"))
                .put("head_url", self ? user.optString("head_url") : teacher.getString("head_url"))
                .put("content", message.getString("content")).put("content_type", message.getString("content_type"))
                .put("is_self", self).put("time_desc", timeDesc(message)).put("file_url", message.optString("file_url"))
                .put("duration", message.optString("duration"));
    }

    /** A system message -> CategoryItem. */
    private static JSONObject notice(JSONObject notice) throws JSONException {
        JSONObject item = new JSONObject().put("time_desc", timeDesc(notice));
        for (String key : new String[] { "id", "title", "content", "content_type", "order_id", "course_id", "url" }) {
            item.put(key, notice.optString(key));
        }
        return item;
    }

    /** "yyyy-MM-dd HH:mm" shown as "MM-dd HH:mm". */
    static String timeDesc(JSONObject message) throws JSONException {
        return message.getString("time").substring(5);
    }

    static JSONObject teacher(String teacherId) throws JSONException {
        for (JSONObject teacher : Store.teachers) {
            if (teacher.getString("teacher_id").equals(teacherId)) {
                return teacher;
            }
        }
        return null;
    }

    static JSONObject sender(String msgType) throws JSONException {
        for (JSONObject sender : senders) {
            if (sender.getString("msg_type").equals(msgType)) {
                return sender;
            }
        }
        throw new IllegalStateException("no sender of " + msgType);
    }
}
