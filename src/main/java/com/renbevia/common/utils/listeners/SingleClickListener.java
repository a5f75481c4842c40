/*
 * Ignores clicks that come less than minClickInterval milliseconds (1000 by default) after the
 * last accepted click and passes the others to onSingleClick. Timing uses elapsedRealtime, so
 * changes to the wall clock do not affect it, and ignored clicks do not restart the interval.
 */
package com.renbevia.common.utils.listeners;

import android.os.SystemClock;
import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    private final long minClickInterval;
    protected  long mLastClickTime = 0;


    public SingleClickListener() {
        this.minClickInterval = 1000L;
    }

    public SingleClickListener(long minClickInterval) {
        this.minClickInterval = minClickInterval;
    }

    @Override
    public void onClick(View view) {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastClickTime;

        if (elapsedTime < minClickInterval) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
