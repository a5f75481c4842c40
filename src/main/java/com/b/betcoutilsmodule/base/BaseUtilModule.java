/*
 * Holds an Application handed in at construction and offers it to Dagger as a singleton Context
 * for components built on subclasses of this module.
 */
package com.b.betcoutilsmodule.base;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public abstract class BaseUtilModule {
    protected Application application;

    public BaseUtilModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context getApplication() {
        return application;
    }

}
