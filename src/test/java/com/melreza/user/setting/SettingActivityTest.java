/*
 * Robolectric tests of the settings screen, opened from the me tab logged in as user 13800000001
 * against the stub server. One adds a newer release to the stub and checks that the update check
 * offers it in a confirm dialog whose confirm opens the download address. The other logs out and
 * delivers the resulting intent to the same home screen. It checks that no session is left in
 * memory or in storage and that home shows its index tab.
 */
package com.melreza.user.setting;

import static com.melreza.user.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvebex.library.MainLooper;
import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.model.UserSession;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.widget.ConfirmDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Kept as a controller, not just the activity, so that a new intent can be delivered to it at
     * logout.
     */
    private ActivityController<HomeActivity> home;
    private SettingActivity setting;

    /** Logged in, the me tab's setting row. */
    @Before
    public void openSettingFromTheMeTab() throws Exception {
        StubServer.start();
        home = Screens.homeLoggedIn("13800000001", "123456");
        setting = open(home.get(), R.id.ll_setting, SettingActivity.class);
    }

    @Test
    public void checkForAnUpdateOffersTheNewRelease() throws Exception {
        // Copies the first stored version through its JSON text, so the stub's own record is not
        // changed, then gives it version code 2, a name, release notes and a download address.
        JSONObject release = new JSONObject(Store.appVersions.get(0).toString()).put("version_code", 2)
                .put("version_name", "1.1").put("content", "新增课程提醒").put("download_url", Store.BASE_URL + "download/student-1.1.apk");
        // Added to the stub's version list, so the update check finds it.
        Store.appVersions.add(release);
        setting.findViewById(R.id.ll_update).performClick();
        // The dialog appears only after the server has answered.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新增课程提醒", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming opens the download address with ACTION_VIEW.
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(release.getString("download_url"), download.getDataString());
    }

    @Test
    public void logOutRemovesTheSessionAndShowsHome() {
        setting.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The intent that logout started is delivered to the existing home screen.
        home.newIntent(shadowOf(setting).getNextStartedActivity());
        // Runs the main looper's pending tasks so that home updates before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BasicApp.userSession);
        // Nothing is left in storage either.
        assertNull(UserSession.read());
        // Home switches to the index tab, and the me tab's setting row is no longer shown.
        assertTrue(home.get().findViewById(R.id.ll_index).isSelected());
        assertNull(home.get().findViewById(R.id.ll_setting));
    }
}
