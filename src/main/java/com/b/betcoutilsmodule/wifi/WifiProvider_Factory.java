/*
 * Factory for WifiProvider. Each get() pulls a WifiManager from the supplied provider and wraps it
 * in a new WifiProvider. newInstance does the same for a WifiManager the caller already holds.
 */
package com.b.betcoutilsmodule.wifi;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiProvider_Factory implements Factory<WifiProvider> {
  private final Provider<WifiManager> wifiManagerProvider;

  public WifiProvider_Factory(Provider<WifiManager> wifiManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public WifiProvider get() {
    return new WifiProvider(wifiManagerProvider.get());
  }

  public static WifiProvider_Factory create(Provider<WifiManager> wifiManagerProvider) {
    return new WifiProvider_Factory(wifiManagerProvider);
  }

  public static WifiProvider newInstance(WifiManager wifiManager) {
    return new WifiProvider(wifiManager);
  }
}
