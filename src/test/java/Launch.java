/*
 * Drives the app end to end inside one Robolectric test. launch prepares the environment, start
 * builds and resumes an Activity from an intent, settle idles the main looper until that Activity
 * hands off to another or stays put, and printTexts walks the final view tree. The loop alternates
 * start and settle, so each hand-off replaces the current Activity with the one it started. The
 * last Activity's decor view is then drawn into a bitmap at its laid-out size and written out as a
 * PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.bitmap.NativeGraphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The app's start on its host (Robolectric): `mvn -q test -Dtest=Launch [-Dactivity=<class>]`. Starts the stand-in
 * server, grants the manifest's permissions as an install would, starts the named Activity (default: the manifest's
 * launcher), runs the main looper past delays and follows each Activity the app starts until one waits for the user,
 * then prints that screen's visible texts and saves target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Runs before the server and any app code, so native graphics set up once on this thread
        // before image loading starts on worker threads.
        NativeGraphics.ready();
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest requests none.
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        String name = System.getProperty("activity");
        // A missing or empty activity property falls back to the manifest's launcher intent.
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = start(intent);
        for (Intent next; (next = settle(activity)) != null; ) {
            activity = start(next);
        }
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Before layout the decor view can measure 0 by 0, which createBitmap rejects, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getPath());
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the Activity through create, start and resume and makes it visible, so its
        // first frame is laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Runs the main looper, and the requests it waits on, until the activity starts another one or rests. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // 60 rounds of 500 ms give the main looper up to 30 s of scheduled time, so delayed
        // hand-offs such as a splash timer fire; if nothing is started by then, null means the
        // screen waits for the user.
        for (int round = 0; round < 60; round++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Activities started from the application context are recorded on the application,
                // not on the Activity, so both are checked.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent without a component, such as an implicit one, is taken off the queue and
            // ignored, and the loop goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // The real-time pause lets worker threads finish their requests, so their posts to the
            // main thread are waiting in the next round.
            Thread.sleep(50);
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
