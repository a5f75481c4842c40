package com.renbevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.b.betcobasemodule.application.BetCoApplication;
import com.renbevia.common.realitycheckservice.CountDownTimerPausable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = BetCoApplication.class)
public class CountDownTimerPausableTest {

    @Test
    public void pausedTimeDoesNotCount() {
        AtomicInteger finished = new AtomicInteger();
        CountDownTimerPausable timer = new CountDownTimerPausable(10_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        };
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        timer.pause();
        assertTrue(timer.isPaused());
        long left = timer.getMillisRemaining();
        assertTrue("left " + left, left > 5_000 && left <= 7_000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, finished.get());

        timer.start();
        assertFalse(timer.isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, finished.get());
        assertTrue(timer.isFinished);
    }
}
