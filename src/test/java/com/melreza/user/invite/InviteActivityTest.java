/*
 * Robolectric tests of the invite screens, logged in as user 13800000002 against the stub server.
 * One checks that the invite screen shows the user's own code with the share icon visible. The
 * other enters user 1001's code, checks that the stub stores it, and checks that a second entry is
 * refused with the server's message.
 */
package com.melreza.user.invite;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.open;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private HomeActivity home;

    @Before
    public void logInAsTheSecondUser() throws Exception {
        StubServer.start();
        // The second user is logged in so that another user's code, 1001, can be entered.
        home = Screens.homeLoggedIn("13800000002", "654321").get();
    }

    @Test
    public void theInviteScreenShowsTheUsersOwnCodeToShare() {
        InviteActivity invite = open(home, R.id.ll_invite, InviteActivity.class);
        TextView content = invite.findViewById(R.id.content);
        // The content text includes 1002, this user's own code, once it has loaded.
        idleUntil(() -> content.getText().toString().contains("1002"));
        // The top-right share icon is shown.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.iv_top_right).getVisibility());
    }

    @Test
    public void anInviteCodeIsTakenOnce() throws Exception {
        InviteEnterActivity enter = open(home, R.id.ll_invite_enter, InviteEnterActivity.class);
        type(enter, R.id.edit_code, "1001");
        enter.findViewById(R.id.btn_receive).performClick();
        idleUntil(enter::isFinishing);
        // The code is stored on user 1002's record in the stub.
        assertEquals("1001", Store.users.get("1002").getString("invite_code"));

        // A new entry screen, opened after the first one has finished.
        InviteEnterActivity again = open(home, R.id.ll_invite_enter, InviteEnterActivity.class);
        type(again, R.id.edit_code, "1001");
        again.findViewById(R.id.btn_receive).performClick();
        // The server refuses a second code, saying that a code can be entered only once, and the
        // screen stays open.
        idleUntil(() -> "邀请码只能填写一次".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }
}
