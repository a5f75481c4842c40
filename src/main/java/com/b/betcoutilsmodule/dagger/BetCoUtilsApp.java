/*
 * Application base class that builds the app-wide Dagger component around itself when the process
 * creates it, and keeps that component for later lookup through component().
 */
package com.b.betcoutilsmodule.dagger;

import android.app.Application;

public abstract class BetCoUtilsApp extends Application {

    private BetCoUtilsAppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();

        component = DaggerBetCoUtilsAppComponent.builder()
                .betCoUtilsAppModule(new BetCoUtilsAppModule(this))
                .build();
        component.inject(this);
        System.out.println("HK_LOG app was created");
    }

    public BetCoUtilsAppComponent component() {
        return component;
    }

}
