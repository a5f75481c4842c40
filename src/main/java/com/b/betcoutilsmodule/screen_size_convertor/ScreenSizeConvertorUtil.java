package com.b.betcoutilsmodule.screen_size_convertor;

import android.app.Application;

import javax.inject.Inject;

public final class ScreenSizeConvertorUtil {
    @Inject
    ScreenSizeConvertorProvider provider;

    private ScreenSizeConvertorUtil(Application application) {
        // provider stays null until inject(this) runs, so this must complete before dpToPx or
        // pxToDp is called.
        DaggerScreenSizeConvertorComponent.builder()
                .screenSizeConvertorModule(new ScreenSizeConvertorModule(application))
                .build()
                .inject(this);
    }

    /**
     * get a new instance of this util
     *
     * @return return an instance from this class
     */
    public static ScreenSizeConvertorUtil get(Application application) {
        // Not cached: each call builds a new component, module and provider.
        return new ScreenSizeConvertorUtil(application);
    }

    /**
     * @param dp float value of "dp" that you want to convert to equal pixels
     * @return The equal "px" float value
     */
    public float dpToPx(float dp) {
        return provider.dpToPx(dp);
    }

    /**
     * @param px float value of "px" that you want to convert to equal "dp"
     * @return The equal "dp" float value
     */
    public float pxToDp(float px) {
        return provider.pxToDp(px);
    }
}
