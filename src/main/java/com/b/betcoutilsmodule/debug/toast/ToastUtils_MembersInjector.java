/*
 * Dagger members injector that writes a ToastProvider into ToastUtils.provider; injectMembers
 * pulls a fresh value from the provider on each call.
 */
package com.b.betcoutilsmodule.debug.toast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToastUtils_MembersInjector implements MembersInjector<ToastUtils> {
    private final Provider<ToastProvider> providerProvider;

    public ToastUtils_MembersInjector(Provider<ToastProvider> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static MembersInjector<ToastUtils> create(Provider<ToastProvider> providerProvider) {
        return new ToastUtils_MembersInjector(providerProvider);
    }

    @Override
    public void injectMembers(ToastUtils instance) {
        injectProvider(instance, providerProvider.get());
    }

    /**
     * Takes Object and casts it, so passing anything other than a ToastProvider fails here with
     * ClassCastException; the field is package-private, so this class must sit in the same
     * package.
     */
    public static void injectProvider(ToastUtils instance, Object provider) {
        instance.provider = (ToastProvider) provider;
    }
}
