/*
 * Logs in as new user 1904 and goes through system settings to the privacy screen. It toggles the
 * real-name switch twice, checking the icon's selected state and the stored is_show_real_name flag
 * after each click.
 */
package com.melreza.student.user.settings;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.sys.SysSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** The earlier version's privacy settings, opened from its system settings. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSettingActivityTest {

    @Test
    public void theSwitchShowsAndHidesTheRealName() throws Exception {
        HomeActivity home = UserTab.openAsNewUser("1904");
        home.findViewById(R.id.ll_sys_set).performClick();
        SysSettingsActivity settings = UserTab.next(home, SysSettingsActivity.class);
        settings.findViewById(R.id.ll_private_set).performClick();
        PrivateSettingActivity privacy = UserTab.next(settings, PrivateSettingActivity.class);
        // UserTab creates the user without is_show_real_name, so the switch must start off.
        assertFalse(privacy.findViewById(R.id.iv_troggle_show_realname).isSelected());

        privacy.findViewById(R.id.ll_show_realname).performClick();
        // Waits for the icon to turn selected, then the stored flag must be true; the second click
        // must reverse both.
        idleUntil(() -> privacy.findViewById(R.id.iv_troggle_show_realname).isSelected());
        assertTrue(Store.users.get("1904").getBoolean("is_show_real_name"));
        privacy.findViewById(R.id.ll_show_realname).performClick();
        idleUntil(() -> !privacy.findViewById(R.id.iv_troggle_show_realname).isSelected());
        assertFalse(Store.users.get("1904").getBoolean("is_show_real_name"));
    }
}
