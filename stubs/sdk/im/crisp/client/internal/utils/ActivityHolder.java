/*
 * Stand-in for the missing Crisp SDK class that ChatActivity's obfuscated
 * im.crisp.client.internal.utils.h stands for: holds the chat screen that is showing (set when it
 * resumes), for the actions that start another screen from it (Notifier.openFile).
 */
package im.crisp.client.internal.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

    private static final ActivityHolder instance = new ActivityHolder();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public void set(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity get() {
        return activity.get();
    }
}
