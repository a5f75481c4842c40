/*
 * Drives a carousel RecyclerView by ticking every four seconds through an effectively endless
 * countdown of Integer.MAX_VALUE milliseconds, which starts in the constructor. Each tick
 * smooth-scrolls so that the last visible item settles into its snap position. Pausing only clears
 * a flag, so ticks keep firing but scroll nothing. Resuming sets the flag back from a
 * java.util.Timer thread one interval later.
 */
package com.renbevia.fragments.casino.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SliderTickListener<T extends LinearLayoutManager> extends CountDownTimer {

    /**
     * Tick period in milliseconds; resumeSliderTick also uses it as the delay before auto-scroll
     * comes back.
     */
    private static final long COUNT_DOWN_INTERVAL = 4000;
    private static final long MILIS_IN_FUTURE = Integer.MAX_VALUE;
    /**
     * Written on the Timer background thread in resumeSliderTick and read in onTick, hence
     * volatile.
     */
    private volatile boolean isAutoScrollOn = true;

    private T layoutManager;
    private SnapHelper snapHelper;
    private RecyclerView recyclerView;
    /**
     * Pending delayed resume; null when none is scheduled.
     */
    private Timer timerSliderTicker;

    public SliderTickListener(T layoutManager, SnapHelper snapHelper, RecyclerView recyclerView) {
        super(MILIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
        // Starting the countdown here means the slider ticks as soon as it is built, with no
        // separate start call.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        View view;

        if (millisUntilFinished == 0) {
            // At the very end of the countdown, target the item two positions before the last visible one.
            view = layoutManager.findViewByPosition((layoutManager.findLastVisibleItemPosition() - 2));
        } else {
            view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
        }

        if (view != null) {
            // The snap helper gives the x/y offset that brings this item to its snap position;
            // scrolling by that offset advances the slider by one item.
            int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            if (snapDistance != null) {
                // A zero offset means the item is already snapped, so no scroll is issued; while
                // paused, ticks are skipped without scrolling.
                if ((snapDistance[0] != 0 || snapDistance[1] != 0) && isAutoScrollOn) {
                        recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1], new AccelerateInterpolator(0.4f));
                }
            }
        }
    }

    @Override
    public void onFinish() {

    }

    public void pauseSliderTick() {
        // Cancelling a pending resume keeps an earlier resumeSliderTick call from switching
        // scrolling back on after this pause.
        if (timerSliderTicker != null) {
            timerSliderTicker.cancel();
            timerSliderTicker = null;
        }
        isAutoScrollOn = false;
    }

    public void resumeSliderTick() {
        // Scrolling comes back only after a full interval, 4000 ms after this call, not
        // immediately.
        timerSliderTicker = new Timer();
        timerSliderTicker.schedule(new TimerTask() {
            @Override
            public void run() {
                isAutoScrollOn = true;
            }
        }, COUNT_DOWN_INTERVAL);
    }
}
