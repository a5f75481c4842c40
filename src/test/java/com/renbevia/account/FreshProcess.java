package com.renbevia.account;

import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.config.ConfigUtil;
import com.renbevia.controllers.data.DataController;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app keeps the config it fetched, the product type and whether it tracked its launch in static
 * fields for the life of its process; the tests share one JVM, so a test that serves another config
 * starts (and leaves) the app as a new process would: without them.
 */
final class FreshProcess {
    private FreshProcess() {
    }

    static void start() {
        try {
            Field cache = ConfigUtil.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field instance = ConfigUtils.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ConfigurationUtils.getInstance().setUserCommonType(null);
        DataController.getInstance().setAppsFlyerLaunched(false);
    }
}
