/*
 * Logs in as user 1002, edits the nickname on the profile screen and picks an address on the map
 * screen. It hands the map's result back and saves, then checks the stored nickname, location and
 * latitude.
 */
package com.melreza.student.user.settings.info;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.user.settings.UserTab;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** The earlier version's profile, opened from its user tab, with the address picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class BasisInfoActivityTest {

    @Test
    public void theProfileIsSavedWithTheAddressPickedOnTheMap() throws Exception {
        HomeActivity home = UserTab.open("13800000002", "654321");
        home.findViewById(R.id.ll_base_info).performClick();
        BasisInfoActivity info = UserTab.next(home, BasisInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_nickname)).setText("小红");

        info.findViewById(R.id.ll_loc).performClick();
        // Peeks at the map start before UserTab.next takes it, because receiveResult below needs
        // this intent.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        ChoiseAddressFromMapActivity map = UserTab.next(info, ChoiseAddressFromMapActivity.class);
        ((EditText) map.findViewById(R.id.et_address_input)).setText("上海市徐汇区漕溪北路88号");
        map.findViewById(R.id.iv_loc).performClick();
        // After the locate button, the typed address must appear in tv_address_loc, which the test
        // waits for.
        idleUntil(() -> "上海市徐汇区漕溪北路88号".equals(((TextView) map.findViewById(R.id.tv_address_loc)).getText().toString()));
        map.findViewById(R.id.btn_ok).performClick();
        // Passes the map's result code and intent back as if the map had returned.
        shadowOf(info).receiveResult(pick, shadowOf(map).getResultCode(),
                shadowOf(map).getResultIntent());

        // The top bar's right button saves; the screen must finish with RESULT_OK.
        info.findViewById(R.id.iv_topbar_right).performClick();
        idleUntil(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        JSONObject user = Store.users.get("1002");
        assertEquals("小红", user.getString("nick_name"));
        assertEquals("上海市徐汇区漕溪北路88号", user.getString("location"));
        // Only the latitude is checked, to within 0.001.
        assertEquals(31.2304, user.getDouble("latitude"), 0.001);
    }
}
