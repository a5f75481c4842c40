/*
 * Exposes the module's DisplayMetrics as a Factory: get() calls the module's provideDisplayMetric
 * on every request. The static provideDisplayMetric reaches the same method with only a module
 * instance. create stores the module and reads nothing.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

public final class ScreenSizeConvertorModule_ProvideDisplayMetricFactory implements Factory<DisplayMetrics> {
  private final ScreenSizeConvertorModule module;

  public ScreenSizeConvertorModule_ProvideDisplayMetricFactory(ScreenSizeConvertorModule module) {
    this.module = module;
  }

  @Override
  public DisplayMetrics get() {
    return provideDisplayMetric(module);
  }

  public static ScreenSizeConvertorModule_ProvideDisplayMetricFactory create(
      ScreenSizeConvertorModule module) {
    return new ScreenSizeConvertorModule_ProvideDisplayMetricFactory(module);
  }

  public static DisplayMetrics provideDisplayMetric(ScreenSizeConvertorModule instance) {
    return instance.provideDisplayMetric();
  }
}
