/*
 * Supplies the DisplayMetrics of the Application's resources, reading the application field
 * inherited from BaseUtilModule, so conversions follow the device's screen density.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import android.app.Application;
import android.util.DisplayMetrics;

import com.b.betcoutilsmodule.base.BaseUtilModule;

import dagger.Provides;

@dagger.Module
final class ScreenSizeConvertorModule extends BaseUtilModule {

    ScreenSizeConvertorModule(Application application) {
        super(application);
    }

    @Provides
    DisplayMetrics provideDisplayMetric() {
        return application.getResources().getDisplayMetrics();
    }
}
