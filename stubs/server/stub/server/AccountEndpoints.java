/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of account: register, forgot password, profile, settings, about, help, feedback, invite.
 * An SMS or voice code is made per request and printed to the server's log, where the user reads it.
 */
package stub.server;

import static stub.server.StubServer.ok;
import static stub.server.StubServer.route;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountEndpoints {

    /** The code last sent to each mobile; it is used up by register, sso_register or forget_password. */
    public static final Map<String, String> codes = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        // A new code for {mobile, type}: register and sso_register need a new mobile, forget_password a known one.
        route("other/get_smscode", r -> ok("验证码已发送，请注意查收短信", sendCode(r, "短信")));
        route("other/get_voice_code", r -> ok("请注意接听语音来电", sendCode(r, "语音")));

        route("other/check_smscode", r -> {
            checkCode(r);
            return ok("验证成功", null);
        });

        // {city_id, mobile, smscode, password} -> a new student, logged in (UserSession).
        route("user/register", r -> {
            JSONObject user = newUser(r);
            return login(user, "注册成功");
        });

        // A third-party account's first sign-in: the new student takes its nickname, sex and avatar.
        route("user/sso_register", r -> {
            if (r.param("sso_type", "").isEmpty() || r.param("open_id", "").isEmpty()) {
                throw new StubServer.Fail(400, "第三方账号信息不完整");
            }
            JSONObject user = newUser(r);
            user.put("realname", r.param("nickname", "")).put("sso_type", r.param("sso_type"))
                    .put("open_id", r.param("open_id")).put("weibo_uid", r.param("weibo_uid", ""));
            if (!r.param("sex", "").isEmpty()) {
                user.put("sex", r.param("sex")).put("sex_desc", "2".equals(r.param("sex")) ? "女" : "男");
            }
            if (!r.param("head_url", "").isEmpty()) {
                user.put("head_url", r.param("head_url"));
            }
            return login(user, "注册成功");
        });

        // {sso_type, open_id}: the student registered with that third-party account is logged in (UserSession);
        // an account not registered yet gets no session, and the app registers it (user/sso_register).
        route("user/sso_login", r -> {
            for (JSONObject user : Store.users.values()) {
                if (user.optString("sso_type").equals(r.param("sso_type")) && user.optString("open_id").equals(r.param("open_id"))) {
                    return login(user, "登录成功");
                }
            }
            return ok("请绑定手机号完成注册", null);
        });

        route("user/forget_password", r -> {
            JSONObject user = userByMobile(r.param("mobile", ""));
            if (user == null) {
                throw new StubServer.Fail(400, "该手机号尚未注册");
            }
            checkCode(r);
            user.put("password", password(r, "password"));
            codes.remove(r.param("mobile"));
            return ok("密码重置成功，请用新密码登录", null);
        });

        route("user/edit_password", r -> {
            JSONObject user = r.user();
            if (!password(r, "password").equalsIgnoreCase(user.optString("password"))) {
                throw new StubServer.Fail(400, "原密码错误");
            }
            user.put("password", password(r, "newpassword"));
            return ok("密码修改成功", null);
        });

        // The profile form -> the updated UserSession.
        route("student/edit_info", r -> {
            JSONObject user = r.user();
            String realname = r.param("realname", "").trim();
            JSONObject grade = option("student_grade", r.param("grade_id", ""));
            if (realname.isEmpty()) {
                throw new StubServer.Fail(400, "请输入真实姓名");
            }
            if (grade == null) {
                throw new StubServer.Fail(400, "请选择年级");
            }
            if (!cityExists(r.param("city_id", ""))) {
                throw new StubServer.Fail(400, "请选择城市");
            }
            user.put("realname", realname).put("sex", r.param("sex", "1")).put("sex_desc", "2".equals(r.param("sex")) ? "女" : "男")
                    .put("grade_id", grade.getString("id")).put("grade_name", grade.getString("title"))
                    .put("subject_name", r.param("subject_name", "")).put("city_id", r.param("city_id"))
                    .put("location", r.param("location", "")).put("acceptable_price", r.param("acceptable_price", ""));
            return ok("资料修改成功", StartEndpoints.session(user, r.token));
        });

        // An article by id -> ArticleDetail; the first article of a module (its type) -> Article.
        route("article/detail", r -> article("id", r.param("id", "")));
        route("article/page", r -> article("type", r.param("module", "")));

        // The logged-in user's invitation: their user_id is their invite code -> InviteInfo.
        route("other/share_invite_enter", r -> {
            String code = r.user().getString("user_id");
            return ok("获取成功", new JSONObject().put("invite_info", "邀请好友下载注册，填写我的邀请码" + code + "，即可领取学习基金")
                    .put("share_title", "一起来找好老师").put("share_url", Store.BASE_URL + "pages/invite.html?code=" + code)
                    .put("share_qrcode", Store.BASE_URL + "images/qrcode/" + code + ".png")
                    .put("share_img_url", Store.BASE_URL + "images/share/invite.png"));
        });

        // Another user's invite code, once per user.
        route("user/set_invite_code", r -> {
            JSONObject user = r.user();
            String code = r.param("invite_code", "").trim();
            if (user.has("invite_code")) {
                throw new StubServer.Fail(400, "邀请码只能填写一次");
            }
            if (!Store.users.containsKey(code) || code.equals(user.getString("user_id"))) {
                throw new StubServer.Fail(400, "邀请码无效");
            }
            user.put("invite_code", code);
            return ok("邀请码填写成功", null);
        });
    }

    private static Object sendCode(Request r, String channel) {
        String mobile = r.param("mobile", "").trim();
        String type = r.param("type", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail(400, "请输入正确的手机号码");
        }
        if (type.equals("forget_password") && userByMobile(mobile) == null) {
            throw new StubServer.Fail(400, "该手机号尚未注册");
        }
        if (type.endsWith("register") && userByMobile(mobile) != null) {
            throw new StubServer.Fail(400, "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println(channel + "验证码 " + mobile + " (" + type + "): " + code);
        return null;
    }

    private static void checkCode(Request r) {
        String code = codes.get(r.param("mobile", "").trim());
        if (code == null || !code.equals(r.param("smscode", "").trim())) {
            throw new StubServer.Fail(400, "验证码错误");
        }
    }

    private static JSONObject newUser(Request r) throws Exception {
        String mobile = r.param("mobile", "").trim();
        if (userByMobile(mobile) != null) {
            throw new StubServer.Fail(400, "该手机号已注册");
        }
        if (!cityExists(r.param("city_id", ""))) {
            throw new StubServer.Fail(400, "请选择城市");
        }
        checkCode(r);
        codes.remove(mobile);
        int id = 1000;
        for (String key : Store.users.keySet()) {
            id = Math.max(id, Integer.parseInt(key));
        }
        JSONObject user = new JSONObject().put("user_id", String.valueOf(id + 1)).put("mobile", mobile)
                .put("city_id", r.param("city_id")).put("realname", "").put("balance", "0.00")
                .put("total_time", "0").put("teacher_num", "0");
        if (r.param("password") != null) {
            user.put("password", password(r, "password"));
        }
        // The earlier version's sign-up takes an optional invite code (another user's id).
        if (Store.users.containsKey(r.param("invite_code", ""))) {
            user.put("invite_code", r.param("invite_code"));
        }
        Store.users.put(user.getString("user_id"), user);
        return user;
    }

    private static StubServer.Reply login(JSONObject user, String info) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.sessions.put(token, user.getString("user_id"));
        return ok(info, StartEndpoints.session(user, token));
    }

    /** The client's password form (MD5 hex), as user/login compares it. */
    private static String password(Request r, String name) {
        String password = r.param(name, "");
        if (!password.matches("[0-9a-fA-F]{32}")) {
            throw new StubServer.Fail(400, "密码格式错误");
        }
        return password.toLowerCase();
    }

    private static JSONObject userByMobile(String mobile) {
        for (JSONObject user : Store.users.values()) {
            if (mobile.equals(user.optString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private static boolean cityExists(String cityId) {
        for (JSONObject city : Store.cities) {
            if (city.optString("city_id").equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject option(String module, String id) throws Exception {
        List<JSONObject> options = Store.categories.get(module);
        for (JSONObject option : options == null ? List.<JSONObject>of() : options) {
            if (option.get("id").toString().equals(id)) {
                return option;
            }
        }
        return null;
    }

    private static StubServer.Reply article(String key, String value) throws Exception {
        for (JSONObject article : Store.articles) {
            if (article.getString(key).equals(value)) {
                return ok("获取成功", new JSONObject().put("id", article.getString("id")).put("title", article.getString("title"))
                        .put("content", article.getString("content")));
            }
        }
        throw new StubServer.Fail(404, "文章不存在");
    }
}
