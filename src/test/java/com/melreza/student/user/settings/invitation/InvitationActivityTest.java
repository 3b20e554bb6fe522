/*
 * Logs in as new user 1905 and enters its own id as the invitation code, expecting the
 * invalid-code toast. It then enters 1001, which must be saved as invite_code. Reopening the
 * screen shows 1001 in a disabled field, so a code can be taken only once.
 */
package com.melreza.student.user.settings.invitation;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.user.settings.UserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** The earlier version's invitation code, entered once from its user tab. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    @Test
    public void anotherUsersCodeIsTakenOnceAndThenLocked() throws Exception {
        HomeActivity home = UserTab.openAsNewUser("1905");
        home.findViewById(R.id.ll_invitation).performClick();
        InvitationActivity invitation = UserTab.next(home, InvitationActivity.class);
        ((EditText) invitation.findViewById(R.id.edit_content)).setText("1905");
        // A user's own id must be refused with this exact toast.
        invitation.findViewById(R.id.iv_topbar_right).performClick();
        idleUntil(() -> "邀请码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ((EditText) invitation.findViewById(R.id.edit_content)).setText("1001");
        invitation.findViewById(R.id.iv_topbar_right).performClick();
        // The screen finishes once another user's code is accepted.
        idleUntil(invitation::isFinishing);
        assertEquals("1001", Store.users.get("1905").getString("invite_code"));

        // Starts the screen again from the same home; UserTab.next takes the new start record.
        home.findViewById(R.id.ll_invitation).performClick();
        InvitationActivity again = UserTab.next(home, InvitationActivity.class);
        assertEquals("1001", ((EditText) again.findViewById(R.id.edit_content)).getText().toString());
        // A taken code leaves the field shown but not editable.
        assertFalse(again.findViewById(R.id.edit_content).isEnabled());
    }
}
