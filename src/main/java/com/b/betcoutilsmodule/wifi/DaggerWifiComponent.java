/*
 * Builds the wifi injection graph. The Builder takes a required WifiModule, and build() checks
 * that it was set. Each inject call then creates a fresh WifiProvider around the module's
 * WifiManager and stores it in the target's field through the members injector. Nothing is cached,
 * so every injection gets a new provider and a new WifiManager lookup.
 */
package com.b.betcoutilsmodule.wifi;

import dagger.internal.Preconditions;

@SuppressWarnings("all")
final class DaggerWifiComponent implements WifiComponent {

  private final WifiModule wifiModule;

  private DaggerWifiComponent(Builder builder) {
    this.wifiModule = builder.wifiModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private WifiProvider getWifiProvider() {
    return new WifiProvider(wifiModule.provideWifiManager());
  }

  @Override
  public void inject(WifiUtils wifiUtils) {
    injectWifiUtils(wifiUtils);
  }

  private WifiUtils injectWifiUtils(WifiUtils instance) {
    WifiUtils_MembersInjector.injectWifiProvider(instance, getWifiProvider());
    return instance;
  }

  static final class Builder {
    private WifiModule wifiModule;

    private Builder() {
    }

    public Builder wifiModule(WifiModule wifiModule) {
      this.wifiModule = Preconditions.checkNotNull(wifiModule);
      return this;
    }

    public WifiComponent build() {
      // Throws if wifiModule() was never called, so a component without its module cannot exist.
      Preconditions.checkBuilderRequirement(wifiModule, WifiModule.class);
      return new DaggerWifiComponent(this);
    }
  }
}
