/*
 * Reads the device's ANDROID_ID from the secure settings through the given context's content
 * resolver.
 */
package com.b.betcoutilsmodule.device;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
