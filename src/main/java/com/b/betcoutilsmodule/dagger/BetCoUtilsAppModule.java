/*
 * Dagger module that hands out the BetCoUtilsApp instance it was built with as the singleton
 * Context qualified by @ForApplication.
 */
package com.b.betcoutilsmodule.dagger;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BetCoUtilsAppModule {
    private final BetCoUtilsApp betCoUtilsApp;

    public BetCoUtilsAppModule(final BetCoUtilsApp betCoUtilsApp) {
        this.betCoUtilsApp = betCoUtilsApp;
    }

    @Provides
    @Singleton
    @ForApplication
    public Context provideApplicationContext() {
        return betCoUtilsApp;
    }

}
