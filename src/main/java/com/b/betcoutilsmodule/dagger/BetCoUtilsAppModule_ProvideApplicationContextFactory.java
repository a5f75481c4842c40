/*
 * Dagger factory for the @ForApplication Context; get delegates to the static
 * provideApplicationContext, which calls the module method and fails on null.
 */
package com.b.betcoutilsmodule.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BetCoUtilsAppModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final BetCoUtilsAppModule module;

    public BetCoUtilsAppModule_ProvideApplicationContextFactory(BetCoUtilsAppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideApplicationContext(module);
    }

    public static BetCoUtilsAppModule_ProvideApplicationContextFactory create(BetCoUtilsAppModule module) {
        return new BetCoUtilsAppModule_ProvideApplicationContextFactory(module);
    }

    public static Context provideApplicationContext(BetCoUtilsAppModule instance) {
        // If the module holds a null BetCoUtilsApp, this throws NullPointerException rather than
        // passing null into a non-@Nullable binding.
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
