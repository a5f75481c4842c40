/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.logger.Logger: a per-class logger
 * that writes to android.util.Log under the class's simple name, only while logging is enabled
 * (Seon.setLoggingEnabled).
 */
package io.seon.androidsdk.logger;

import android.util.Log;

public class Logger {
    private static volatile boolean enabled = false;

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger withClass(Class<?> clazz) {
        return new Logger("SEON/" + clazz.getSimpleName());
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public void log(String message, int logLevel) {
        if (enabled) {
            Log.println(logLevel, tag, String.valueOf(message));
        }
    }

    public void withCause(Throwable cause, int logLevel) {
        if (enabled) {
            Log.println(logLevel, tag, Log.getStackTraceString(cause));
        }
    }
}
