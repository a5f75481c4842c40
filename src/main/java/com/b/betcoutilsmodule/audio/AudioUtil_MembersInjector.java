/*
 * Assigns AudioUtil's package-private provider field from a Provider<AudioProvider>. Each
 * injectMembers call fetches one AudioProvider for the instance being injected.
 */
package com.b.betcoutilsmodule.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioUtil_MembersInjector implements MembersInjector<AudioUtil> {
  private final Provider<AudioProvider> providerProvider;

  public AudioUtil_MembersInjector(Provider<AudioProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<AudioUtil> create(Provider<AudioProvider> providerProvider) {
    return new AudioUtil_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(AudioUtil instance) {
    injectProvider(instance, providerProvider.get());
  }

  /**
   * The parameter is typed as Object and cast here, so passing anything but an AudioProvider fails
   * with ClassCastException.
   */
  public static void injectProvider(AudioUtil instance, Object provider) {
    instance.provider = (AudioProvider) provider;
  }
}
