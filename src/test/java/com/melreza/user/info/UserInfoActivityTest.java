/*
 * Robolectric test of the profile screen, logged in as user 1001 against the stub server. It feeds
 * the avatar picker a red JPEG through the file path the gallery intent asks for, then fills the
 * name, grade, subject and address and saves. It checks both the session and the stub's user
 * record. Finally it hands the profile screen's result back to the home screen and checks that the
 * me tab shows the new name and a red avatar.
 */
package com.melreza.user.info;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.bitmap.NativeGraphics;
import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;
import com.melreza.user.Screens;
import com.melreza.widget.ListSelectDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stub.server.StubServer;
import stub.server.Store;

/**
 * Native graphics mode makes bitmaps hold real pixels, so the avatar's colour can be read at the
 * end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

    @Test
    public void editTheProfileAndUploadAnAvatarThenTheMeTabShowsThem() throws Exception {
        NativeGraphics.ready();
        StubServer.start();
        HomeActivity home = Screens.homeLoggedIn("13800000001", "123456").get();
        home.findViewById(R.id.ll_user_info).performClick();
        // The profile screen is started for a result; this record is kept so that the result can
        // be delivered to the home screen afterwards.
        ShadowActivity.IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, start.intent).setup().get();

        // The avatar: a picture from the gallery, which writes it where the dialog asks.
        info.findViewById(R.id.iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // A plain 120×120 red picture, written as JPEG at quality 90.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the picture reaches the screen only through the file
        // written above.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, null);
        JSONObject user = Store.users.get("1001");
        // Uploaded, the screen refills its form from the session.
        idleUntil(() -> BasicApp.userSession.getUserInfo().getAvatar().startsWith(Store.BASE_URL + "images/head/1001_"));
        assertEquals(BasicApp.userSession.getUserInfo().getAvatar(), user.getString("head_url"));

        type(info, R.id.edit_name, "张晓明");
        info.findViewById(R.id.ll_grade).performClick();
        // The grade row opens its list dialog, which the test waits for before choosing from it.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ListSelectDialog);
        ((ListSelectDialog) ShadowDialog.getLatestDialog()).select(9);
        type(info, R.id.edit_subject, "数学");
        type(info, R.id.edit_address, "海淀区中关村大街1号");
        info.findViewById(R.id.iv_top_right).performClick();
        // The session's real name changes only after the save request succeeds, so the wait comes
        // before the stub record is checked.
        idleUntil(() -> "张晓明".equals(BasicApp.userSession.getUserInfo().getRealName()));
        assertEquals("高一", user.getString("grade_name"));
        assertEquals("海淀区中关村大街1号", user.getString("location"));

        // Passes the profile screen's result code to the home screen, as the system would when the
        // profile screen closes.
        shadowOf(home).receiveResult(start.intent, shadowOf(info).getResultCode(), null);
        assertEquals("张晓明", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        ImageView avatar = home.findViewById(R.id.iv_avatar);
        // JPEG compression shifts the colours a little, so the test checks ranges: red above 200
        // and green below 60. It also waits for the image to load as a bitmap drawable.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && Color.red(centre(avatar)) > 200 && Color.green(centre(avatar)) < 60);
    }

    /**
     * Reads the middle pixel of the view's bitmap; for a 120×120 bitmap that is the pixel at (60,
     * 60).
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
