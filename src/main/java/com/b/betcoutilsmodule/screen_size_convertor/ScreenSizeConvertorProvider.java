/*
 * Converts between density-independent pixels and physical pixels by comparing densityDpi with the
 * DENSITY_DEFAULT baseline of 160. Null metrics make both directions return 0.
 */
package com.b.betcoutilsmodule.screen_size_convertor;

import android.util.DisplayMetrics;

import javax.inject.Inject;

final class ScreenSizeConvertorProvider {
    private DisplayMetrics displayMetrics;

    @Inject
    ScreenSizeConvertorProvider(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    float dpToPx(float dp) {
        if (displayMetrics == null) return 0;

        // For example, with densityDpi 480, 10 dp gives 10 * 480 / 160 = 30 px.
        return (dp * displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
    }

    float pxToDp(float px) {
        if (displayMetrics == null) return 0;

        // The float cast keeps the ratio fractional. With integer division, densityDpi 240 would
        // give a ratio of 1 instead of 1.5, and 30 px would come out as 30 dp instead of 20.
        return (px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
