/*
 * Loads one sized image URL into an ImageView through BitmapHandler, waits for the decoded
 * drawable, and checks its size. It then checks that the disk cache holds exactly one finished
 * file with encoded image bytes, and that a second load of the same URL reuses the in-memory
 * drawable.
 */
package com.belvebex.library.bitmap;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHandlerTest {

    @Test
    public void fetchesDecodesAndCachesAnImageOnDiskAndInMemory() throws Exception {
        // Must come before any load, since decoding happens on the loader's pool threads.
        NativeGraphics.ready();
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app's BaseApplication has set up the handler; the first config stays, that of BasisApp
        // (its super class), with its disk cache in the app's cache dir under data/img.
        String url = "http://api.tutor.example/images/teacher/7.jpg!w120_h90.jpg";

        ImageView first = new ImageView(app);
        BitmapHandler.create().loadBitmap(first, url);
        // Fetching and decoding happen off the main thread, so the looper is idled until the
        // posted result sets the drawable.
        idleUntil(() -> first.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) first.getDrawable()).getBitmap();
        // 120 by 90 matches the !w120_h90 suffix, the same form that ImageUrls.buildSized
        // produces.
        assertEquals(120, bitmap.getWidth());
        assertEquals(90, bitmap.getHeight());

        // .tmp entries are excluded, so only completed cache entries count toward the expected
        // single file.
        File[] cached = new File(app.getCacheDir(), "data/img").listFiles((dir, name) -> !name.endsWith(".tmp"));
        assertEquals(1, cached.length);
        byte[] jpeg = Files.readAllBytes(cached[0].toPath());
        // The file must start with the JPEG start-of-image marker, so the cache stores the encoded
        // image.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        ImageView second = new ImageView(app);
        BitmapHandler.create().loadBitmap(second, url);
        // There is no idling between this load and the check, so a memory-cache hit has to set the
        // very same drawable synchronously.
        assertSame(first.getDrawable(), second.getDrawable());
    }
}
