/*
 * Counts the started activities and reports to RealityCheckManager only when the count moves from
 * zero to one or falls back to zero.
 */
package com.renbevia.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renbevia.common.realitycheckservice.RealityCheckManager;

/**
 * Counts the started activities and tells RealityCheckManager whether the app is in the foreground.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The count uses starts rather than resumes. Moving between two activities of the app never
     * drops it to zero, because the new activity starts before the old one stops.
     */
    private int numStarted = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The check runs before the increment, so only the 0→1 change reports foreground.
        if (numStarted == 0) {
            RealityCheckManager.getInstance().setAppForeground(true);
        }
        numStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement runs first, so stopping the last started activity sees zero and reports
        // background.
        numStarted--;
        if (numStarted == 0) {
            RealityCheckManager.getInstance().setAppForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
