/*
 * Checks that clearing the cache from general settings empties the image cache on disk and resets
 * the shown size. The test first waits until images have been written to disk, so an empty cache
 * afterwards shows the clear removed something, not that nothing was ever cached.
 */
package com.melreza.user.setting.general;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.open;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.user.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GeneralActivityTest {

    @Test
    public void clearTheCacheOfTheImagesShown() throws Exception {
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        // The home tab's banners and subjects and the me tab's avatar are on disk by now.
        idleUntil(() -> BasicApp.bitmapHandler.getDiskSize() > 0);
        SettingActivity setting = open(home, R.id.ll_setting, SettingActivity.class);
        GeneralActivity general = open(setting, R.id.ll_generate_setting, GeneralActivity.class);
        TextView size = general.findViewById(R.id.tv_cache_size);
        // The assertions follow the click with no wait, so both the clear and the label update are
        // expected to be done within the click.
        general.findViewById(R.id.ll_clear_cache).performClick();
        assertEquals(0, BasicApp.bitmapHandler.getDiskSize());
        // An empty cache is shown with two decimals and an M suffix.
        assertEquals("0.00M", size.getText().toString());
    }
}
