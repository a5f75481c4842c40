/*
 * Fills the provider field of a NetworkConnectionUtil. injectMembers asks the held Provider for a
 * fresh value on every call, while the static injectProvider assigns an object the caller already
 * has.
 */
package com.b.betcoutilsmodule.network.network_connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkConnectionUtil_MembersInjector implements MembersInjector<NetworkConnectionUtil> {
  private final Provider<NetworkConnectionProvider> providerProvider;

  public NetworkConnectionUtil_MembersInjector(
      Provider<NetworkConnectionProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<NetworkConnectionUtil> create(
      Provider<NetworkConnectionProvider> providerProvider) {
    return new NetworkConnectionUtil_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(NetworkConnectionUtil instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(NetworkConnectionUtil instance, Object provider) {
    // The parameter is typed Object, so the type check happens at this cast, and any other type
    // throws ClassCastException.
    instance.provider = (NetworkConnectionProvider) provider;
  }
}
