package com.belvebex.library.bitmap;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Robolectric's native graphics set up their JNI constants on the first buffer or file-descriptor call, through one
 * global that a second thread can overwrite meanwhile; two threads doing it at once (the app's loader decodes on a
 * pool) abort the JVM. Tests in native graphics mode call this first, so that it happens once, on the test's thread.
 */
public final class NativeGraphics {

    public static void ready() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
