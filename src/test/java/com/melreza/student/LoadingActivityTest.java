/*
 * Covers LoadingActivity, the entry screen, which finishes itself and starts GuideActivity on a
 * first start or HomeActivity on a later one. The helper start() builds the entry, waits until an
 * Intent has been started and returns it. Calling it twice in one test therefore makes the second
 * call a later start. One test follows the guide from its last page into home, and one checks
 * home's tabs without a login. The third shows that leaving the entry early starts nothing and
 * keeps the first-start state.
 */
package com.melreza.student;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.melreza.student.guide.GuideActivity;
import com.melreza.student.index.IndexFragmentNew;
import com.melreza.student.user.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stub.server.StubServer;

/** The earlier version's start: its entry, the first-run guide, and home with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aFirstStartShowsTheGuideWhoseLastPageLeadsHome() {
        Intent guideStart = start();
        assertEquals(GuideActivity.class.getName(), guideStart.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideStart).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps straight to the last page; the button that leads home is looked up only once that
        // page's view exists.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleUntil(() -> guide.findViewById(R.id.iv_taste) != null);
        guide.findViewById(R.id.iv_taste).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aLaterStartOpensHomeWithItsFiveTabs() {
        // The first call uses up the first start, which goes to the guide, so the next call sees a
        // later start.
        start();
        Intent homeStart = start();
        assertEquals(HomeActivity.class.getName(), homeStart.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeStart).setup().get();
        // It opens on the index tab, the current one (disabled); the other four need a login.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("index") instanceof IndexFragmentNew);
        assertFalse(home.findViewById(R.id.ll_index).isEnabled());
        for (int tab : new int[] { R.id.ll_order, R.id.ll_schedule, R.id.rl_msg, R.id.ll_user }) {
            home.findViewById(tab).performClick();
            // With no user logged in, each of these four tabs starts LoginActivity for a result
            // instead of switching; one started request is taken per tab.
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    @Test
    public void leavingTheEntryBeforeItsDelayOpensNothingAndTheNextStartStillShowsTheGuide() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup();
        // Back is pressed and the activity destroyed before its delay has run out.
        loading.get().onBackPressed();
        loading.pause().stop().destroy();
        // Advances the main looper by three seconds, which the test relies on being past the
        // entry's delay, so a pending start would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The guide was never reached, so the first-start state is still unused and the next start
        // again goes to the guide.
        assertEquals(GuideActivity.class.getName(), start().getComponent().getClassName());
    }

    /** Starts the entry by an explicit intent, as the app is started, and returns the screen it goes on to. */
    private static Intent start() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup().get();
        // The entry starts its next screen after a delay, so this idles until one is queued; peek
        // leaves it in place for getNextStartedActivity below.
        idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
        return shadowOf(loading).getNextStartedActivity();
    }
}
