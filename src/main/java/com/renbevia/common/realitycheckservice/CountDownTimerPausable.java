package com.renbevia.common.realitycheckservice;

import android.os.CountDownTimer;

/**
 * A {@link CountDownTimer} that can be paused and resumed: {@link #pause()} keeps the time left,
 * {@link #start()} runs (or resumes) the countdown from it.
 */
public abstract class CountDownTimerPausable {

    private final long countDownInterval;
    private long millisRemaining;
    /**
     * A new CountDownTimer is built on each start, because a CountDownTimer always restarts from
     * its initial time. Each new timer counts from millisRemaining.
     */
    private CountDownTimer countDownTimer;
    private boolean running;
    private boolean paused;
    /** True once {@link #onFinish()} has been called. */
    public boolean isFinished;

    public CountDownTimerPausable(long millisInFuture, long countDownInterval) {
        this.millisRemaining = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts the countdown, or resumes it after {@link #pause()}. Does nothing while it runs or once finished. */
    public synchronized CountDownTimerPausable start() {
        if (running || isFinished) {
            return this;
        }
        running = true;
        paused = false;
        // CountDownTimer posts its callbacks through a Handler of the thread that builds it, so
        // start must run on a thread with a Looper.
        countDownTimer = new CountDownTimer(millisRemaining, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on every tick, so a resume starts from the last tick. For example, with
                // 1000 ms ticks, a pause at 42300 ms left resumes from 43000.
                millisRemaining = millisUntilFinished;
                CountDownTimerPausable.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                millisRemaining = 0;
                running = false;
                isFinished = true;
                CountDownTimerPausable.this.onFinish();
            }
        };
        countDownTimer.start();
        return this;
    }

    /** Stops the countdown and keeps the time left for a later {@link #start()}. */
    public synchronized void pause() {
        if (running) {
            countDownTimer.cancel();
            running = false;
            paused = true;
        }
    }

    /** Stops the countdown for good. */
    public synchronized void cancel() {
        // countDownTimer is null before the first start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        running = false;
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
