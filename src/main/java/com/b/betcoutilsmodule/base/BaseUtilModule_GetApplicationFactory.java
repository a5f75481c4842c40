/*
 * Dagger factory that supplies the Context of a BaseUtilModule; get and the static getApplication
 * both call the module's getApplication and reject a null result.
 */
package com.b.betcoutilsmodule.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUtilModule_GetApplicationFactory implements Factory<Context> {
    private final BaseUtilModule module;

    public BaseUtilModule_GetApplicationFactory(BaseUtilModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return getApplication(module);
    }

    public static BaseUtilModule_GetApplicationFactory create(BaseUtilModule module) {
        return new BaseUtilModule_GetApplicationFactory(module);
    }

    public static Context getApplication(BaseUtilModule instance) {
        // Throws NullPointerException with this message if the module holds no Application,
        // because the provides method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
