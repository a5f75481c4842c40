/*
 * Stores and reads single values and string sets in Android SharedPreferences. The key is used
 * both as the preferences file name and as the entry name inside it, so every key gets its own
 * file. Writes go through an Editor and apply(), which saves asynchronously. Reads return fixed
 * defaults when the key is absent.
 */
package com.b.betcoutilsmodule.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefsUtils {

    /**
     * Save Any Value In "SharedPreferences"
     *
     * @param context Context of the Activity calling this method
     * @param key     The key which should be used for storing the setValue param as value of this key.
     * @param value   The setValue that we want to store in "SharedPreferences<T>"
     * @param <T>     The temp data type that holds different Primitive data types
     */
    public static <T> void putValue(Activity context, String key, T value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only String, Integer, Boolean, Float and Long match a branch. Any other type, including
        // null, writes nothing, and apply() then commits an empty edit that leaves the stored
        // value unchanged.
        if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    public static String getString(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Absent keys give these defaults: an empty string here, 0 for int, long and float, and
        // false for boolean.
        return sharedPreferences.getString(key, "");
    }

    public static int getInt(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Reading a key that was stored with a different type makes SharedPreferences throw
        // ClassCastException, so each key must be read with the getter that matches the type given
        // to putValue.
        return sharedPreferences.getInt(key, 0);
    }

    public static boolean getBoolean(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static float getFloat(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, 0.0f);
    }

    public static long getLong(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    public static void removeValue(Activity context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void putList(Activity activity, String key, Set<String> values) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The values are copied, so later changes the caller makes to its set don't reach the
        // editor; a null set throws NullPointerException in the HashSet constructor.
        editor.putStringSet(key, new HashSet<>(values));
        editor.apply();
    }

    public static Set<String> getList(Activity activity, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns null rather than an empty set when nothing was stored, and the returned set
        // should not be modified.
        return sharedPreferences.getStringSet(key, null);
    }
}
