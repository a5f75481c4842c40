/*
 * Static helpers that store and read app settings through PrefsUtils, each under a fixed key. A
 * setter and its matching getter use the same constant, so a value written by setMuted is what
 * isMuted later reads. The class holds no state of its own.
 */
package com.renbevia.seettings.manager;

import android.app.Activity;

import com.b.betcoutilsmodule.prefs.PrefsUtils;

public final class SettingsManager {

    /**
     * These strings are the stored preference names. Changing one makes values saved under the old
     * name unreachable.
     */
    public static final String START_GAME_ON_ITEM_CLICK = "start_game_on_item_click";
    public static final String PLAY_DEMO = "play_demo";
    public static final String DEVICE_DEF_VOLUME = "device_def_volume";
    public static final String MUTE_APP = "mute_app";
    public static final String LIGHT_MODE = "light_mode";

    /**
     * Stores the volume as an int under DEVICE_DEF_VOLUME, and getDeviceDefVolume reads it back
     * with getInt.
     */
    public static void setDeviceDefVolume(Activity activity, int volume) {
        PrefsUtils.putValue(activity, DEVICE_DEF_VOLUME, volume);
    }

    public static void setStartGameOnItemClick(Activity activity, boolean startGameOnItemClick) {
        PrefsUtils.putValue(activity, START_GAME_ON_ITEM_CLICK, startGameOnItemClick);
    }

    public static void setPlayDemo(Activity activity, boolean playDemo) {
        PrefsUtils.putValue(activity, PLAY_DEMO, playDemo);
    }

    public static void setMuted(Activity activity, boolean isMute) {
        PrefsUtils.putValue(activity, MUTE_APP, isMute);
    }

    public static boolean isPlayDemo(Activity activity) {
        return PrefsUtils.getBoolean(activity, PLAY_DEMO);
    }

    public static boolean isMuted(Activity activity) {
        return PrefsUtils.getBoolean(activity, MUTE_APP);
    }

    public static boolean isStartGameOnItemClick(Activity activity) {
        return PrefsUtils.getBoolean(activity, START_GAME_ON_ITEM_CLICK);
    }


    public static int getDeviceDefVolume(Activity activity) {
        return PrefsUtils.getInt(activity, DEVICE_DEF_VOLUME);
    }

    /**
     * Reads the boolean stored under LIGHT_MODE.
     */
    public static boolean getlightModeValue(Activity activity) { return PrefsUtils.getBoolean(activity, LIGHT_MODE); }

}
