package com.renbevia.account;

import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.controllers.data.DataController;

/**
 * Besides the config it read (which Device forgets when it starts the app's process), the app keeps
 * the product type and whether it tracked its launch in static fields for the life of its process;
 * the tests share one JVM, so a test that depends on them starts the app without them, as a new
 * process would.
 */
final class FreshProcess {
    private FreshProcess() {
    }

    /**
     * Call this before Device launches the app, so the app sets both values again as a new process
     * would.
     */
    static void start() {
        ConfigurationUtils.getInstance().setUserCommonType(null);
        DataController.getInstance().setAppsFlyerLaunched(false);
    }
}
