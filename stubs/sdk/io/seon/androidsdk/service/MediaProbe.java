/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.MediaProbe: reads the screen
 * (DisplayMetrics) and the audio state (AudioManager) into a key/value map.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

class MediaProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        values.put("screen_width", metrics.widthPixels);
        values.put("screen_height", metrics.heightPixels);
        values.put("screen_density_dpi", metrics.densityDpi);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            values.put("music_volume", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            values.put("music_volume_max", audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            values.put("ringer_mode", audioManager.getRingerMode());
        }
    }

    Map<String, Object> getValues() {
        return values;
    }
}
