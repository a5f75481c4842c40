/*
 * Builds the object graph for ToastUtils: the required ToastModule supplies the Application
 * Context, which is cached once per component, and each inject call creates a new ToastProvider
 * from that Context and assigns it to the target's provider field.
 */
package com.b.betcoutilsmodule.debug.toast;

import android.content.Context;

import com.b.betcoutilsmodule.base.BaseUtilModule_GetApplicationFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
final class DaggerToastComponent implements ToastComponent {
    private Provider<Context> getApplicationProvider;

    private DaggerToastComponent(ToastModule toastModuleParam) {
        initialize(toastModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not cached: each call makes a fresh ToastProvider, although all of them share the same
     * Context.
     */
    private ToastProvider getToastProvider() {
        return new ToastProvider(getApplicationProvider.get());
    }

    private void initialize(final ToastModule toastModuleParam) {
        this.getApplicationProvider =
                DoubleCheck.provider(
                        BaseUtilModule_GetApplicationFactory.create(toastModuleParam));
    }

    @Override
    public void inject(ToastUtils toastUtils) {
        injectToastUtils(toastUtils);
    }

    private ToastUtils injectToastUtils(ToastUtils instance) {
        ToastUtils_MembersInjector.injectProvider(instance, getToastProvider());
        return instance;
    }

    static final class Builder {
        private ToastModule toastModule;

        private Builder() {
        }

        public Builder toastModule(ToastModule toastModule) {
            this.toastModule = Preconditions.checkNotNull(toastModule);
            return this;
        }

        public ToastComponent build() {
            // Throws IllegalStateException when toastModule was never set, because the Context has
            // no other source.
            Preconditions.checkBuilderRequirement(toastModule, ToastModule.class);
            return new DaggerToastComponent(toastModule);
        }
    }
}
