/*
 * Package-private module that reuses BaseUtilModule to bind the given Application as the Context
 * for ToastComponent.
 */
package com.b.betcoutilsmodule.debug.toast;

import android.app.Application;

import com.b.betcoutilsmodule.base.BaseUtilModule;

import dagger.Module;

@Module
final class ToastModule extends BaseUtilModule {

    ToastModule(Application application) {
        super(application);
    }

}
