/*
 * Declares the one injection entry point that fills ScreenSizeConvertorUtil's fields, using the
 * bindings from ScreenSizeConvertorModule.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ScreenSizeConvertorModule.class
        }
)
interface ScreenSizeConvertorComponent {
    void inject(ScreenSizeConvertorUtil utilInject);
}
