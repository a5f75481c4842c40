/*
 * Stand-in for the Crashlytics SDK entry point (firebase-crashlytics 19.3.0, whose classes are on the class path).
 * The real class cannot load on this host: it needs firebase-sessions and the rest of its dependency tree, which
 * the build does not bring, and a FirebaseApp started from the project's Firebase config, which this project
 * does not have. The app only sets custom keys on it after sign-in; they are kept here in memory.
 */
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new HashMap<>();

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKeys(@NonNull CustomKeysAndValues keysAndValues) {
        for (Map.Entry<String, String> entry : keysAndValues.keysAndValues.entrySet()) {
            keys.put(entry.getKey(), entry.getValue());
        }
    }
}
