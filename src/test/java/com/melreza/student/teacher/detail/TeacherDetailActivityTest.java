/*
 * Checks the teacher detail page under Robolectric against StubServer. The first test reads the
 * page's labels and then follows the album photo, the avatar and the order flow down to picking a
 * class pack. The second test drives the share dialog through two platforms, one answering success
 * and one failure. Each step takes the intent the last click recorded, builds the target activity
 * from it and, for screens started for a result, hands that result back by hand. Both tests reach
 * the page and log in through TeacherPages.
 */
package com.melreza.student.teacher.detail;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.DiscountPackItemBean;
import com.melreza.student.order.submit.SubmitOrderActivity;
import com.melreza.student.teacher.detail.album.AlbumActivity;
import com.melreza.student.teacher.detail.classPackage.ClassPackageListActivity;
import com.melreza.student.wxapi.WXEntryActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The earlier version's teacher page, opened from the home's recommended teachers, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        // Every screen here loads its data from this server, so it must run before the home screen
        // is built.
        StubServer.start();
    }

    @Test
    public void theTeachersPageShowsItsDataAndOpensItsAlbumPhotoAndPacks() throws Exception {
        TeacherDetailActivity page = TeacherPages.page(TeacherPages.home(), "王建国");
        assertEquals("王建国", text(page, R.id.tv_name));
        assertEquals("数学、物理", text(page, R.id.tv_subject));
        assertEquals("老师上门/学生上门/协商地点", text(page, R.id.tv_teach_way));
        assertEquals("150~200元/小时", text(page, R.id.tv_teach_cost));

        // The second photo opens the album there; the avatar opens full screen.
        page.findViewById(R.id.iv_album_photo2).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The album opens at the tapped photo, and its title is expected to read 2/3.
        assertEquals("2/3", text(album, R.id.tv_topbar_title));
        page.findViewById(R.id.iv_avatar).performClick();
        // The avatar goes straight to the full-screen photo, not through the album. The intent is
        // checked by class name and then built, so its setup also runs.
        Intent photo = shadowOf(page).getNextStartedActivity();
        assertEquals(FullScreenPhotoActivity.class.getName(), photo.getComponent().getClassName());
        Robolectric.buildActivity(FullScreenPhotoActivity.class, photo).setup();

        // Ordering asks for a login; then its pack list shows the teacher's packs, and one is picked.
        page.findViewById(R.id.btn_submit_order).performClick();
        // The first order click only starts the login for a result. After logIn hands that result
        // back, the second click starts SubmitOrderActivity.
        TeacherPages.logIn(page);
        page.findViewById(R.id.btn_submit_order).performClick();
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get();
        order.findViewById(R.id.ll_discount_pack).performClick();
        ClassPackageListActivity packs = Robolectric.buildActivity(ClassPackageListActivity.class,
                shadowOf(order).getNextStartedActivityForResult().intent).setup().get();
        ListView list = packs.findViewById(R.id.listview);
        // The adapter is set only once the packs have loaded; the teacher is expected to have two.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        // Position 1 picks the second pack. Picking must finish the list with RESULT_OK and put
        // the pack, id 402, in the "discountPack" extra.
        list.performItemClick(null, 1, 0);
        assertTrue(packs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(packs).getResultCode());
        assertEquals("402", ((DiscountPackItemBean) shadowOf(packs).getResultIntent().getSerializableExtra("discountPack")).getId());
    }

    @Test
    public void aSharedTeacherShowsWhatThePlatformAnswered() {
        TeacherDetailActivity page = TeacherPages.page(TeacherPages.home(), "王建国");
        // Sharing while logged out starts the login first. After logIn, the test waits for the
        // name label to be filled before sharing again.
        page.findViewById(R.id.iv_share).performClick();
        TeacherPages.logIn(page);
        idleUntil(() -> ((TextView) page.findViewById(R.id.tv_name)).length() > 0);

        // QQ posts it.
        page.findViewById(R.id.iv_share).performClick();
        GridView platforms = page.shareDialog.findViewById(R.id.gv_share_media);
        // Grid position 1 is expected to share at once. Success shows the toast and must close the
        // dialog.
        platforms.performItemClick(null, 1, 1);
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.shareDialog.isShowing());

        // WeChat fails: its answer comes back through WXEntryActivity.
        UMSocialService.setNextStatus(40000);
        page.findViewById(R.id.iv_share).performClick();
        platforms.performItemClick(null, 4, 4);
        // The WeChat answer comes back through an activity that the page starts. Building it must
        // finish it at once and show the toast.
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
