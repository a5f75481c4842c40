/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.OSProbe: reads the Android
 * version and build (android.os.Build) into a key/value map.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

class OSProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        values.put("release", Build.VERSION.RELEASE);
        values.put("sdk_int", Build.VERSION.SDK_INT);
        values.put("security_patch", Build.VERSION.SECURITY_PATCH);
        values.put("build_id", Build.ID);
        values.put("build_type", Build.TYPE);
        values.put("build_tags", Build.TAGS);
    }

    Map<String, Object> getValues() {
        return values;
    }
}
