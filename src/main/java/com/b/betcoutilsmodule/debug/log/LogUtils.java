/*
 * Static wrappers over Android Log that write debug and error messages only while the shared debug
 * flag is on, and prefix each log tag with a common tag.
 */
package com.b.betcoutilsmodule.debug.log;

import android.util.Log;

import com.b.betcoutilsmodule.debug.DebugUtilBase;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class LogUtils extends DebugUtilBase {

    // Static, so setTAG on any instance changes the prefix for all later calls from every caller.
    private static String TAG = "HK_LOG";

    public void setTAG(String tag) {
        // Null or empty tags are ignored, so the prefix never becomes empty.
        if (tag != null && !tag.equals("")) {
            TAG = tag;
        }
    }

    public static void d(Class<?> clazz, String tag, String message) {
        if (IS_DEBUG_MODE) {
            // Example: with TAG HK_LOG, class Foo and tag net, the log tag becomes "HK_LOG: Foo
            // net".
            Log.d(TAG + ": " + clazz.getSimpleName() + " " + tag, message);
        }
    }

    public static void d(Class<?> clazz, String message) {
        if (IS_DEBUG_MODE) {
            Log.d(TAG + ": " + clazz.getSimpleName(), message);
        }
    }

    public static void d(String message) {
        if (IS_DEBUG_MODE) {
            Log.d(TAG, message);
        }
    }

    public static void e(Class<?> clazz, String tag, String message) {
        if (IS_DEBUG_MODE) {
            Log.e(TAG + ": " + clazz.getSimpleName() + " " + tag, message);
        }
    }

    public static void e(Class<?> clazz, String message) {
        if (IS_DEBUG_MODE) {
            Log.e(TAG + ": " + clazz.getSimpleName(), message);
        }
    }

    public static void e(String msg) {
        if (IS_DEBUG_MODE) {
            Log.e(TAG, msg);
        }
    }
}
