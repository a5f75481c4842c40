/*
 * Factory for the WifiManager binding that asks the given WifiModule again on every get() call.
 * The static provideWifiManager runs the same lookup for callers that have a module but no factory
 * object.
 */
package com.b.betcoutilsmodule.wifi;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

public final class WifiModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final WifiModule module;

  public WifiModule_ProvideWifiManagerFactory(WifiModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(module);
  }

  public static WifiModule_ProvideWifiManagerFactory create(WifiModule module) {
    return new WifiModule_ProvideWifiManagerFactory(module);
  }

  public static WifiManager provideWifiManager(WifiModule instance) {
    return instance.provideWifiManager();
  }
}
