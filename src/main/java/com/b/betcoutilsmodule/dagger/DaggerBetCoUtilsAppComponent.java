/*
 * Dagger component implementation for BetCoUtilsAppComponent; it holds no bindings or fields, so
 * inject leaves the BetCoUtilsApp as it is and build needs no module.
 */
package com.b.betcoutilsmodule.dagger;

import dagger.internal.Preconditions;

public final class DaggerBetCoUtilsAppComponent implements BetCoUtilsAppComponent {
    private DaggerBetCoUtilsAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static BetCoUtilsAppComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(BetCoUtilsApp betCoUtilsApp) {
    }

    public static final class Builder {
        private Builder() {
        }

        @Deprecated
        public Builder betCoUtilsAppModule(BetCoUtilsAppModule betCoUtilsAppModule) {
            // The module is only checked for null and is not stored, since the component has no
            // field that would use its Context.
            Preconditions.checkNotNull(betCoUtilsAppModule);
            return this;
        }

        public BetCoUtilsAppComponent build() {
            return new DaggerBetCoUtilsAppComponent();
        }
    }
}
