/*
 * Singleton Dagger component over BetCoUtilsAppModule whose only entry point injects a
 * BetCoUtilsApp.
 */
package com.b.betcoutilsmodule.dagger;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = BetCoUtilsAppModule.class)
public interface BetCoUtilsAppComponent {

    void inject(BetCoUtilsApp betCoUtilsApp);

}
