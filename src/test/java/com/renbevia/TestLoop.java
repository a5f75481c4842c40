/*
 * Polls the condition, idling the Robolectric main looper and sleeping 20 ms between checks, and
 * throws AssertionError after 15 seconds or when interrupted.
 */
package com.renbevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper and the app's background work run until a condition holds. */
public final class TestLoop {
    private TestLoop() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs the work queued by the step that satisfied
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
