/*
 * Builds NetworkConnectionProvider objects from four boolean connection flags, each coming from
 * its own Provider. get() reads every provider again on each call, so each returned object holds
 * the flag values from that moment. newInstance builds the same object straight from plain
 * booleans. create only stores the four providers and reads none of them.
 */
package com.b.betcoutilsmodule.network.network_connection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectionProvider_Factory implements Factory<NetworkConnectionProvider> {
  private final Provider<Boolean> isConnectedProvider;

  private final Provider<Boolean> isConnectedWifiProvider;

  private final Provider<Boolean> isConnectedMobileProvider;

  private final Provider<Boolean> isConnectedFastProvider;

  public NetworkConnectionProvider_Factory(Provider<Boolean> isConnectedProvider,
      Provider<Boolean> isConnectedWifiProvider, Provider<Boolean> isConnectedMobileProvider,
      Provider<Boolean> isConnectedFastProvider) {
    this.isConnectedProvider = isConnectedProvider;
    this.isConnectedWifiProvider = isConnectedWifiProvider;
    this.isConnectedMobileProvider = isConnectedMobileProvider;
    this.isConnectedFastProvider = isConnectedFastProvider;
  }

  @Override
  public NetworkConnectionProvider get() {
    // The providers are read once each, in constructor order, and their Boolean results are
    // unboxed, so a provider that returns null throws NullPointerException here.
    return newInstance(isConnectedProvider.get(), isConnectedWifiProvider.get(), isConnectedMobileProvider.get(), isConnectedFastProvider.get());
  }

  public static NetworkConnectionProvider_Factory create(Provider<Boolean> isConnectedProvider,
      Provider<Boolean> isConnectedWifiProvider, Provider<Boolean> isConnectedMobileProvider,
      Provider<Boolean> isConnectedFastProvider) {
    return new NetworkConnectionProvider_Factory(isConnectedProvider, isConnectedWifiProvider, isConnectedMobileProvider, isConnectedFastProvider);
  }

  public static NetworkConnectionProvider newInstance(boolean isConnected, boolean isConnectedWifi,
      boolean isConnectedMobile, boolean isConnectedFast) {
    return new NetworkConnectionProvider(isConnected, isConnectedWifi, isConnectedMobile, isConnectedFast);
  }
}
