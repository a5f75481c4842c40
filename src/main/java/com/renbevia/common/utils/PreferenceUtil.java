/*
 * Stores and reads string and boolean values in Android SharedPreferences. Most methods use a
 * private store named by appending "pref" to the given or configured UserCommonType, or
 * "usercommon_pref" when that type is null. A value is therefore only found again when it is read
 * with the same type it was written with. readString and writeValue instead use the app's default
 * preference file, which is separate from those per-type stores. Writes use apply(), so the
 * in-memory value changes at once and the disk write happens asynchronously.
 */
package com.renbevia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.registration.utils.ConfigurationUtils;

public class PreferenceUtil {

    /**
     * These key names are shared with callers; the methods below accept any key string and do not
     * refer to these constants themselves.
     */
    public static final String TOKEN = "token";
    public static final String AUTO_LOGIN_ENABLE = "auto_login_enable";
    public static final String AUTH_TOKEN = "authToken";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String SEON_SESSION_ID = "seon_session_id";

    /**
     * Takes the user type ConfigurationUtils holds at the moment of the call, so the target store
     * follows whatever type is configured then.
     */
    public static void writeInSharedPref(Context context, String name, String value) {
        writeInSharedPref(context, name, value, ConfigurationUtils.getInstance().getUserCommonType());
    }

    public static void writeInSharedPref(Context context, String name, String value, UserCommonType userCommonType) {
        // A null context turns the write into a silent no-op instead of a crash.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(userCommonType != null ? userCommonType + "pref" : "usercommon_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        editor.apply();
    }

    /**
     * Unlike the string overload, no explicit type can be passed here; the store always follows
     * the type ConfigurationUtils currently holds.
     */
    public static void writeInSharedPref(Context context, String name, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(ConfigurationUtils.getInstance().getUserCommonType() != null ? ConfigurationUtils.getInstance().getUserCommonType() + "pref" : "usercommon_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    /**
     * Returns an empty string when the key is missing; the context is used without a null check
     * here.
     */
    public static String readFromPref(Context context, String keyName, UserCommonType userCommonType) {
        SharedPreferences preferences = context.getSharedPreferences(userCommonType != null ? userCommonType + "pref" : "usercommon_pref", Context.MODE_PRIVATE);
        return preferences.getString(keyName, "");
    }


    /**
     * Returns false when the key is missing, so an absent flag cannot be told apart from one
     * stored as false.
     */
    public static boolean readBooleanFromPref(Context context, String keyName, UserCommonType userCommonType) {
        SharedPreferences preferences = context.getSharedPreferences(userCommonType != null ? userCommonType + "pref" : "usercommon_pref", Context.MODE_PRIVATE);
        return preferences.getBoolean(keyName, false);
    }

    public static String readString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static void writeValue(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }

}
