/*
 * Reads and sets stream volumes through the system AudioManager, which is fetched again on every
 * call. When the service is unavailable, getters return 0 and setters do nothing, so a 0 result
 * does not prove that a stream is muted.
 */
package com.renbevia.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public final class AudioUtils {

    public static int getMusicStremVolume(Activity context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    public static int getRingStreamVolume(Activity context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_RING);
        } else {
            return 0;
        }
    }

    public static int getSysteemStreamVolume(Activity context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        } else {
            return 0;
        }
    }

    public static void setMusicStreamVolume(Activity context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null) {
            return;
        }

        // Flags 0 changes the level without showing the system volume UI. volume is a step index
        // whose upper bound is getStreamMaxVolume for STREAM_MUSIC.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public static void muteMusicStreamVolume(Activity context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null) {
            return;
        }

        // The previous level is not kept. Read it with getMusicStremVolume first to restore it
        // later with setMusicStreamVolume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

}
