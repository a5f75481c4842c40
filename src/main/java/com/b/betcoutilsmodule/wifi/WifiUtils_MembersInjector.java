/*
 * Writes the WifiProvider field of a WifiUtils instance. injectMembers takes the value from the
 * stored provider, while the static injectWifiProvider writes an object the caller hands in.
 */
package com.b.betcoutilsmodule.wifi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiUtils_MembersInjector implements MembersInjector<WifiUtils> {
  private final Provider<WifiProvider> wifiProvider;

  public WifiUtils_MembersInjector(Provider<WifiProvider> wifiProvider) {
    this.wifiProvider = wifiProvider;
  }

  public static MembersInjector<WifiUtils> create(Provider<WifiProvider> wifiProvider) {
    return new WifiUtils_MembersInjector(wifiProvider);
  }

  @Override
  public void injectMembers(WifiUtils instance) {
    injectWifiProvider(instance, wifiProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment, so passing anything but a WifiProvider
   * throws ClassCastException.
   */
  public static void injectWifiProvider(WifiUtils instance, Object wifiProvider) {
    instance.wifiProvider = (WifiProvider) wifiProvider;
  }
}
