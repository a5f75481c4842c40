/*
 * Sets the provider field of a ScreenSizeConvertorUtil. injectMembers gets a fresh value from the
 * held Provider each time, while the static injectProvider takes a ready object;
 * DaggerScreenSizeConvertorComponent uses this static path with a newly built provider.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenSizeConvertorUtil_MembersInjector implements MembersInjector<ScreenSizeConvertorUtil> {
  private final Provider<ScreenSizeConvertorProvider> providerProvider;

  public ScreenSizeConvertorUtil_MembersInjector(
      Provider<ScreenSizeConvertorProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<ScreenSizeConvertorUtil> create(
      Provider<ScreenSizeConvertorProvider> providerProvider) {
    return new ScreenSizeConvertorUtil_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(ScreenSizeConvertorUtil instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(ScreenSizeConvertorUtil instance, Object provider) {
    // The Object parameter is cast here, so a different type throws ClassCastException, while null
    // is stored as it is.
    instance.provider = (ScreenSizeConvertorProvider) provider;
  }
}
