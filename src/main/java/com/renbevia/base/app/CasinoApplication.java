/*
 * Application subclass that runs the base setup in super.onCreate, then registers an activity
 * lifecycle tracker and starts the process owner service as soon as the process is created.
 */
package com.renbevia.base.app;

import android.content.Intent;

import com.b.betcobasemodule.application.BetCoApplication;
import com.renbevia.services.AppProcessOwnerService;

public class CasinoApplication extends BetCoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        startAppProcessOwnerService();
    }

    private void startAppProcessOwnerService() {
        Intent startAppProcessOwnerService = new Intent(this, AppProcessOwnerService.class);
        startService(startAppProcessOwnerService);
    }
}
