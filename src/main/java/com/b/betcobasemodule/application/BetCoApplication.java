/*
 * Creates one locale manager when the application receives its base context and wraps that context
 * in the persisted language. Activities and fragments reach the manager through the static getter,
 * which returns null until attachBaseContext has run.
 */
package com.b.betcobasemodule.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.b.betcobasemodule.locale.BetCoLocaleManager;

public class BetCoApplication extends Application {

    private static BetCoLocaleManager localeManager;

    @Override
    protected void attachBaseContext(final Context base) {
        /*Must call before calling super.onCreate()*/
        localeManager = new BetCoLocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the persisted language, which resets the default Locale after a system
        // configuration change.
        localeManager.setLocale(this);
    }

    public static BetCoLocaleManager getLocaleManager() {
        return localeManager;
    }
}
