/*
 * Wires a ScreenSizeConvertorUtil to a new ScreenSizeConvertorProvider built from the
 * DisplayMetrics that the module supplies. The Builder must be given a non-null module before
 * build(). After that, each inject call asks the module for metrics, builds a provider around them
 * and stores it in the util's provider field.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import dagger.internal.Preconditions;

final class DaggerScreenSizeConvertorComponent implements ScreenSizeConvertorComponent {
  private final ScreenSizeConvertorModule screenSizeConvertorModule;

  private DaggerScreenSizeConvertorComponent(ScreenSizeConvertorModule screenSizeConvertorModuleParam) {
    this.screenSizeConvertorModule = screenSizeConvertorModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ScreenSizeConvertorProvider getScreenSizeConvertorProvider() {
    // Nothing is cached, so each injection calls the module again and two injected utils end up
    // holding separate providers.
    return new ScreenSizeConvertorProvider(screenSizeConvertorModule.provideDisplayMetric());
  }

  @Override
  public void inject(ScreenSizeConvertorUtil screenSizeConvertorUtil) {
    injectScreenSizeConvertorUtil(screenSizeConvertorUtil);
  }

  private ScreenSizeConvertorUtil injectScreenSizeConvertorUtil(
      ScreenSizeConvertorUtil instance) {
    ScreenSizeConvertorUtil_MembersInjector.injectProvider(instance, getScreenSizeConvertorProvider());
    return instance;
  }

  static final class Builder {
    private ScreenSizeConvertorModule screenSizeConvertorModule;

    private Builder() {
    }

    public Builder screenSizeConvertorModule(ScreenSizeConvertorModule screenSizeConvertorModule) {
      this.screenSizeConvertorModule = Preconditions.checkNotNull(screenSizeConvertorModule);
      return this;
    }

    public ScreenSizeConvertorComponent build() {
      // Throws IllegalStateException if screenSizeConvertorModule(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(screenSizeConvertorModule, ScreenSizeConvertorModule.class);
      return new DaggerScreenSizeConvertorComponent(screenSizeConvertorModule);
    }
  }
}
