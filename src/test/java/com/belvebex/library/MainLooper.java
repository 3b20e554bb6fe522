package com.belvebex.library;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs what worker threads post to the main thread, and the frames that follow, until a condition holds. */
public final class MainLooper {

    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.yield();
        }
    }

    /** Whether the screen's field, which the answer to its request sets, holds a value. */
    public static boolean answered(Object screen, Class<?> declaring, String field) {
        try {
            Field value = declaring.getDeclaredField(field);
            value.setAccessible(true);
            return value.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
