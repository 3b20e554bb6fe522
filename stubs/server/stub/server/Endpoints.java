/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints: each answers the
 * "data" the app's model class for that call reads (keys as in its @JsonName annotations).
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Endpoints {

    static void register() {
        // Latest release for the asking client_type/user_type -> UpdateInfo.
        route("other/check_update", r -> {
            JSONObject latest = null;
            for (JSONObject version : Store.appVersions) {
                if (matches(version, r, "client_type") && matches(version, r, "user_type")
                        && (latest == null || version.getInt("version_code") > latest.getInt("version_code"))) {
                    latest = version;
                }
            }
            if (latest == null) {
                throw new StubServer.Fail(404, "暂无版本信息");
            }
            JSONObject data = new JSONObject();
            for (String key : new String[] { "download_url", "content", "version_name", "version_code", "update_date", "is_force" }) {
                data.put(key, latest.get(key));
            }
            return ok("获取成功", data);
        });

        // Option list of a module -> OptionList, GenderOptionList, BankListResult, CancelReasonList.
        route("other/get_category", r -> {
            List<JSONObject> options = Store.categories.get(r.param("module", ""));
            if (options == null) {
                throw new StubServer.Fail(400, "分类不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject option : options) {
                list.put(new JSONObject().put("id", option.get("id")).put("title", option.getString("title"))
                        .put("content", option.getString("title")).put("is_input", option.optBoolean("is_input")));
            }
            return ok("获取成功", new JSONObject().put("list", list));
        });

        // Multipart part "file" becomes the user's avatar -> AvatarUploadResponse.
        route("user/upload_head", r -> {
            JSONObject user = r.user();
            Request.Upload file = r.files.get("file");
            if (file == null || file.bytes().length == 0) {
                throw new StubServer.Fail(400, "请选择头像图片");
            }
            String url = Store.saveFile("images/head/" + user.getString("user_id"), file.bytes());
            user.put("head_url", url);
            return ok("头像上传成功", new JSONObject().put("head_url", url));
        });

        // A feedback or complaint record of the given type; the sender, when logged in.
        route("feedback/submit", r -> {
            if ("appeal_teacher".equals(r.param("type"))) {
                return MessageEndpoints.appeal(r);
            }
            if ("order_appeal".equals(r.param("type"))) {
                return OldOrderEndpoints.appeal(r);
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(400, "请输入反馈内容");
            }
            String user = r.token == null ? null : Store.sessions.get(r.token);
            Store.feedback.add(new JSONObject().put("type", r.param("type", "feedback")).put("content", content)
                    .put("user_id", user == null ? JSONObject.NULL : user));
            return ok("感谢您的反馈", null);
        });

        // The web pages that seeded links point at: an article with a "page", served at "pages/<page>" as plain HTML.
        for (JSONObject article : Store.articles) {
            if (article.has("page")) {
                route("pages/" + article.optString("page"), r -> ok(article.getString("title"), new StubServer.Page(
                        "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + article.getString("title")
                                + "</title></head><body><h3>" + article.getString("title") + "</h3>" + article.getString("content") + "</body></html>")));
            }
        }

        // Articles of a type, paged -> ScheduleListPage (HelpItem id, title).
        route("article/index", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject article : Store.articles) {
                if (matches(article, r, "type")) {
                    items.add(new JSONObject().put("id", article.getString("id")).put("title", article.getString("title")));
                }
            }
            return StubServer.page(r, items);
        });
    }

    /** True when the request leaves out the param or it equals the record's value. */
    private static boolean matches(JSONObject record, Request r, String key) {
        String wanted = r.param(key);
        return wanted == null || wanted.equals(record.optString(key));
    }
}
