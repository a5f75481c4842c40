/*
 * Builds ScreenSizeConvertorProvider objects, taking the DisplayMetrics from the held Provider on
 * every get(), so each result wraps whatever metrics that provider returns at that time.
 * newInstance builds one directly from given metrics. create only wraps the provider.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenSizeConvertorProvider_Factory implements Factory<ScreenSizeConvertorProvider> {
  private final Provider<DisplayMetrics> displayMetricsProvider;

  public ScreenSizeConvertorProvider_Factory(Provider<DisplayMetrics> displayMetricsProvider) {
    this.displayMetricsProvider = displayMetricsProvider;
  }

  @Override
  public ScreenSizeConvertorProvider get() {
    return newInstance(displayMetricsProvider.get());
  }

  public static ScreenSizeConvertorProvider_Factory create(
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new ScreenSizeConvertorProvider_Factory(displayMetricsProvider);
  }

  public static ScreenSizeConvertorProvider newInstance(DisplayMetrics displayMetrics) {
    return new ScreenSizeConvertorProvider(displayMetrics);
  }
}
