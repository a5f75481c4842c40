/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.DeviceProbe: reads who made
 * the device and what it is (android.os.Build, Settings.Secure.ANDROID_ID) into a key/value map.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;

class DeviceProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        values.put("manufacturer", Build.MANUFACTURER);
        values.put("brand", Build.BRAND);
        values.put("model", Build.MODEL);
        values.put("device", Build.DEVICE);
        values.put("product", Build.PRODUCT);
        values.put("android_id", Settings.Secure.getString(context.getContentResolver(),
                                                           Settings.Secure.ANDROID_ID));
    }

    Map<String, Object> getValues() {
        return values;
    }
}
