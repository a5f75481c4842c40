/*
 * Fills a NetworkConnectionUtil with a connection snapshot taken from a NetworkConnectionModule.
 * inject reads the active NetworkInfo, derives the four connection flags from it, wraps them in a
 * new NetworkConnectionProvider and sets that on the util. A module must be passed to the builder
 * before build, which otherwise fails in checkBuilderRequirement.
 */
package com.b.betcoutilsmodule.network.network_connection;

import android.net.NetworkInfo;

import dagger.internal.Preconditions;

final class DaggerNetworkConnectionComponent implements NetworkConnectionComponent {
  private final NetworkConnectionModule networkConnectionModule;

  private DaggerNetworkConnectionComponent(NetworkConnectionModule networkConnectionModuleParam) {

    this.networkConnectionModule = networkConnectionModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private NetworkConnectionProvider getNetworkConnectionProvider() {
    // The NetworkInfo is read once and the same object goes to all four flag methods, so the flags
    // agree with each other. Each inject call takes a new snapshot.
    NetworkInfo info = networkConnectionModule.provideNetworkInfo();
    return new NetworkConnectionProvider(networkConnectionModule.provideIsConnected(info), networkConnectionModule.provideIsConnectedWifi(info), networkConnectionModule.provideIsConnectedMobile(info), networkConnectionModule.provideIsConnectedFast(info));
  }

  @Override
  public void inject(NetworkConnectionUtil networkConnectionUtil) {
    injectNetworkConnectionUtil(networkConnectionUtil);
  }

  private NetworkConnectionUtil injectNetworkConnectionUtil(NetworkConnectionUtil instance) {
    NetworkConnectionUtil_MembersInjector.injectProvider(instance, getNetworkConnectionProvider());
    return instance;
  }

  static final class Builder {
    private NetworkConnectionModule networkConnectionModule;

    private Builder() {
    }

    public Builder networkConnectionModule(NetworkConnectionModule networkConnectionModule) {
      // A null module is rejected here at once rather than later at build.
      this.networkConnectionModule = Preconditions.checkNotNull(networkConnectionModule);
      return this;
    }

    public NetworkConnectionComponent build() {
      Preconditions.checkBuilderRequirement(networkConnectionModule, NetworkConnectionModule.class);
      return new DaggerNetworkConnectionComponent(networkConnectionModule);
    }
  }
}
