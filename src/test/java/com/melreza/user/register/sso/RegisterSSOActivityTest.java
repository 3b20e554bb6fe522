/*
 * Robolectric test of WeChat sign-in on the login screen, with UMSocialService fed the account to
 * return. With no account set, the sign-in fails and the login screen stays. With an unknown
 * account, the register screen opens and asks for a city, a mobile and a code, in that order; it
 * then creates a user that keeps the WeChat id and nickname. A later sign-in with the same account
 * logs that user straight in.
 */
package com.melreza.user.register.sso;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.order.details.place.single.PlaceOrderActivityTest;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.login.LoginActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.AccountEndpoints;
import stub.server.StubServer;
import stub.server.Store;

/** A WeChat sign-in on the login screen: an account not known yet registers here, and then signs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSSOActivityTest {

    /**
     * A mobile not yet among the stub's users, so registration can take it.
     */
    private static final String MOBILE = "13900000301";
    /**
     * The account the social sign-in returns; its uid is expected as the user's open_id and its
     * nickname as the realname.
     */
    private static final Map<String, String> WECHAT_USER = Map.of("uid", "wx-openid-301", "nickname", "微信同学", "sex", "2",
            "head_url", "http://api.tutor.example/images/avatar/wx301.jpg");

    @Test
    public void anUnknownWeChatAccountRegistersWithCityMobileAndCodeThenSignsIn() throws Exception {
        StubServer.start();
        LoginActivity login = Screens.loginFromMeTab(Screens.home().get());
        // Nothing set: the sign-in is cancelled, and the login screen stays.
        login.findViewById(R.id.iv_weixin).performClick();
        idleUntil(() -> "登录失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        // Sets the account that the next WeChat sign-in returns; it is set again before the second
        // sign-in.
        UMSocialService.setNextUser(WECHAT_USER);
        login.findViewById(R.id.iv_weixin).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // An account the server does not know leads to the register screen rather than a session.
        RegisterSSOActivity register = Screens.next(login, RegisterSSOActivity.class);
        register.findViewById(R.id.btn_confirm).performClick();
        // The city is checked first, before the mobile and the code.
        assertEquals("请选择授课城市", ShadowToast.getTextOfLatestToast());

        // Returns the id of the city picked, which the stored user must carry.
        String cityId = Screens.pickCity(register, R.id.ll_city);
        type(register, R.id.edit_mobile, MOBILE);
        register.findViewById(R.id.tv_code).performClick();
        TextView send = register.findViewById(R.id.tv_code);
        // The countdown text appears only once the code request has been answered.
        idleUntil(() -> send.getText().toString().endsWith("秒后重新发送"));
        register.findViewById(R.id.btn_confirm).performClick();
        // With a code requested but not typed, the screen asks for it without sending anything.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.edit_code, AccountEndpoints.codes.get(MOBILE));
        register.findViewById(R.id.btn_confirm).performClick();
        idleUntil(register::isFinishing);
        JSONObject user = Store.users.get(Store.sessions.get(BasicApp.userSession.getToken()));
        // Five fields are joined into one string so that a single assert shows every mismatch: sso
        // type weixin, open id, nickname as realname, mobile and city id.
        assertEquals("weixin wx-openid-301 微信同学 " + MOBILE + " " + cityId, user.getString("sso_type") + " " + user.getString("open_id")
                + " " + user.getString("realname") + " " + user.getString("mobile") + " " + user.getString("city_id"));
        // After PlaceOrderActivityTest.reply with the login and register screens, the login
        // screen's own result code is expected to be RESULT_OK.
        PlaceOrderActivityTest.reply(login, register);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The next WeChat sign-in logs that account in.
        BasicApp.userSession = null;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        UMSocialService.setNextUser(WECHAT_USER);
        again.findViewById(R.id.iv_weixin).performClick();
        // A known account finishes the login screen at once, with no register screen.
        idleUntil(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // Signs in as the same user that was created above.
        assertEquals(user.getString("user_id"), Store.sessions.get(BasicApp.userSession.getToken()));
    }
}
