/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.HardwareProbe: reads the
 * board, CPU ABIs, processor count and total memory (Build, Runtime, ActivityManager) into a
 * key/value map.
 */
package io.seon.androidsdk.service;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

class HardwareProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        values.put("hardware", Build.HARDWARE);
        values.put("board", Build.BOARD);
        values.put("supported_abis", TextUtils.join(",", Build.SUPPORTED_ABIS));
        values.put("cpu_count", Runtime.getRuntime().availableProcessors());

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            values.put("total_memory", memoryInfo.totalMem);
        }
    }

    Map<String, Object> getValues() {
        return values;
    }
}
