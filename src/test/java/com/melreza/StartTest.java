/*
 * Drives the app's start sequence in Robolectric against the stub server, which the @Before method
 * starts for each test. launch() builds LoadingActivity from the package's launcher intent. Each
 * test then reads the guide request that loading starts for a result and feeds a result code back
 * by hand. started() drains the application-wide queue of started screens so the order of later
 * screens can be checked. The second test's later launch is expected to skip the guide because the
 * first launch in the same test has already run, so its two launches must stay in that order.
 */
package com.melreza;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melreza.guide.GuideActivity;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/** The start chain: the launcher, the first-run guide, and home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void firstLaunchShowsTheGuideThenHomeAfterTaste() {
        LoadingActivity loading = launch();
        // The guide starts asynchronously, so the wait peeks without consuming; the following call
        // then takes the entry and keeps its intent for routing the result back.
        idleUntil(() -> shadowOf(loading).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult guideStart = shadowOf(loading).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guideStart.intent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideStart.intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Moves to the last guide page; the button tapped next is then awaited, because that
        // page's view appears only after the pager builds it.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleUntil(() -> guide.findViewById(R.id.taste) != null);
        guide.findViewById(R.id.taste).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());

        // Hands the guide's result code to loading as onActivityResult would, which is the step
        // expected to make loading start home and finish.
        shadowOf(loading).receiveResult(guideStart.intent, shadowOf(guide).getResultCode(), null);
        // The application's queue is drained here, and the assertion expects it to still hold the
        // guide start alongside home, in start order.
        assertEquals(Arrays.asList(GuideActivity.class.getName(), HomeActivity.class.getName()), started());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aLaterLaunchGoesStraightToHome() {
        // The first launch: back out of the guide, which closes the app.
        LoadingActivity first = launch();
        idleUntil(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult guideStart = shadowOf(first).getNextStartedActivityForResult();
        // A cancelled result is how backing out of the guide reaches loading; it should then
        // finish without starting home.
        shadowOf(first).receiveResult(guideStart.intent, Activity.RESULT_CANCELED, null);
        assertTrue(first.isFinishing());
        // Draining here also empties the queue, so the later launch's check sees only its own
        // starts.
        assertEquals(Arrays.asList(GuideActivity.class.getName()), started());

        LoadingActivity later = launch();
        // This waits on the plain started-activity queue, not the for-result one, because home is
        // expected as a plain start.
        idleUntil(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList(HomeActivity.class.getName()), started());
        assertTrue(later.isFinishing());
    }

    /** The screens started since the last call, in the order they started. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Each call consumes the most recent start until the queue is empty and returns null;
        // inserting at index 0 restores start order, e.g. popping home then guide yields [guide,
        // home].
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(0, next.getComponent().getClassName());
        }
        return names;
    }

    /** The launcher, started by the home screen's launch intent. */
    private static LoadingActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launcher intent for this package is used so loading sees the same
        // intent a real launch would give it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }
}
