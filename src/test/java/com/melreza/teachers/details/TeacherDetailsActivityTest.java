package com.melreza.teachers.details;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.teachers.TeacherScreens.follow;
import static com.melreza.teachers.TeacherScreens.home;
import static com.melreza.teachers.TeacherScreens.homeLoggedIn;
import static com.melreza.teachers.TeacherScreens.list;
import static com.melreza.teachers.TeacherScreens.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melreza.home.HomeActivity;
import com.melreza.model.FavoriteTeacher;
import com.melreza.order.details.place.single.PlaceOrderActivity;
import com.melreza.student.R;
import com.melreza.teachers.details.evaluation.TeacherEvaluationActivity;
import com.melreza.user.album.PhotoActivity;
import com.melreza.user.collection.CollectionListActivity;
import com.melreza.user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theTeachersPageLinksToItsReviewsAlbumAndOrder() throws Exception {
        // Row 0 of the all-subjects list is expected to be teacher 2001.
        TeacherDetailsActivity page = page(list(homeLoggedIn(), 0), 0);
        Intent reviews = follow(page, "teacher_comment_list", TeacherEvaluationActivity.class);
        assertEquals("2001", reviews.getStringExtra("teacherId"));
        Intent album = follow(page, "teacher_album", PhotoActivity.class);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, album).setup().get();
        // The title is polled because the album fills in after setup.
        idleUntil(() -> "相册(1/3)".equals(String.valueOf(photos.getTitle())));
        Intent order = follow(page, "student_order_submit", PlaceOrderActivity.class);
        // The order link carries the teacher and subject ids, joined here so one assertion checks
        // both.
        assertEquals("2001/1", order.getStringExtra("teacherId") + "/" + order.getStringExtra("subjectId"));
    }

    @Test
    public void collectingATeacherLoggedInPutsItAmongTheFavourites() {
        HomeActivity home = homeLoggedIn();
        // Row 1's teacher is collected, and the favourites list is later expected to hold it
        // first.
        TeacherDetailsActivity page = page(list(home, 0), 1);
        page.findViewById(R.id.iv_collect).performClick();
        idleUntil(() -> "关注成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The same logged-in home screen is reused, so its collection entry is reached in the same
        // session.
        home.findViewById(R.id.ll_collection).performClick();
        CollectionListActivity favourites = Robolectric.buildActivity(CollectionListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView listView = favourites.findViewById(R.id.listview);
        idleUntil(() -> listView.getCount() > 0);
        assertEquals("陈静", ((FavoriteTeacher) listView.getItemAtPosition(0)).getName());
    }

    @Test
    public void collectingATeacherLoggedOutOpensTheLoginScreen() {
        TeacherDetailsActivity page = page(list(home(), 0), 0);
        page.findViewById(R.id.iv_collect).performClick();
        // The login screen is started for a result, so the next started-for-result Intent is the
        // one checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
