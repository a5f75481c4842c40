/*
 * Dagger factory that builds a ToastProvider from a Context provider; get fetches the Context each
 * time and returns a new ToastProvider on every call.
 */
package com.b.betcoutilsmodule.debug.toast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastProvider_Factory implements Factory<ToastProvider> {
    private final Provider<Context> contextProvider;

    public ToastProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ToastProvider get() {
        return newInstance(contextProvider.get());
    }

    public static ToastProvider_Factory create(Provider<Context> contextProvider) {
        return new ToastProvider_Factory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context and need no provider.
     */
    public static ToastProvider newInstance(Context context) {
        return new ToastProvider(context);
    }
}
